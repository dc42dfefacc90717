package com.lordalio.makapiao.mvvm.view.activity

import com.google.gson.reflect.TypeToken
import com.lordalio.makapiao.mvvm.model.bean.Task

// Gson 解析任务列表所用的类型
class TaskItemListType : TypeToken<List<Task.Item>>()
