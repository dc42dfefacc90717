package app.main.module.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import app.base.BaseApplication
import app.main.module.mvvm.contract.HomeViewModelState
import app.main.module.mvvm.contract.MineView
import app.main.module.mvvm.model.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeViewModel(private val view: MineView) : ViewModel(), HomeViewModelState {
    override fun refresh() {
        BaseApplication.retrofit.create(ApiService::class.java).myInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::onMyInfoLoaded, view::onError)
    }
}
