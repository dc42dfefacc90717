// Stand-in for a helper of ByteDance's SDK (not available here): builds an event's parameter map.
package com.bytedance.sdk.commonsdk.biz.proguard.a3

object a {
    fun O(event: String, key: String, value: String, taskId: Int): MutableMap<String, Any> =
        hashMapOf("event" to event, key to value, "taskId" to taskId)
}
