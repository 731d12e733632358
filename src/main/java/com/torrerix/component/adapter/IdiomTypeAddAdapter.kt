/*
 * Binds the category list, where type 0 rows show a title and type 1 is the add item, which gets
 * its layout but no binding here. A selected title takes the theme color and the others are gray.
 * In mask mode each title shows a mask colored by whether it is marked for deletion.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.data.IdiomNoteTypeTitle
import com.torrerix.component.data.IdiomNoteViewData

class IdiomTypeAddAdapter(private val viewData: IdiomNoteViewData) :
    BaseMultiItemQuickAdapter<BaseMultiItemData, BaseViewHolder>() {
    private var maskVisibly = false

    init {
        addItemType(0, R.layout.component_item_idiom_type)
        addItemType(1, R.layout.component_item_idiom_type_add)
    }

    fun setMaskVisibly(visibly: Boolean) {
        maskVisibly = visibly
    }

    override fun convert(holder: BaseViewHolder, item: BaseMultiItemData) {
        // The add item carries no data, so it is skipped.
        if (item !is IdiomNoteTypeTitle) return
        holder.setText(R.id.typeContainer, item.title)
            .setBackgroundColor(R.id.typeContainer, if (item.isSelect) Color.parseColor(viewData.themeColor) else Color.GRAY)
            .setGone(R.id.ivMask, !maskVisibly)
            .setBackgroundResource(R.id.ivMask, if (item.isSelectDelete) R.color.mask_selected else R.color.mask)
    }
}
