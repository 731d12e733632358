/*
 * Holds one item with a mutable checked flag, a quantity and a unit.
 */
package com.torrerix.component.data

data class BabyUtilData(
    val item: String = "",
    var isChecked: Boolean = false,
    val quantity: Int = 0,
    val unit: String = ""
)
