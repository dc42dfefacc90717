package app.base.core.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

// Accepts every host name.
object SslHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?) = true
}
