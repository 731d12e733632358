/*
 * Stores the whole BabyUtilData list as one Gson JSON string in the default MMKV store, and reads
 * it back under the same key.
 */
package com.torrerix.component.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import unnamed.rm8

object BabyUtilManager {
    val mmkv = MMKV.defaultMMKV()
    val gson = Gson()

    fun getSaveData(): MutableList<BabyUtilData> {
        val type = object : TypeToken<MutableList<BabyUtilData>>() {}.type
        val json: String = mmkv.decodeString(rm8.huren("3"), "")
        // A missing key decodes to the blank default, so first use returns an empty list instead
        // of parsing.
        if (json.isBlank()) {
            return mutableListOf()
        }
        val utilData: MutableList<BabyUtilData> = gson.fromJson(json, type)
        Log.d(rm8.huren(""), rm8.huren("")+utilData+"}")
        return utilData
    }

    fun saveBaseBookData(data: MutableList<BabyUtilData>) {
        val json = gson.toJson(data)
        mmkv.encode(rm8.huren("3"), json)
    }
}
