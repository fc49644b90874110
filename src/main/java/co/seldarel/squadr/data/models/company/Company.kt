/*
 * JSON company with no mapped fields; parsing only records that one was present.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
class Company : Serializable
