/*
 * Checks under Robolectric that ConnectivityUtil.isConnected treats only Wi-Fi and cellular
 * transports as connected. It must give false when there is no active network and when the context
 * is null.
 */
package co.seldarel.squadr.core.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityUtilTest {
    @Test
    fun connectedOnlyOverWifiOrCellular() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        fun connectedOver(transport: Int): Boolean {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            // Each call sets fresh capabilities holding a single transport on the active network,
            // so the previous transport does not carry over to the next check.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            return ConnectivityUtil.isConnected(context)
        }
        assertEquals(listOf(true, true, false), listOf(NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_BLUETOOTH).map { connectedOver(it) })

        // Clearing the active network info models being offline; isConnected must then give false,
        // just as it must for a null context.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(false, ConnectivityUtil.isConnected(context))
        assertEquals(false, ConnectivityUtil.isConnected(null))
    }
}
