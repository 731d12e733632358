/*
 * Initializes the MMKV store when the application process starts, before any screen reads it.
 */
package com.torrerix.component

import android.app.Application
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }
}
