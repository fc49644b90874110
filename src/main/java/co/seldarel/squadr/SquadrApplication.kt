/*
 * Builds the process-wide services once at start: logging, the Preferences store, Realm, the
 * database connections and the socket manager. The socket manager shares the LoggedUserProvider
 * that screens read. Realm.init must run before RealmConnection is built, because Realm gives no
 * instance before init.
 */
package co.seldarel.squadr

import android.app.Application
import co.seldarel.squadr.core.managers.LoggedUserProvider
import co.seldarel.squadr.core.managers.SocketManager
import co.seldarel.squadr.core.tools.Preferences
import co.seldarel.squadr.core.tools.RealmConnection
import co.seldarel.squadr.featureMission.R
import io.realm.Realm
import timber.log.Timber

class SquadrApplication : Application() {
    val loggedUserProvider = LoggedUserProvider()
    lateinit var realmConnection: RealmConnection
    lateinit var socketManager: SocketManager

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        Preferences.init(this)
        Realm.init(this)
        realmConnection = RealmConnection()
        socketManager = SocketManager(loggedUserProvider, getString(R.string.socket_url))
        socketManager.initSocket()
    }
}
