/*
 * A TextView that exposes a setter for its background color.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class IdiomAddView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setBgColor(color: Int) = setBackgroundColor(color)
}
