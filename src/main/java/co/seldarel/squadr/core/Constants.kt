/*
 * Unit system names; their value strings are what Preferences.unitPref stores.
 */
package co.seldarel.squadr.core

object Constants {
    enum class UnitSystem(val value: String) {
        METERS("meters"),
        MILES("miles")
    }
}
