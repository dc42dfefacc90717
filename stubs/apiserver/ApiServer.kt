// Stand-in for the app's API server (not available here): an HTTP server on loopback that answers the two
// calls of ApiService from a data file of accounts keyed by the deviceId header, read again at each request.
package apiserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object ApiServer {
    // Request path -> the account's entry that answers it.
    private val entries = mapOf("/user/info" to "user", "/user/myInfo" to "myInfo")

    /** Starts on a free port and returns the base URL to give the app. */
    @JvmStatic
    fun start(accounts: File): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val account = JsonParser.parseString(accounts.readText()).asJsonObject
                .getAsJsonObject(exchange.requestHeaders.getFirst("deviceId") ?: "")
            // An unknown device, or an account without the entry asked for, gets no data.
            val data = account?.get(entries[exchange.requestURI.path] ?: "")
            val body = JsonObject().apply {
                addProperty("code", if (data == null) 404 else 200)
                add("data", data)
            }.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return "http://${server.address.hostString}:${server.address.port}/"
    }
}
