/*
 * A suspending step that, once the call on the activity's jobList returns, scrolls the reader to
 * currentPosition at offset 0.
 */
package com.lordalio.makapiao.mvvm.view.activity

import com.bytedance.sdk.commonsdk.biz.proguard.x5.j
import com.shulin.tools.bean.Bean

class ChapterDetailsCoroutine(private val activity: ComicReadActivity,
                              val bean: Bean?,
                              val list: List<Any?>?) {
    suspend fun invokeSuspend() {
        // 等待已启动的任务全部结束后再定位
        j.s(activity.jobList)
        activity.scrollToPosition(activity.currentPosition, 0)
    }
}
