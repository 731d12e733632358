/*
 * Binds notes to rows showing the note text. The mask over each row shows only in mask mode and
 * takes the selected color when the note's isSelect is set.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.IdiomAccData

class IdiomNoteAdapter : BaseQuickAdapter<IdiomAccData, BaseViewHolder>(R.layout.component_item_idiom_note) {
    private var maskVisibly = false

    /**
     * Only stores the flag; rows already on screen keep their old mask until the adapter rebinds
     * them.
     */
    fun setMaskVisibly(visibly: Boolean) {
        maskVisibly = visibly
    }

    override fun convert(holder: BaseViewHolder, item: IdiomAccData) {
        holder.setText(R.id.idiom_layout1, item.idiom)
            .setGone(R.id.ivMask, !maskVisibly)
            .setBackgroundResource(R.id.ivMask, if (item.isSelect) R.color.mask_selected else R.color.mask)
    }
}
