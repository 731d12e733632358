package com.torrerix.component.fragment

import android.content.Intent
import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.adapter.PlanAdapter
import kotlin.jvm.internal.Ref
import unnamed.rm8

// The intent holder is shared with the enclosing fragment code, so the created intent is visible there too.
class PlanItemClickListener(val intent: Ref.ObjectRef<Intent>, private val fragment: PlanFragment):
    PlanAdapter.OnItemClickListener {


    override fun onItemClick(position: Int) {
        intent.element = Intent(fragment.requireContext(), CalendarActivity::class.java)
        val gson = Gson()
        val json = gson.toJson(fragment.planList[position])
        intent.element.putExtra(rm8.huren("5"), json)
        intent.element.putExtra(rm8.huren("6"), position)
        intent.element.putExtra(rm8.huren("7"),fragment.bg)
        intent.element.putExtra(rm8.huren("8"),fragment.startColor)
        intent.element.putExtra(rm8.huren("9"),fragment.endColor)
        fragment.launcher.launch(intent.element)
    }
}
