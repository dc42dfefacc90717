// Stand-in for a helper of ByteDance's SDK (not available here): the user now loaded, from the app's bus.
package com.bytedance.sdk.commonsdk.biz.proguard.g6

import app.main.module.event.DeviceInfo
import com.lordalio.makapiao.mvvm.model.bean.UserInfo

object b {
    val a: UserInfo?
        get() = DeviceInfo.bus.value?.data
}
