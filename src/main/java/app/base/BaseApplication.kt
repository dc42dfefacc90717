/*
 * Sets up process-wide state when the app process starts. attachBaseContext runs before onCreate
 * and installs secondary dex files through MultiDexCompat unless the VM already supports multidex.
 * onCreate then gives WebView a per-process data directory, fills the request header fields on the
 * App subclass, and builds one OkHttp client and one Retrofit instance into the companion. The
 * header is filled before the client is built, and AppInterceptor receives that same App object.
 * Everything depends on the concrete application being App, because onCreate casts this to it.
 */
package app.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import android.webkit.WebView

import com.google.gson.Gson
import com.lordalio.makapiao.app.App
import com.shulin.tools.R

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import app.module.common.util.AppInterceptor
import app.module.common.util.DeviceInfo
import app.base.core.interceptor.HttpInterceptors
import app.base.core.ssl.SslHostnameVerifier
import app.base.core.ssl.SslTrustManager

abstract class BaseApplication : Application()
{

    companion object
    {
        // Shared by the whole process and assigned only at the end of onCreate, so reading it
        // earlier throws an uninitialized-property exception.
        lateinit var retrofit: Retrofit
        // Assigned at the start of onCreate's network setup, before interceptors and SSL settings
        // are added to it; retrofit's client is built from it.
        lateinit var builder: OkHttpClient.Builder
    }

    /**
     * Runs before onCreate, so any dex patching is finished before other application code runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDexCompat.TAG
        Log.i("MultiDex", "Installing application")
        if (MultiDexCompat.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A RuntimeException here or a null result skips patching; the return inside run
                // leaves attachBaseContext itself, not just the block.
                val applicationInfo = try {
                    this.applicationInfo
                } catch (e: RuntimeException) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e)
                    null
                } ?: run {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.")
                    return
                }
                // Passes the APK path and the private data directory; any exception is rethrown as
                // a RuntimeException, which stops the process start.
                MultiDexCompat.doInstallation(this,
                        File(applicationInfo.sourceDir),
                        File(applicationInfo.dataDir),
                        "secondary-dexes", "", true)
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // From API 28 on, WebView data directories cannot be shared between processes of one app.
        // This block finds this process's name by matching its pid among running app processes; a
        // failure or no match leaves it null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var processName: String? = null
            try {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                for (i in activityManager.runningAppProcesses) {
                    if (i.pid == Process.myPid()) {
                        processName = i.processName
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only secondary processes, whose name differs from the package name, get a suffix, so
            // the main process keeps the default WebView directory.
            if (packageName != processName && processName != null) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        builder = OkHttpClient.Builder()
        (this as App).apply {
            this.header.applicationId = "com.example.comics"
            this.header.versionName = "6.7.0"
            this.header.versionCode = 57
            this.header.deviceId = DeviceInfo.deviceId
            this.header.brand = Build.BRAND
            this.header.model = Build.MODEL
            this.header.release = Build.VERSION.RELEASE
            this.header.channel = applicationContext.getString(R.string.channel)
            this.header.os = "Android"
            this.header.mac = ""
            this.header.imei = ""
            // The md5 header is the hex MD5 of the channel string followed by the app name.
            val md5Key: String = applicationContext.getString(R.string.channel) +
                resources.getString(R.string.app_name)
            var mde: String? = null
            try {
                // 生成一个MD5加密计算摘要
                val md: MessageDigest = MessageDigest.getInstance("MD5")
                //计算md5函数
                md.update(md5Key.toByteArray())
                val digest = md.digest()
                // 字节不足两位十六进制数字时，前面补0
                val sb = StringBuilder()
                // Each byte is made unsigned and written as two lowercase hex digits. For example,
                // byte -1 becomes 255 and "ff", and byte 10 becomes "0a", so the 16-byte digest
                // gives 32 characters.
                for (b: Byte in digest) {
                    var i = b.toInt()
                    if (i < 0) i += 256
                    if (i < 16) sb.append("0")
                    sb.append(Integer.toHexString(i))
                }
                mde = sb.toString()
            } catch (e: NoSuchAlgorithmException)  {
                e.printStackTrace()
            }
            this.header.md5 = mde
            // appName is sent as the char codes of the app name joined by commas, with no trailing
            // comma; "Ab" becomes "65,98", and an empty name gives an empty string.
            val value = resources.getString(R.string.app_name)
            val sb = StringBuffer()
            val chFiled = value.toCharArray()
            for (index in chFiled.indices) {
                if (index != chFiled.size - 1) {
                    sb.append(chFiled[index].code).append(",")
                } else {
                    sb.append(chFiled[index].code)
                }
            }
            this.header.appName = sb.toString()


        }


        // Interceptors run in the order added: AppInterceptor first, then bodyInterceptor.
        builder.addInterceptor(AppInterceptor(this as App))
            .addInterceptor(HttpInterceptors.bodyInterceptor).apply {
                val socketFactory: SSLSocketFactory
                try {
                    // SslTrustManager is the context's only trust manager; any failure creating
                    // the context is rethrown and aborts onCreate.
                    val sc = SSLContext.getInstance("SSL")
                    sc.init(null, arrayOf<TrustManager>(SslTrustManager()), SecureRandom())
                    socketFactory = sc.socketFactory
                }catch (ex: Exception){
                    throw RuntimeException(ex)
                }
                sslSocketFactory(socketFactory)
                hostnameVerifier(SslHostnameVerifier)
                connectTimeout(20L, TimeUnit.SECONDS)

            }

        // baseUrl can be overridden by the api.baseUrl system property, and Retrofit requires it
        // to end with "/". The scalars converter is added before Gson, so it handles String and
        // primitive bodies, and other types fall through to Gson.
        retrofit = Retrofit.Builder()
            .client(builder.build())
            .baseUrl(System.getProperty("api.baseUrl", "https://api.service.example/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    }

}
