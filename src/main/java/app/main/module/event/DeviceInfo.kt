package app.main.module.event

import androidx.lifecycle.MutableLiveData
import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import com.shulin.tools.bean.Bean

object DeviceInfo {
    // The user now loaded: each user info response is posted here.
    val bus = MutableLiveData<Bean<UserInfo>>()
}
