/*
 * Opens CalendarActivity for a tapped plan, passing the plan as JSON, its list position and the
 * fragment's three color arguments. It launches through the fragment's launcher, so the edited
 * plan comes back to PlanFragment's result callback.
 */
package com.torrerix.component.fragment

import android.content.Intent
import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.adapter.PlanAdapter
import unnamed.rm8

class PlanItemClickListener(private val fragment: PlanFragment):
    PlanAdapter.OnItemClickListener {


    override fun onItemClick(position: Int) {
        val intent = Intent(fragment.requireContext(), CalendarActivity::class.java)
        val json = Gson().toJson(fragment.planList[position])
        intent.putExtra(rm8.huren("5"), json)
        intent.putExtra(rm8.huren("6"), position)
        intent.putExtra(rm8.huren("7"),fragment.bg)
        intent.putExtra(rm8.huren("8"),fragment.startColor)
        intent.putExtra(rm8.huren("9"),fragment.endColor)
        fragment.launcher.launch(intent)
    }
}
