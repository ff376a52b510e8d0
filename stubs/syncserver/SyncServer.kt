// Stand-in for the mod's sync server (not to be had here): one record per name, stamped with its clock.
package syncserver

import com.google.gson.*
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class SyncServer(port: Int) {
    private val users = JsonObject()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/users") { exchange ->
            val user = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
            user.addProperty("lastUpdate", System.currentTimeMillis())
            users.add(user["name"].asString, user)
            val body = "$users".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    val url get() = "http://127.0.0.1:${server.address.port}"
    fun stop() = server.stop(0)
}

fun main() = println("Sync server at ${SyncServer(8080).url}")
