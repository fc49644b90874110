/*
 * A serializable JSON reference to an image by its id, nested in profiles and squads.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class ImageInfo(@JsonField var imageid: String? = null) : Serializable
