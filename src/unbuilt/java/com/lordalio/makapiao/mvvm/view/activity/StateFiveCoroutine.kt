/*
 * Calls loadData(5) on the view model reached through the parent's activity.
 */
package com.lordalio.makapiao.mvvm.view.activity

class StateFiveCoroutine(private val parent: InitJobsCoroutine) {
    suspend fun run() {
        parent.activity.getViewModel().loadData(5)
    }
}
