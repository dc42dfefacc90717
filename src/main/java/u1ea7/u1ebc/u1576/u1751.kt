package u1ea7.u1ebc.u1576

import io.reactivex.Scheduler
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Retrofit's RxJava2 call adapter factory under another name. */
class u1751(scheduler: Scheduler?, isAsync: Boolean) : CallAdapter.Factory() {
    private val factory = when {
        isAsync -> RxJava2CallAdapterFactory.createAsync()
        scheduler != null -> RxJava2CallAdapterFactory.createWithScheduler(scheduler)
        else -> RxJava2CallAdapterFactory.create()
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        factory.get(returnType, annotations, retrofit)
}
