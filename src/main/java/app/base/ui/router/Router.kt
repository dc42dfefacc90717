package app.base.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle

object Router {
    // The application, set by App when it starts.
    lateinit var context: Context

    @JvmOverloads
    fun navigate(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
