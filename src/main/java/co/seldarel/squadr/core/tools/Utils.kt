package co.seldarel.squadr.core.tools

import android.os.Build

object Utils {
    fun isLowerThanVersion(version: Int): Boolean = Build.VERSION.SDK_INT < version

    /**
     * Runs block with both values when neither is null, else gives null.
     */
    inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
        if (p1 != null && p2 != null) block(p1, p2) else null

    fun kmToMi(km: Double): Double = km * 0.621371
}
