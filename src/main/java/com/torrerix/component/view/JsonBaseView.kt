/*
 * Base for views that a host fills from JSON strings and drives with explicit onCreate, onResume,
 * onPause and onDestroy calls. Each view is also a LifecycleOwner whose state follows the window:
 * RESUMED once attached and CREATED after detaching. As a result, LiveData observers on it go
 * inactive while it is off screen.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** Filled from JSON by its host, which passes it its lifecycle calls. */
abstract class JsonBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // Lowered before super, so the state changes while the view is still attached.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    abstract fun onCreate()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onDestroy()
    abstract fun setViewJson(viewJson: String)
    abstract fun setDataJson(dataJson: String)
    abstract fun setDataListJson(dataListJson: String)
}
