/*
 * Rows of the category list: titles report view type 0 and the add item type 1.
 */
package com.torrerix.component.data

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseMultiItemData(override val itemType: Int) : MultiItemEntity

class IdiomNoteTypeTitle(val title: String, var isSelect: Boolean) : BaseMultiItemData(0) {
    var isSelectDelete = false
}

/** The "+" item. */
class IdiomNoteTypeContent : BaseMultiItemData(1)
