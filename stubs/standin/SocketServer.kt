// Stand-in for the app's socket server, which can't be had here: a socket.io server on loopback
// (netty-socketio) answering "messagesCount" from the unread messages and pending invites it holds per user.
// Alone: java -cp CLASSPATH standin.SocketServer PORT [USER_ID:MESSAGES:INVITES ...]
package standin

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer

class SocketServer(port: Int, unreadMessages: Map<String, Int>, pendingInvites: Map<String, Int>) {
    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        this.port = port
    })

    init {
        server.addEventListener("messagesCount", Map::class.java) { client, data, _ ->
            val userId = data["user_id"]
            client.sendEvent("messagesCount", mapOf(
                "nbMessages" to (unreadMessages[userId] ?: 0),
                "nbInvites" to (pendingInvites[userId] ?: 0)))
        }
    }

    fun start() = server.start()

    fun stop() = server.stop()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val counts = args.drop(1).map { it.split(":") }
            SocketServer(args[0].toInt(),
                counts.associate { it[0] to it[1].toInt() },
                counts.associate { it[0] to it[2].toInt() }).start()
        }
    }
}
