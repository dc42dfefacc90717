package app.base.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelUtils {
    // The model is made with the fragment as its view: its one constructor takes the fragment.
    @JvmStatic
    fun <T : ViewModel> get(fragment: Fragment, cls: Class<T>): T =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                modelClass.constructors[0].newInstance(fragment) as VM
        })[cls]
}
