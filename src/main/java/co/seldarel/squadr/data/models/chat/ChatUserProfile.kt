package co.seldarel.squadr.data.models.chat

import co.seldarel.squadr.data.models.ImageInfo
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * A user's profile in one company.
 */
@JsonObject
data class ChatUserProfile(
        @JsonField var company: String? = null,
        @JsonField(name = ["first_name"]) var firstName: String? = null,
        @JsonField var image: ImageInfo? = null
) : Serializable {

    companion object {
        // The profile in the current profile's company, else the first one.
        fun getCurrentProfile(currentProfile: String?, profiles: List<ChatUserProfile>?): ChatUserProfile? =
            profiles?.firstOrNull { it.company == currentProfile } ?: profiles?.firstOrNull()
    }
}
