package app.base

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/**
 * The parts of androidx.multidex.MultiDex that BaseApplication calls, which that class keeps
 * private: IS_VM_MULTIDEX_CAPABLE tells whether the VM loads secondary dexes itself,
 * doInstallation installs them through MultiDex.
 */
object MultiDexCompat {
    // The log tag; reading it loads this object, and with it IS_VM_MULTIDEX_CAPABLE.
    val TAG = "MultiDex"

    // ART (java.vm.version 2.1 or later) loads every dex of the APK itself.
    val IS_VM_MULTIDEX_CAPABLE: Boolean = Regex("(\\d+)\\.(\\d+).*").matchEntire(System.getProperty("java.vm.version") ?: "")
        ?.destructured?.let { (major, minor) -> major.toInt() > 2 || major.toInt() == 2 && minor.toInt() >= 1 } ?: false

    fun doInstallation(context: Context, sourceApk: File, dataDir: File, secondaryFolderName: String, prefsKeyPrefix: String,
                       reinstallOnPatchRecoverableException: Boolean) {
        MultiDex.install(context)
    }
}
