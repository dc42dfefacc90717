// Stand-in for ByteDance's AppLog analytics SDK (not available here): logs each event instead of sending it.
package com.bytedance.applog

import android.util.Log
import org.json.JSONObject

object AppLog {
    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
        Log.i("AppLog", "$event $params")
    }
}
