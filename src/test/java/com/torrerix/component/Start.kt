/*
 * Renders MainActivity with native graphics and writes the drawn window to
 * target/screenshots/main.png.
 */
package com.torrerix.component

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun main() {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // The bitmap takes the decor view's size, so setup must already have laid the view out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The folder is created first because opening the output stream fails when it is missing.
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
