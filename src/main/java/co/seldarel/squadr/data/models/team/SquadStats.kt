package co.seldarel.squadr.data.models.team

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * Points in hundredths.
 */
@JsonObject
data class SquadStats(
        @JsonField var points_league: Int? = null,
        @JsonField var total_points: Int? = null
) : Serializable
