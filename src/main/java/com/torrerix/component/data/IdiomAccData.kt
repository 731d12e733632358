/*
 * One note's text and category, plus the selection flag its mask shows.
 */
package com.torrerix.component.data

data class IdiomAccData(
    val idiom: String = "",
    val useType: String = "",
    var isSelect: Boolean = false
)
