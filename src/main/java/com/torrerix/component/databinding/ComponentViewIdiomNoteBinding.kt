// What view binding would generate from res/layout/component_view_idiom_note.xml; written by hand, as nothing here generates it.
package com.torrerix.component.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.view.IdiomAddView

/**
 * Wraps the inflated layout and finds each child once, at construction; a missing id fails with
 * NullPointerException because each property is non-null.
 */
class ComponentViewIdiomNoteBinding private constructor(val root: View) {
    val typeRv: RecyclerView = root.findViewById(R.id.typeRv)
    val idiomRv: RecyclerView = root.findViewById(R.id.idiomRv)
    val emptyContainer: View = root.findViewById(R.id.emptyContainer)
    val tvEdit: TextView = root.findViewById(R.id.tvEdit)
    val tvDelete: TextView = root.findViewById(R.id.tvDelete)
    val idiomIvAdd: IdiomAddView = root.findViewById(R.id.idiomIvAdd)

    companion object {
        // Inflates without a parent, so layout params from the XML root are not applied, and the
        // caller must add root to a container.
        fun inflate(inflater: LayoutInflater) =
            ComponentViewIdiomNoteBinding(inflater.inflate(R.layout.component_view_idiom_note, null, false))
    }
}
