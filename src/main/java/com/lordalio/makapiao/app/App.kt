package com.lordalio.makapiao.app

import app.base.BaseApplication
import app.base.ui.router.Router

class App : BaseApplication() {

    // 每个接口请求都带上的公共参数，由 BaseApplication 填写
    val header = Header()

    override fun onCreate() {
        super.onCreate()
        Router.context = this
    }

    class Header {
        var applicationId: String? = null
        var versionName: String? = null
        var versionCode = 0
        var deviceId: String? = null
        var brand: String? = null
        var model: String? = null
        var release: String? = null
        var channel: String? = null
        var os: String? = null
        var mac: String? = null
        var imei: String? = null
        var md5: String? = null
        var appName: String? = null
    }
}
