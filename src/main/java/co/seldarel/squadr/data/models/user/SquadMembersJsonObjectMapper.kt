/*
 * This hand-written LoganSquare mapper reads and writes SquadMembers JSON with two keys, "squad"
 * and "members". Each nested object is handed to the library's own Squad and User mappers. parse
 * walks the object's fields and passes each value to parseField, and skipChildren then steps over
 * whatever parseField did not consume. serialize writes members before squad and omits either key
 * when it is null.
 */
package co.seldarel.squadr.data.models.user

import co.seldarel.squadr.data.models.team.Squad

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `SquadMembers$$JsonObjectMapper` : JsonMapper<SquadMembers>() {
    companion object {
        /**
         * Both mappers are looked up once, when the companion is initialised, and shared by every
         * call.
         */
        private val SQUAD_MAPPER = LoganSquare.mapperFor(Squad::class.java)
        private val USER_MAPPER = LoganSquare.mapperFor(User::class.java)
    }

    override fun parse(jsonParser: JsonParser?) : SquadMembers? {
        val instance = SquadMembers()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser!!.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as JSON null, is skipped and yields null instead of an
        // empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // This moves from the field name onto its value, so parseField starts at the value's
            // first token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips the nested value of any key other than the two handled, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SquadMembers?, fieldName: String?, jsonParser: JsonParser?) {
        if ("members" == fieldName) {
            if (jsonParser!!.getCurrentToken() == JsonToken.START_ARRAY) {
                val members = java.util.ArrayList<User>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val member = USER_MAPPER.parse(jsonParser)
                    members.add(member)
                }
                instance!!.members = members
            } else {
                // Any non-array value, including JSON null, leaves members null rather than empty.
                instance!!.members = null
            }
            return
        } else if ("squad" == fieldName) {
            instance!!.squad = SQUAD_MAPPER.parse(jsonParser)
            return
        }
    }

    override fun serialize(instance: SquadMembers?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        val members = instance!!.members
        if (members != null) {
            jsonGenerator!!.writeFieldName("members")
            jsonGenerator.writeStartArray()
            for (member in members) {
                // Null entries in the list are left out of the written array.
                if (member != null) {
                    USER_MAPPER.serialize(member, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
		}
		if (instance.squad != null) {
			jsonGenerator!!.writeFieldName("squad")
			SQUAD_MAPPER.serialize(instance.squad!!, jsonGenerator, true)
		}
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }
}
