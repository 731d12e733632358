/*
 * Prompts for a category name and, on save, adds it to the name-to-flag map stored as JSON under
 * rm8.huren("2"), then posts a BaseEventData on the default EventBus.
 */
package com.torrerix.component.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomNoteViewData
import org.greenrobot.eventbus.EventBus
import unnamed.KvUtil
import unnamed.rm8

class AddIdiomTypeDialog(context: Context, viewData: IdiomNoteViewData?) : AlertDialog(context) {
    init {
        val editText = EditText(context)
        setTitle(R.string.add_type)
        setView(editText)
        setButton(BUTTON_POSITIVE, context.getString(R.string.save)) { _, _ ->
            val name = editText.text.toString()
            // A blank name saves nothing, but the dialog still closes because the positive button
            // dismisses it.
            if (name.isNotBlank()) {
                val kvUtil = KvUtil.getMMKV(context)
                val map: MutableMap<String, Boolean> = Gson().fromJson(
                    kvUtil.getString(rm8.huren("2"), "").ifEmpty { "{}" },
                    object : TypeToken<MutableMap<String, Boolean>>() {}.type
                )
                // New categories start as false; entering an existing name resets its flag to
                // false instead of adding a duplicate, since map keys are unique.
                map[name] = false
                kvUtil.putString(rm8.huren("2"), Gson().toJson(map))
                EventBus.getDefault().post(BaseEventData(rm8.huren("")))
            }
        }
    }
}
