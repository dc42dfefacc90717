package com.shulin.tools.bean

// The server's envelope: a status code (200 when it holds data) and the data asked for.
class Bean<T>(val code: Int = 0, val data: T? = null)
