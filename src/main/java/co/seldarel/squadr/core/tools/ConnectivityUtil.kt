package co.seldarel.squadr.core.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityUtil {

    companion object {

        /**
         * Check validity of connection and if it is safe to send network call
         * @param context
         * @return true if network connection is valid
         */
        fun isConnected(context: Context?): Boolean {
            if (context != null) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager != null) {
                    if (Utils.isLowerThanVersion(Build.VERSION_CODES.M)) {
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        return (activeNetwork != null) && activeNetwork.isConnected &&
                                (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                    } else {
                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val capabilities = connectivityManager.getNetworkCapabilities(network)
                            return capabilities != null && (
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    )
                        }
                    }
                }
            }
            return false
        }
    }
}
