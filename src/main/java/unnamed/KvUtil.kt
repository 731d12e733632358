package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's MMKV store. */
object KvUtil {
    fun getMMKV(context: Context): MMKV = MMKV.defaultMMKV()
}
