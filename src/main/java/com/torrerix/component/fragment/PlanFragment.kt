/*
 * Lists plans in a RecyclerView and saves edits that come back from CalendarActivity. planList is
 * loaded lazily from MMKV under rm8.huren("4"), or from the bundled raw plans JSON when nothing is
 * stored. PlanItemClickListener reads planList, the color arguments and launcher to start the
 * calendar. The launcher callback replaces the returned plan at its position, saves the whole list
 * and refreshes that row.
 */
package com.torrerix.component.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.PlanAdapter
import com.torrerix.component.data.PlanData
import unnamed.KvUtil
import unnamed.rm8

class PlanFragment : Fragment() {
    val planList: MutableList<PlanData> by lazy {
        val json = KvUtil.getMMKV(requireContext()).getString(rm8.huren("4"), "")
            .ifEmpty { resources.openRawResource(R.raw.plans).reader().readText() }
        Gson().fromJson(json, object : TypeToken<MutableList<PlanData>>() {}.type)
    }
    /**
     * These getters read the fragment arguments on each access; requireArguments throws if none
     * were set, and a missing key yields 0.
     */
    val bg get() = requireArguments().getInt("bg")
    val startColor get() = requireArguments().getInt("startColor")
    val endColor get() = requireArguments().getInt("endColor")
    private val adapter by lazy { PlanAdapter(planList, PlanItemClickListener(this)) }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data!!
            val position = data.getIntExtra(rm8.huren("6"), 0)
            // The position echoed back in the result picks the slot, so it must be the one
            // PlanItemClickListener sent.
            planList[position] = Gson().fromJson(data.getStringExtra(rm8.huren("5")), PlanData::class.java)
            KvUtil.getMMKV(requireContext()).putString(rm8.huren("4"), Gson().toJson(planList))
            adapter.notifyItemChanged(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
}
