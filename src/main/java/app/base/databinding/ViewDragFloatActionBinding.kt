package app.base.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class ViewDragFloatActionBinding(private val rootView: ConstraintLayout, val iv: ImageView, val ivClose: ImageView) :
    ViewBinding {
    override fun getRoot() = rootView
}
