package u15e7.u20b3

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/**
 * MultiDex under another name: ᛈ tells whether the VM loads secondary dexes itself, ᬙ installs
 * them through androidx.multidex.
 */
object u1576 {
    // The log tag; reading it loads this object, and with it ᛈ.
    val ᕶ = "MultiDex"

    // ART (java.vm.version 2.1 or later) loads every dex of the APK itself.
    val ᛈ: Boolean = Regex("(\\d+)\\.(\\d+).*").matchEntire(System.getProperty("java.vm.version") ?: "")
        ?.destructured?.let { (major, minor) -> major.toInt() > 2 || major.toInt() == 2 && minor.toInt() >= 1 } ?: false

    fun ᬙ(context: Context, sourceApk: File, dataDir: File, secondaryFolderName: String, prefsKeyPrefix: String,
          reinstallOnPatchRecoverableException: Boolean) {
        MultiDex.install(context)
    }
}
