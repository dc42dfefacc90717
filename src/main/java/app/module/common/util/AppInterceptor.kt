package app.module.common.util

import com.lordalio.makapiao.app.App
import okhttp3.Interceptor
import okhttp3.Response

class AppInterceptor(private val app: App) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Each header field goes out as an HTTP header of the same name; unset ones are left out.
        for (field in App.Header::class.java.declaredFields) {
            field.isAccessible = true
            field.get(app.header)?.let { request.header(field.name, it.toString()) }
        }
        return chain.proceed(request.build())
    }
}
