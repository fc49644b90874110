/*
 * A serializable JSON user: the id comes from the _id key, and ChatUserProfile.getCurrentProfile
 * chooses among its per-company profiles.
 */
package co.seldarel.squadr.data.models.user

import co.seldarel.squadr.data.models.chat.ChatUserProfile
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class User(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField var profiles: List<ChatUserProfile>? = null
) : Serializable
