package co.seldarel.squadr.data.models.run

/**
 * distance and altitude in metres, duration in whole seconds.
 */
data class Run(var distance: Double = 0.0, var duration: Int = 0, var altitude: Double = 0.0)
