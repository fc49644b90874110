/*
 * Checks the speed, distance and altitude texts RunMathUtils gives for each pair of unit system
 * and speed style, plus clock formatting and a run with zero duration.
 */
package co.seldarel.squadr.core.tools

import co.seldarel.squadr.core.Constants
import co.seldarel.squadr.data.models.run.Run
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RunMathUtilsTest {
    /**
     * 5000 m in 1000 s is 5 m/s: 18.0 km/h, 3.3 min/km (1000/5/60), 11.2 mph, 5.4 min/mi and 3.11
     * mi; in miles mode 12.34 m of altitude becomes 40.5 (×3.28).
     */
    private val run = Run(distance = 5000.0, duration = 1000, altitude = 12.34)

    private fun figures() = listOf(RunMathUtils.speedFromMetersPerSec(2.5f), RunMathUtils.speedFromMetersPerSec(0f),
        RunMathUtils.getUnitLabel(), RunMathUtils.getUnit(), RunMathUtils.getUnitSystem(), RunMathUtils.getSpeed(run),
        RunMathUtils.getAltitude(run), RunMathUtils.getDistance(run), "%.4f".format(RunMathUtils.getDistanceInKm(run)))

    @Test
    fun figuresFollowUnitAndSpeedStyle() {
        // the application's Preferences start at metres and speed
        assertEquals(listOf("9.0", "0.0", "km/h", "km", "km", "18.0", "12,3", "5.00", "5.0000"), figures())
        // Preferences changes persist, so each later block depends on the ones before it.
        Preferences.speedStylePref = "pace"
        assertEquals(listOf("6.7", "0.00", "min/km", "km", "km", "3.3", "12,3", "5.00", "5.0000"), figures())
        Preferences.unitPref = Constants.UnitSystem.MILES.value
        assertEquals(listOf("10.7", "0.00", "min/mi", "mi", "mi", "5.4", "40,5", "3.11", "3.1069"), figures())
        Preferences.speedStylePref = "speed"
        assertEquals(listOf("5.6", "0.0", "mph", "mi", "mi", "11.2", "40,5", "3.11", "3.1069"), figures())
    }

    @Test
    fun secondCountsAndIdleRuns() {
        // 3725 s is 1 h, 2 min and 5 s, each part padded to two digits.
        assertEquals("01:02:05", RunMathUtils.stringifySecondCount(3725))
        assertEquals("00:00:09", RunMathUtils.stringifySecondCount(9))
        // Zero duration yields 0.0 instead of dividing by zero.
        assertEquals("0.0", RunMathUtils.getSpeed(Run(distance = 300.0, duration = 0)))
    }
}
