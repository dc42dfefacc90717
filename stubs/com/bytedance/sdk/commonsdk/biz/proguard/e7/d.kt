// Stand-in for a helper of ByteDance's SDK (not available here): logs an event's JSON.
package com.bytedance.sdk.commonsdk.biz.proguard.e7

import android.util.Log
import org.json.JSONObject

object d {
    fun e(json: JSONObject) {
        Log.d("EventJson", json.toString())
    }
}
