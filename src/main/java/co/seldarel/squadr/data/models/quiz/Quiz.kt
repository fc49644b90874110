/*
 * A JSON quiz reference whose only field is its id, read from the _id key.
 */
package co.seldarel.squadr.data.models.quiz

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Quiz(@JsonField(name = ["_id"]) var id: String? = null) : Serializable
