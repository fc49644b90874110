/*
 * Converts Enhancement objects to and from JSON with LoganSquare's streaming Jackson API. parse
 * walks one JSON object and passes each key to parseField, and serialize writes back each non-null
 * property under the same key. The key "_id" maps to enhancementId, while the other keys match the
 * property names, including the camel-case "maxQuantity".
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper of a model by this class name
class `Enhancement$$JsonObjectMapper` : JsonMapper<Enhancement>() {
    /**
     * Skips the value and returns null when it is not a JSON object, such as a JSON null. A parser
     * with no current token yet is advanced once first.
     */
    override fun parse(jsonParser: JsonParser): Enhancement? {
        val instance = Enhancement()
        if (jsonParser.currentToken == null)
            jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // skipChildren moves past any nested value that parseField left unread, such as an unknown
        // key holding an object, so the loop stays aligned on keys until END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown keys are ignored. A JSON null yields null for the numeric fields; valueAsInt or
     * valueAsDouble alone would give 0 instead.
     */
    override fun parseField(`object`: Enhancement, fieldName: String?, jsonParser: JsonParser) {
        if ("code" == fieldName) {
            `object`.code = jsonParser.getValueAsString(null)
        } else if ("cost" == fieldName) {
            `object`.cost = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("duration" == fieldName) {
            `object`.duration = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
        } else if ("_id" == fieldName) {
            `object`.enhancementId = jsonParser.getValueAsString(null)
        } else if ("maxQuantity" == fieldName) {
            `object`.maxQuantity = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("quantity" == fieldName) {
            `object`.quantity = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    /**
     * Null properties are omitted rather than written as JSON null. A false writeStartAndEnd
     * leaves the braces to the caller.
     */
    override fun serialize(`object`: Enhancement, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.code != null) {
            jsonGenerator.writeStringField("code", `object`.code)
        }
        if (`object`.cost != null) {
            jsonGenerator.writeNumberField("cost", `object`.cost!!)
        }
        if (`object`.duration != null) {
            // duration is written as a double, so a value of 30 goes out as 30.0.
            jsonGenerator.writeNumberField("duration", `object`.duration!!)
        }
        if (`object`.enhancementId != null) {
            jsonGenerator.writeStringField("_id", `object`.enhancementId)
        }
        if (`object`.maxQuantity != null) {
            jsonGenerator.writeNumberField("maxQuantity", `object`.maxQuantity!!)
        }
        if (`object`.quantity != null) {
            jsonGenerator.writeNumberField("quantity", `object`.quantity!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
