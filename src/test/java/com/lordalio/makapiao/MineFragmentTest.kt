package com.lordalio.makapiao

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.base.BaseApplication
import app.main.module.event.DeviceInfo
import app.main.module.mvvm.contract.UserInfoCallback
import app.main.module.mvvm.viewmodel.UserViewModel
import app.mine.MineFragment
import com.lordalio.makapiao.app.App
import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import com.lordalio.makapiao.mvvm.model.bean.message.MyInfo
import com.lordalio.makapiao.mvvm.view.activity.*
import com.shulin.tools.bean.Bean
import com.shulin.tools.widget.nestedscrolling.SpringLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = startApiServer()
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var mine: MineFragment
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val b get() = mine.binding

    @Before
    fun start() {
        DeviceInfo.bus.value = Bean()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        mine = controller.get().supportFragmentManager.fragments[0] as MineFragment
    }

    private fun user(isvip: Int, vipetime: String?, sign: String? = "") = UserInfo().also {
        it.username = "小明"
        it.idnumber = "42"
        it.isvip = isvip
        it.vipetime = vipetime
        it.sign = sign
        it.score = 7
    }

    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun startsLoggedOutThenDrawsTheUserOnTheBus() {
        assertEquals(app.getString(R.string.login), b.tvNickName.text)
        assertEquals(app.getString(R.string.profile_login_tip), b.tvProfile.text)
        assertEquals(app.getString(R.string.open_vip), b.tvMyVip3.text)
        assertEquals(R.mipmap.ic_default_avatar, resId(b.ivAvatar))

        DeviceInfo.bus.value = Bean(200, user(2, "2027-01-01"))
        assertEquals("小明", b.tvNickName.text)
        assertEquals("ID:42", b.tvUid.text)
        assertEquals("会员至：2027-01-01", b.tvTips.text)
        assertEquals(app.getString(R.string.renew_vip), b.tvMyVip3.text)
        assertEquals(View.VISIBLE, b.ivNameplateVip.visibility)
        assertEquals(R.mipmap.ic_nameplate_vip, resId(b.ivNameplateVip))
        assertEquals(app.getString(R.string.sign_empty), b.tvProfile.text)
        assertEquals("7", b.tvMyWalletCount.text)
        assertEquals(app.getString(R.string.sign_in), b.tvSignIn.text)
        assertEquals(R.mipmap.ic_default_avatar, resId(b.ivAvatar))

        DeviceInfo.bus.value = Bean()
        assertEquals(app.getString(R.string.login), b.tvNickName.text)
        assertEquals(View.GONE, b.tvUid.visibility)
        assertEquals(View.GONE, b.ivNameplateVip.visibility)
    }

    @Test
    fun membershipBranches() {
        DeviceInfo.bus.value = Bean(200, user(5, "2027-01-01", "hi"))
        assertEquals(R.mipmap.ic_nameplate_vip_high, resId(b.ivNameplateVip))
        assertEquals("hi", b.tvProfile.text)
        DeviceInfo.bus.value = Bean(200, user(9, "2020-01-01"))
        assertEquals(View.GONE, b.ivNameplateVip.visibility)
        assertEquals(app.getString(R.string.vip_expired), b.tvTips.text)
        DeviceInfo.bus.value = Bean(200, user(1, null))
        assertEquals(app.getString(R.string.not_vip), b.tvTips.text)
    }

    @Test
    fun pullToRefreshLoadsThisDevicesAccount() {
        drag(b.refreshLayout, 100f, 100f, 0f, 400f)
        waitUntil { mine.userInfo != null }
        assertEquals("阿狸", b.tvNickName.text)
        assertEquals(app.getString(R.string.signed_in), b.tvSignIn.text)
    }

    @Test
    fun unknownDeviceStaysLoggedOutAndAnUnreachableServerChangesNothing() {
        app.header.deviceId = "unknown-device"
        drag(b.refreshLayout, 100f, 100f, 0f, 400f)
        waitUntil { DeviceInfo.bus.value!!.code == 404 }
        assertNull(mine.userInfo)
        assertEquals(app.getString(R.string.login), b.tvNickName.text)

        var error: Throwable? = null
        val bus = DeviceInfo.bus.value
        BaseApplication.retrofit = BaseApplication.retrofit.newBuilder().baseUrl("http://localhost:1/").build()
        UserViewModel(object : UserInfoCallback {
            override fun onUserInfoLoaded(bean: Bean<UserInfo>) = fail()

            override fun onError(e: Throwable) {
                error = e
            }
        }).refresh()
        waitUntil { error != null }
        assertSame(bus, DeviceInfo.bus.value)
    }

    @Test
    fun resumeAndShowingAgainLoadTheUnreadDot() {
        DeviceInfo.bus.value = Bean(200, user(2, null))
        controller.pause().resume()
        waitUntil { b.vUnread.visibility == View.VISIBLE }

        b.vUnread.visibility = View.GONE
        val fragments = controller.get().supportFragmentManager
        fragments.beginTransaction().hide(mine).commitNow()
        fragments.beginTransaction().show(mine).commitNow()
        waitUntil { b.vUnread.visibility == View.VISIBLE }
    }

    @Test
    fun unreadDotRules() {
        mine.onMyInfoLoaded(Bean(200, MyInfo().also { it.messageCount = 1 }))
        assertEquals(View.VISIBLE, b.vUnread.visibility)
        mine.onMyInfoLoaded(Bean(500))
        assertEquals(View.VISIBLE, b.vUnread.visibility)
        mine.onMyInfoLoaded(Bean(200, MyInfo()))
        assertEquals(View.GONE, b.vUnread.visibility)
        mine.onMyInfoLoaded(Bean(200, MyInfo().also { it.messageCount = 1 }))
        DeviceInfo.bus.value = Bean()
        assertEquals(View.GONE, b.vUnread.visibility)
    }

    @Test
    fun entriesOpenTheirScreens() {
        fun open(view: View): Intent {
            view.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertNotNull(app.packageManager.resolveActivity(intent, 0))
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            return intent
        }
        val loggedOut = mapOf(b.feedbackLayout to LoginSmsActivity::class, b.messageLayout to LoginSmsActivity::class,
            b.serviceLayout to LoginSmsActivity::class, b.setUpEditLayout to LoginSmsActivity::class,
            b.setUpLayout to SetUpActivity::class, b.teenagerLayout to TeenagerActivity::class,
            b.welfareLayout to WelfareActivity::class, b.welfareEntry to WelfareActivity::class,
            b.tvMyVip3 to VipActivityV3::class, b.walletLayout to WalletActivity::class)
        for ((view, screen) in loggedOut) assertEquals(screen.java.name, open(view).component!!.className)
        for (view in listOf(b.tvMyVip3, b.walletLayout)) {
            val intent = open(view)
            assertEquals("minePage", intent.getStringExtra("form"))
            assertEquals("", intent.getStringExtra("comicId"))
        }
        b.vipEntry.performClick()
        assertNull(shadowOf(app).nextStartedActivity)

        DeviceInfo.bus.value = Bean(200, user(2, null))
        val loggedIn = mapOf(b.feedbackLayout to FeedbackActivity::class, b.messageLayout to MessageActivity::class,
            b.serviceLayout to ServiceChatActivity::class, b.setUpEditLayout to SetUpEditActivity::class)
        for ((view, screen) in loggedIn) assertEquals(screen.java.name, open(view).component!!.className)
    }

    @Test
    fun vipButtonPulsesWhileResumed() {
        // Robolectric runs animations to their end whenever it idles: the calls here don't idle.
        mine.onResume()
        val pulse = mine.animatorSet
        assertTrue(pulse.isRunning && !pulse.isPaused)
        mine.onPause()
        assertTrue(pulse.isPaused)
        mine.onDestroyView()
        assertFalse(pulse.isStarted)
    }

    @Test
    fun springLayoutRefreshesOnlyWhenEnabledAndPulledFarAtTheTop() {
        var refreshes = 0
        var loads = 0
        fun spring(canScrollUp: Boolean) = SpringLayout(app, null).apply {
            addView(object : View(app) {
                override fun canScrollVertically(direction: Int) = direction < 0 && canScrollUp
            }.apply { isClickable = true })
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
            setOnRefreshLoadMoreListener(object : SpringLayout.OnRefreshLoadMoreListener {
                override fun onRefresh() {
                    refreshes++
                }

                override fun onLoadMore() {
                    loads++
                }
            })
        }
        val top = spring(false)
        drag(top, 100f, 100f, 0f, 400f)
        assertEquals(0, refreshes)
        top.setRefreshEnabled(true)
        drag(top, 100f, 100f, 0f, 60f)
        assertEquals(0, refreshes)
        drag(top, 100f, 100f, 0f, 400f)
        assertEquals(1, refreshes)
        drag(top, 100f, 600f, 0f, -400f)
        assertEquals(1, loads)
        val scrolled = spring(true).apply { setRefreshEnabled(true) }
        drag(scrolled, 100f, 100f, 0f, 400f)
        assertEquals(1, refreshes)
    }
}
