/*
 * Binds each PlanData to the platform two-line list item, showing its name above a done count
 * taken from the size of doneDates. Item taps reach the supplied listener only as the adapter
 * position.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.PlanData

class PlanAdapter(planList: MutableList<PlanData>, listener: OnItemClickListener) :
    BaseQuickAdapter<PlanData, BaseViewHolder>(android.R.layout.simple_list_item_2, planList) {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        setOnItemClickListener { _, _, position -> listener.onItemClick(position) }
    }

    override fun convert(holder: BaseViewHolder, item: PlanData) {
        holder.setText(android.R.id.text1, item.name)
            .setText(android.R.id.text2, context.getString(R.string.plan_done, item.doneDates.size))
    }
}
