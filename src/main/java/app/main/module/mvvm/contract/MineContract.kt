package app.main.module.mvvm.contract

import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import com.lordalio.makapiao.mvvm.model.bean.message.MyInfo
import com.shulin.tools.bean.Bean

interface MineViewModel {
    fun refresh()
}

interface HomeViewModelState {
    fun refresh()
}

interface UserInfoCallback {
    fun onUserInfoLoaded(bean: Bean<UserInfo>)

    fun onError(e: Throwable)
}

interface MineView {
    fun onMyInfoLoaded(bean: Bean<MyInfo>)

    fun onStringLoaded(bean: Bean<String>)

    fun onError(e: Throwable)
}
