package app.main.module.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import app.base.BaseApplication
import app.main.module.event.DeviceInfo
import app.main.module.mvvm.contract.MineViewModel
import app.main.module.mvvm.contract.UserInfoCallback
import app.main.module.mvvm.model.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserViewModel(private val view: UserInfoCallback) : ViewModel(), MineViewModel {
    override fun refresh() {
        BaseApplication.retrofit.create(ApiService::class.java).userInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Every screen that shows the user follows the bus.
                DeviceInfo.bus.value = it
                view.onUserInfoLoaded(it)
            }, view::onError)
    }
}
