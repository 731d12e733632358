/*
 * Robolectric tests for the idiom note screen of MainActivity, driven through MMKV state and view
 * clicks. Each test seeds the notes under rm8.huren("1") and the category map under
 * rm8.huren("2"), builds MainActivity, then clicks list items, fills the started
 * IdiomNoteAddActivity or answers the add-category dialog. Assertions compare the notes shown, the
 * category titles held by the type adapter and what was saved back to MMKV.
 */
package com.torrerix.component

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.activity.IdiomNoteAddActivity
import com.torrerix.component.adapter.IdiomNoteAdapter
import com.torrerix.component.adapter.IdiomTypeAddAdapter
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomNoteTypeTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.KvUtil
import unnamed.rm8

@RunWith(RobolectricTestRunner::class)
class IdiomNoteViewTest {
    private val kv = KvUtil.getMMKV(RuntimeEnvironment.getApplication())
    private lateinit var main: MainActivity

    private fun start(vararg notes: IdiomAccData) {
        kv.putString(rm8.huren("1"), Gson().toJson(notes))
        // Animals is the only category flagged true, and the first test expects only its note at
        // launch; positions 1 and 2 are Animals and Food, and position 0 shows every note.
        kv.putString(rm8.huren("2"), """{"":false,"Animals":true,"Food":false}""")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : View> find(id: Int) = main.findViewById<T>(id)
    private fun click(rvId: Int, position: Int, viewId: Int) {
        // Idling first lets the list lay out so the view holder exists; idling afterwards lets
        // posted updates run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        find<RecyclerView>(rvId).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun shown() = (find<RecyclerView>(R.id.idiomRv).adapter as IdiomNoteAdapter).data.map { it.idiom }
    private fun types() = (find<RecyclerView>(R.id.typeRv).adapter as IdiomTypeAddAdapter).data
        .filterIsInstance<IdiomNoteTypeTitle>().map { it.title }
    private fun saved() = Gson().fromJson(kv.getString(rm8.huren("1"), ""), Array<IdiomAccData>::class.java).map { it.idiom }

    private fun save(idiom: String) {
        // The intent is peeked, not consumed, so repeated save calls reuse the form intent from
        // the last click.
        val intent = shadowOf(main).peekNextStartedActivity()
        val form = Robolectric.buildActivity(IdiomNoteAddActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText(idiom)
        form.getChildAt(1).performClick()
    }

    private fun delete(vararg masks: Pair<Int, Int>) {
        // Enters edit mode, ticks each listed item through its mask view, then confirms deletion.
        find<View>(R.id.tvEdit).performClick()
        for ((rvId, position) in masks) click(rvId, position, R.id.ivMask)
        find<View>(R.id.tvDelete).performClick()
    }

    private val cat = IdiomAccData("cat nap", "Animals")
    private val egg = IdiomAccData("egghead", "Food")

    @Test
    fun listsTheSelectedCategoryOrTheEmptyView() {
        start()
        assertEquals(View.VISIBLE, find<View>(R.id.emptyContainer).visibility)
        start(cat, egg)
        assertEquals(listOf(cat.idiom), shown())
        assertEquals(0xFF3F51B5.toInt(), (find<View>(R.id.tvEdit).background as ColorDrawable).color)
    }

    @Test
    fun tappingACategoryFiltersAndTheFirstShowsAll() {
        start(cat, egg)
        click(R.id.typeRv, 2, R.id.typeContainer)
        assertEquals(listOf(egg.idiom), shown())
        click(R.id.typeRv, 0, R.id.typeContainer)
        assertEquals(listOf(cat.idiom, egg.idiom), shown())
    }

    @Test
    fun plusItemAddsANamedCategory() {
        start()
        for (name in listOf(" ", "Birds")) {
            // The plus item sits after the category titles, so its position equals the current
            // title count.
            click(R.id.typeRv, types().size, R.id.addTypeRoot)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            (shadowOf(dialog).view as EditText).setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("", "Animals", "Food", "Birds"), types())
    }

    @Test
    fun addButtonSavesANonBlankNoteInTheCurrentCategory() {
        start(cat)
        find<View>(R.id.idiomIvAdd).performClick()
        // The blank save changes nothing; the second adds the note to Animals, the selected
        // category.
        save(" ")
        save("fat cat")
        assertEquals(listOf(cat.idiom, "fat cat"), shown())
        assertEquals(shown(), saved())
    }

    @Test
    fun tappingANoteEditsIt() {
        start(egg, cat)
        // Only cat is shown, so position 0 edits it; egg stays first in storage.
        click(R.id.idiomRv, 0, R.id.idiom_layout1)
        save("copycat")
        assertEquals(listOf(egg.idiom, "copycat"), saved())
    }

    @Test
    fun deleteRemovesSelectedNotesAndCategoriesWithTheirNotes() {
        start(cat, egg, IdiomAccData("pet", "Animals"))
        // Removing Food also drops egg, and the first shown note is cat, so only pet remains.
        delete(R.id.idiomRv to 0, R.id.typeRv to 2)
        assertEquals(listOf("pet"), saved())
        assertEquals(listOf("", "Animals"), types())
        delete(R.id.idiomRv to 0)
        assertEquals(listOf<String>(), saved())
        delete(R.id.typeRv to 1)
        // With the last other category deleted, the stored map keeps only its first entry, now
        // flagged true.
        assertEquals("""{"":true}""", kv.getString(rm8.huren("2"), ""))
    }
}
