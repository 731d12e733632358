/*
 * Lets the user mark done days of one plan and hands the changed plan back. The plan arrives as
 * JSON in an intent extra, along with colors for the header gradient and the background. Each
 * tapped date is toggled in doneDates and the header count is redrawn. finish sets the result to
 * the new plan JSON plus the position extra it was given, so the caller knows which row to
 * replace.
 */
package com.torrerix.component.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.PlanData
import unnamed.rm8

class CalendarActivity : Activity(), CalendarView.OnDateChangeListener {
    lateinit var plan: PlanData
    private lateinit var header: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        plan = Gson().fromJson(intent.getStringExtra(rm8.huren("5")), PlanData::class.java)
        header = TextView(this).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(intent.getIntExtra(rm8.huren("8"), 0), intent.getIntExtra(rm8.huren("9"), 0))
            )
            setPadding(32, 32, 32, 32)
        }
        showPlan()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(intent.getIntExtra(rm8.huren("7"), 0))
            addView(header)
            addView(CalendarView(this@CalendarActivity).also { it.setOnDateChangeListener(this@CalendarActivity) })
        })
    }

    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // CalendarView months start at zero, so 2026, 11, 5 gives "2026-12-5", with no zero
        // padding.
        val date = "$year-${month + 1}-$dayOfMonth"
        // remove returns true only if the date was there, so a second tap on the same day unmarks
        // it.
        if (!plan.doneDates.remove(date)) plan.doneDates.add(date)
        showPlan()
    }

    private fun showPlan() {
        header.text = plan.name + "\n" + getString(R.string.plan_done, plan.doneDates.size)
    }

    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra(rm8.huren("5"), Gson().toJson(plan))
            .putExtra(rm8.huren("6"), intent.getIntExtra(rm8.huren("6"), 0)))
        super.finish()
    }
}
