package co.seldarel.squadr.core.managers

import co.seldarel.squadr.data.models.Optional
import io.reactivex.subjects.BehaviorSubject
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SocketManager(private val loggedUserProvider: LoggedUserProvider, private val socketUrl: String) {

    var socket : Socket? = null
        private set

    val notificationMessages: BehaviorSubject<Optional<Boolean>>  by lazy {
        BehaviorSubject.createDefault(Optional(false))
    }

    fun initSocket() {
        try {
            socket = IO.socket(socketUrl)
            socket?.connect()
        } catch (e: URISyntaxException) {
            Timber.e(e, "initSocket")
        }
    }

    fun emitEventMessages() {
        val user = loggedUserProvider.user
        user?.id?.let {
            if(!it.isEmpty()){
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("user_id", it)
                    socket?.emit("messagesCount", jsonObject)
                } catch (e: JSONException) {
                    Timber.e(e, "onResume")
                }
            }
        }
    }

    fun listenMessages() {
        if (socket != null) {
            if (!socket!!.connected()) {
                socket?.connect()
            }

            socket?.on("messagesCount", Emitter.Listener { args ->
                val jsonObject: JSONObject
                try {
                    jsonObject = args[0] as JSONObject
                } catch (e: Exception) {
                    if (e is ClassCastException) {
                        val arg0 = args[0] as String
                        Timber.e(e, "onResume : socket value = %s", arg0)
                    } else {
                        Timber.e(e, "onResume2")
                    }
                    return@Listener
                }
                val unreadMessage = jsonObject.optInt("nbMessages")
                val friendRequest = jsonObject.optInt("nbInvites")
                if (unreadMessage + friendRequest > 0) {
                    notificationMessages.onNext(Optional(true))
                } else {
                    notificationMessages.onNext(Optional(false))
                }
            })
        }
    }

    fun disconnect() {
        socket?.disconnect()
    }
}
