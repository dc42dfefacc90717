/*
 * A no-argument callback that sends a ReadPageClick event to AppLog, built from a floatClick map
 * keyed to the activity's task id plus the user's VIP flag. It then passes the ad on to another
 * call tagged "floating".
 */
package com.lordalio.makapiao.mvvm.view.activity

import com.bytedance.applog.AppLog
import com.bytedance.sdk.commonsdk.biz.proguard.a3.a
import com.bytedance.sdk.commonsdk.biz.proguard.e7.d
import com.bytedance.sdk.commonsdk.biz.proguard.g6.b
import com.bytedance.sdk.commonsdk.biz.proguard.u6.u
import com.lordalio.makapiao.mvvm.model.bean.AD
import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import org.json.JSONObject

class FloatClickAction(private val ad: AD,
                       private val activity: ComicReadActivity) : () -> Unit {
    override fun invoke() {
        val map = a.O("floatClick", "attr", "floatClick", activity.taskId)
        val userInfo: UserInfo? = b.a
        // With no user, the safe call gives null and the stored value is the text "null".
        map["userVip"] = userInfo?.isvip.toString()
        val jsonObject = JSONObject(map)
        d.e(jsonObject)
        AppLog.onEventV3("ReadPageClick", jsonObject)

        u.a_4.c(ad, "floating", activity.taskId)
    }
}
