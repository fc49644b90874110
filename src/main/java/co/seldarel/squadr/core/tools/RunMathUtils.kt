package co.seldarel.squadr.core.tools

import co.seldarel.squadr.core.Constants
import co.seldarel.squadr.data.models.run.Run
import java.text.NumberFormat
import kotlin.math.roundToLong

object RunMathUtils {

    @JvmStatic
    fun speedFromMetersPerSec(speed: Float): String {
        if (speed == 0f) {
            return if (Preferences.speedStylePref == "speed") "0.0" else "0.00"
        }

        var meters: Float = 1000f
        if (Preferences.unitPref == Constants.UnitSystem.MILES.value){
            meters = 1609.344f
        }

        val speedPerHour = speed / meters * 3600

        val nf= NumberFormat.getInstance()
        nf.minimumFractionDigits = 1
        nf.maximumFractionDigits = 1

        var formattedSpeed = nf.format(speedPerHour)

        if (Preferences.speedStylePref == "pace"){
            formattedSpeed = nf.format(1/speed*meters/60)
        }

        return formattedSpeed
    }

    @JvmStatic
    fun getUnitLabel(): String {
        return if (Preferences.speedStylePref == "speed") {
            if (Preferences.unitPref == Constants.UnitSystem.MILES.value)
                "mph"
            else
                "km/h"
        }

        else {
            if (Preferences.unitPref == Constants.UnitSystem.MILES.value)
                "min/mi"
            else
                "min/km"
        }
    }

    fun getUnitSystem(): String {
        return if (Preferences.unitPref == Constants.UnitSystem.MILES.value) "mi" else "km"
    }

    @JvmStatic
    fun stringifySecondCount(seconds: Int): String {
        var remainSeconds = seconds
        val h = remainSeconds / 3600
        remainSeconds = remainSeconds - h * 3600
        val m = remainSeconds / 60
        remainSeconds = remainSeconds - m * 60
        val s = remainSeconds
        val str_h = if (h < 10) "0$h" else "" + h
        val str_m = if (m < 10) "0$m" else "" + m
        val str_s = if (s < 10) "0$s" else "" + s
        return str_h + ":" + str_m + ":" + str_s
    }

    fun getSpeed(run: Run): String {
        val distance = run.distance.toFloat()
        val duration = run.duration
        val speed = if (duration > 0) distance / duration else 0f
        return speedFromMetersPerSec(speed)
    }

    fun getAltitude(run: Run): String {
        var altitude = run.altitude
        if (Preferences.unitPref == Constants.UnitSystem.MILES.value) {
            altitude = run.altitude * 3.28084
        }
        var altitudeString = "" + ((altitude * 10.0).roundToLong() / 10.0)
        altitudeString = altitudeString.replace('.', ',')
        return altitudeString
    }

    fun getUnit(): String {
        return if (Preferences.unitPref == Constants.UnitSystem.METERS.value) "km" else "mi"
    }

    fun getDistance(run: Run): String {
        val nf= NumberFormat.getInstance()
        var distance: Double = (run.distance / 1000).toDouble()
        if (Preferences.unitPref == Constants.UnitSystem.MILES.value) {
            distance *= 0.621371
        }
        nf.minimumFractionDigits = 2
        nf.maximumFractionDigits = 2
        val distanceString = nf.format(distance)
        nf.minimumFractionDigits = 0
        nf.maximumFractionDigits = 1
        return distanceString
    }

    fun getDistanceInKm(run: Run): Double {
        var distance: Double = run.distance / 1000.toDouble()
        if (Preferences.unitPref == Constants.UnitSystem.MILES.value) {
            distance *= 0.621371
        }
        return distance
    }

}
