package co.seldarel.squadr.data.models.missions

import co.seldarel.squadr.data.models.user.User
import java.io.Serializable

/**
 * progress: percent of the mission; value: the member's amount in the mission type's unit.
 */
data class MissionProgressMember(
        var user: User? = null,
        var progress: Double = 0.0,
        var value: Double? = null
) : Serializable
