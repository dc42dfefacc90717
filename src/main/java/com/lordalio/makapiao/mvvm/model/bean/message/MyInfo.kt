package com.lordalio.makapiao.mvvm.model.bean.message

class MyInfo {
    var messageCount = 0
}
