/*
 * Declares a Serializable type for LoganSquare JSON mapping that has no fields.
 */
package co.seldarel.squadr.data.models.team

import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
class MedalAmount : Serializable
