/*
 * A plan's name and its done dates as year-month-day strings.
 */
package com.torrerix.component.data

data class PlanData(val name: String = "", val doneDates: MutableList<String> = mutableListOf())
