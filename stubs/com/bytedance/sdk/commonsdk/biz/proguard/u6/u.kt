// Stand-in for ByteDance's ad SDK (not available here): logs an ad click instead of reporting it.
package com.bytedance.sdk.commonsdk.biz.proguard.u6

import android.util.Log
import com.lordalio.makapiao.mvvm.model.bean.AD

object u {
    object a_4 {
        fun c(ad: AD, place: String, taskId: Int) {
            Log.i("AdClick", "${ad.image} $place $taskId")
        }
    }
}
