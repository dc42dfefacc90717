/*
 * Adds two jobList entries, one running StateTwoCoroutine and one running StateFiveCoroutine.
 * scope must be set before invokeSuspend, or the lateinit read throws.
 */
package com.lordalio.makapiao.mvvm.view.activity

import com.bytedance.sdk.commonsdk.biz.proguard.h8.b0
import com.bytedance.sdk.commonsdk.biz.proguard.x5.j

class InitJobsCoroutine(val activity: ComicReadActivity) {
    lateinit var scope: b0

    suspend fun invokeSuspend() {
        activity.jobList.add(j.r(scope) {
            StateTwoCoroutine(this@InitJobsCoroutine).run()
        })
        activity.jobList.add(j.r(scope) {
            StateFiveCoroutine(this@InitJobsCoroutine).run()
        })
    }
}
