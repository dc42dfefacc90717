package app.main.module.mvvm.model

import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import com.lordalio.makapiao.mvvm.model.bean.message.MyInfo
import com.shulin.tools.bean.Bean
import io.reactivex.Observable
import retrofit2.http.GET

interface ApiService {
    @GET("user/info")
    fun userInfo(): Observable<Bean<UserInfo>>

    @GET("user/myInfo")
    fun myInfo(): Observable<Bean<MyInfo>>
}
