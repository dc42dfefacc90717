package com.lordalio.makapiao

import app.base.BaseApplication
import app.main.module.mvvm.model.ApiService
import com.lordalio.makapiao.app.App
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = startApiServer()
    }

    @Test
    fun requestsCarryTheHeaderToTheServer() {
        val app = RuntimeEnvironment.getApplication() as App
        // The stand-in server knows this device only by the deviceId header.
        val bean = BaseApplication.retrofit.create(ApiService::class.java).userInfo().blockingFirst()
        assertEquals(200, bean.code)
        assertEquals("阿狸", bean.data!!.username)

        val name = app.getString(R.string.app_name)
        val md5 = MessageDigest.getInstance("MD5").digest((app.getString(R.string.channel) + name).toByteArray())
        assertEquals(String.format("%032x", BigInteger(1, md5)), app.header.md5)
        assertEquals(name.map { it.code }.joinToString(","), app.header.appName)
    }
}
