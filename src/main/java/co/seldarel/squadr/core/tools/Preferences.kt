package co.seldarel.squadr.core.tools

import android.content.Context
import android.content.SharedPreferences
import co.seldarel.squadr.core.Constants

/**
 * The user's display settings, kept in SharedPreferences: unit system (Constants.UnitSystem values)
 * and speed style ("speed" or "pace").
 */
object Preferences {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("squadr_preferences", Context.MODE_PRIVATE)
    }

    var unitPref: String
        get() = preferences.getString("unit_pref", null) ?: Constants.UnitSystem.METERS.value
        set(value) = preferences.edit().putString("unit_pref", value).apply()

    var speedStylePref: String
        get() = preferences.getString("speed_style_pref", null) ?: "speed"
        set(value) = preferences.edit().putString("speed_style_pref", value).apply()
}
