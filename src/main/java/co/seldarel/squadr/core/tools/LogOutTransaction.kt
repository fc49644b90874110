package co.seldarel.squadr.core.tools

import io.realm.Realm
import timber.log.Timber

/**
 * Wipes the logged-out user's local data from the realm it runs on.
 */
class LogOutTransaction(private val userId: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        Timber.d("logOut %s", userId)
        realm.deleteAll()
    }
}
