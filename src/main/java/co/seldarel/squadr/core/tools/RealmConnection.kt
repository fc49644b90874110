package co.seldarel.squadr.core.tools

import co.seldarel.squadr.data.realmmodels.RealmDataModule
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmConnection {
    val config: RealmConfiguration
    val configRunningSession: RealmConfiguration

    private val suffix: String = "squadeasy"

    init {
        config = RealmConfiguration.Builder()
            .name("squadr-" + suffix + ".realm")
            .modules(RealmDataModule())
            .schemaVersion(100)
            .deleteRealmIfMigrationNeeded()
            .compactOnLaunch()
            .build()

        Realm.setDefaultConfiguration(config)

        configRunningSession = RealmConfiguration.Builder()
            .name("squadr-" + suffix + "_running_session.realm")
            .modules(RealmDataModule())
            .schemaVersion(74)
            .deleteRealmIfMigrationNeeded()
            .compactOnLaunch()
            .build()
    }

    val connection: Realm
        get() = Realm.getDefaultInstance()

    val realmRunningSession: Realm
        get() = Realm.getInstance(configRunningSession)

    fun logOut(userId: String?) {
        userId?.let {
            connection.use {
                it.executeTransaction(LogOutTransaction(userId))
            }
        }
    }
}
