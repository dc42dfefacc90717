package com.lordalio.makapiao.mvvm.model.bean

class UserInfo {
    var thumb: String? = null
    var username: String? = null
    var idnumber: String? = null
    var vipetime: String? = null
    var isvip = 0
    var sign: String? = null
    var score = 0
    var todaySign = 0
}
