package app.main.module.mvvm.view.util

object StringResources {
    @JvmStatic
    fun orDefault(value: String?, default: String) = value ?: default
}
