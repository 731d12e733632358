/*
 * Shows a one-field form that either adds an idiom note or edits an existing one, then saves the
 * whole note list back to MMKV. The list is parsed from JSON under rm8.huren("1"), and intent
 * extras choose add or edit mode, the category and the position. Saving replaces or appends the
 * note, writes the list back, posts a BaseEventData on the default EventBus and finishes the
 * activity.
 */
package com.torrerix.component.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomAccData
import org.greenrobot.eventbus.EventBus
import unnamed.KvUtil
import unnamed.rm8

class IdiomNoteAddActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isAdd = intent.getBooleanExtra(rm8.huren("11"), true)
        val wordsType = intent.getStringExtra(rm8.huren("12"))
        val kvUtil = KvUtil.getMMKV(this)
        val json = kvUtil.getString(rm8.huren("1"), "")
        // An empty stored string means no notes yet, so parsing is skipped and an empty list is
        // used.
        val idiomList: MutableList<IdiomAccData> =
            if (json == "") mutableListOf() else Gson().fromJson(json, object : TypeToken<MutableList<IdiomAccData>>() {}.type)
        // In edit mode the position indexes the notes filtered by category, not the full list;
        // with [cat(Animals), egg(Food)], category Food and position 0, egg is picked.
        val note = if (isAdd) null
        else idiomList.filter { it.useType.contains(wordsType) }[intent.getIntExtra(rm8.huren("13"), 0)]
        val editText = EditText(this).apply { setText(note?.idiom) }
        val save = Button(this).apply { setText(R.string.save) }
        save.setOnClickListener {
            val idiom = editText.text.toString()
            // Blank input is ignored and the form stays open.
            if (idiom.isBlank()) return@setOnClickListener
            if (note == null) idiomList.add(IdiomAccData(idiom, wordsType))
            else idiomList[idiomList.indexOf(note)] = note.copy(idiom = idiom)
            kvUtil.putString(rm8.huren("1"), Gson().toJson(idiomList))
            EventBus.getDefault().post(BaseEventData(rm8.huren("")))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText)
            addView(save)
        })
    }
}
