/*
 * Theme color string the note view gets as JSON.
 */
package com.torrerix.component.data

data class IdiomNoteViewData(val themeColor: String = "") : BaseJsonViewData()
