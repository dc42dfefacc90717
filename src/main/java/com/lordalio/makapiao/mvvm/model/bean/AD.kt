package com.lordalio.makapiao.mvvm.model.bean

import java.io.Serializable

class AD(val image: String) : Serializable
