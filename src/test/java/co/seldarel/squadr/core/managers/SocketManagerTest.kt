/*
 * Runs SocketManager against a local socket.io server on a free loopback port, which answers
 * messagesCount from per-user message and invite counts. The notification stream's answer must be
 * true for unread messages or pending invites, false for neither, and absent for an empty user id.
 * Each run also checks that the socket disconnects.
 */
package co.seldarel.squadr.core.managers

import co.seldarel.squadr.data.models.Optional
import co.seldarel.squadr.data.models.user.User
import io.reactivex.Observable
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import standin.SocketServer

class SocketManagerTest {
    @Test
    fun unreadMessagesOrInvitesBecomeTrue() {
        // Port zero lets the system pick a free port; closing the socket at once frees that port
        // for the server.
        val port = ServerSocket(0).use { it.localPort }
        val server = SocketServer(port, mapOf("u1" to 2), mapOf("u2" to 1))
        server.start()
        try {
            // the answer that follows the default value, or null when none comes within the wait
            fun answerFor(userId: String, waitSeconds: Long): Boolean? {
                val loggedUserProvider = LoggedUserProvider()
                loggedUserProvider.user = User(userId)
                val socketManager = SocketManager(loggedUserProvider, "http://127.0.0.1:$port")
                socketManager.initSocket()
                socketManager.listenMessages()
                socketManager.emitEventMessages()
                // If nothing arrives in time, timeout switches to an empty stream, so
                // blockingFirst falls back to Optional(null) and the answer reads as null.
                val answer = socketManager.notificationMessages.skip(1)
                    .timeout(waitSeconds, TimeUnit.SECONDS, Observable.empty()).blockingFirst(Optional(null)).value
                socketManager.disconnect()
                // the socket closes on its own event thread
                repeat(50) { if (socketManager.socket!!.connected()) Thread.sleep(100) }
                assertFalse(socketManager.socket!!.connected())
                return answer
            }
            assertEquals(listOf(true, true, false), listOf("u1", "u2", "u3").map { answerFor(it, 20) })
            assertEquals(null, answerFor("", 2))
        } finally {
            server.stop()
        }
    }
}
