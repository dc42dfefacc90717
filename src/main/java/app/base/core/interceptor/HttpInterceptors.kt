package app.base.core.interceptor

import okhttp3.logging.HttpLoggingInterceptor

object HttpInterceptors {
    val bodyInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
}
