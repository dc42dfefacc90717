package app.module.common.util

import android.os.Build
import java.util.UUID

object DeviceInfo {
    // Made from the build's fixed fields: the same on every start of this device, and needs no permission.
    val deviceId: String = UUID.nameUUIDFromBytes((Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL +
            Build.PRODUCT + Build.FINGERPRINT).toByteArray()).toString()
}
