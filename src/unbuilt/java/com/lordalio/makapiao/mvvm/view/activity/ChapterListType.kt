package com.lordalio.makapiao.mvvm.view.activity

import com.google.gson.reflect.TypeToken
import com.lordalio.makapiao.mvvm.model.bean.ChapterList

// Gson 解析章节列表所用的类型
class ChapterListType : TypeToken<List<ChapterList>>()
