package com.lordalio.makapiao.mvvm.view.activity

import com.google.gson.reflect.TypeToken
import com.lordalio.makapiao.mvvm.model.bean.Comic

// Gson 解析漫画所用的类型
class ComicType : TypeToken<Comic>()
