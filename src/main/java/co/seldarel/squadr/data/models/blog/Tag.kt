/*
 * Parses a JSON object whose _id key holds the tag name.
 */
package co.seldarel.squadr.data.models.blog

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Tag(@JsonField(name = ["_id"]) var name: String? = null)
