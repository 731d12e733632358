package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's MMKV store. */
object k65 {
    fun leiting(context: Context): MMKV = MMKV.defaultMMKV()
}
