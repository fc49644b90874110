/*
 * Reads the RealmConnection built in SquadrApplication.onCreate and checks its two realms, the
 * main one and the running-session one, by file name and schema version. It then checks that
 * logOut wipes only the main realm, and only when it is given a user id.
 */
package co.seldarel.squadr.core.tools

import co.seldarel.squadr.SquadrApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RealmConnectionTest {
    @Test
    fun logOutWipesTheDefaultRealmOnly() {
        val realmConnection = (RuntimeEnvironment.getApplication() as SquadrApplication).realmConnection
        val main = realmConnection.connection
        val running = realmConnection.realmRunningSession
        assertEquals(listOf("squadr-squadeasy.realm", 100L, "squadr-squadeasy_running_session.realm", 74L),
            listOf(main.configuration.realmFileName, main.configuration.schemaVersion,
                running.configuration.realmFileName, running.configuration.schemaVersion))

        main.insert("profile")
        running.insert("session")
        // A null id must leave both realms untouched; with an id, only the main realm is cleared,
        // so running-session data survives logout.
        realmConnection.logOut(null)
        assertEquals(listOf(false, false), listOf(main.isEmpty(), running.isEmpty()))
        realmConnection.logOut("u1")
        assertEquals(listOf(true, false), listOf(main.isEmpty(), running.isEmpty()))
    }
}
