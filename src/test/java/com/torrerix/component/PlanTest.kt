/*
 * Opens the second plan from MainActivity, toggles three calendar days and checks the done count.
 * It checks both the live list and a newly started activity, which can only see the change through
 * saved storage.
 */
package com.torrerix.component

import android.os.Looper
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.activity.CalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.rm8

@RunWith(RobolectricTestRunner::class)
class PlanTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun row(main: MainActivity) =
        (main.findViewById<ViewGroup>(R.id.planContainer).getChildAt(0) as RecyclerView).getChildAt(1)

    @Test
    fun tappedDatesAreMarkedOrUnmarkedAndSaved() {
        val main = start()
        row(main).performClick()
        val intent = shadowOf(main).peekNextStartedActivityForResult().intent
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup().get()
        assertEquals("Run 5 km", calendar.plan.name)
        assertEquals(main.getColor(R.color.plan_end), intent.getIntExtra(rm8.huren("9"), 0))
        // The 18th is tapped once and the 5th twice, leaving one marked date.
        for (day in listOf(18, 5, 5)) calendar.onSelectedDayChange(CalendarView(calendar), 2026, 11, day)
        calendar.finish()
        // Hands the calendar's result back to MainActivity so the fragment's launcher callback
        // saves it.
        shadowOf(main).receiveResult(intent, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        for (it in listOf(main, start())) {
            assertEquals("1 days done", row(it).findViewById<TextView>(android.R.id.text2).text.toString())
        }
    }
}
