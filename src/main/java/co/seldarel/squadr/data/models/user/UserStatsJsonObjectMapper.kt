/*
 * Converts UserStats to and from JSON using Jackson's streaming parser and generator under the
 * LoganSquare JsonMapper contract. parse creates an empty UserStats, walks the keys of one JSON
 * object and hands each value to parseField, which sets the matching property. serialize writes
 * the non-null properties back under the same keys, so null and absent fields both read back as
 * null.
 */
package co.seldarel.squadr.data.models.user

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserStats$$JsonObjectMapper` : JsonMapper<UserStats>() {
    /**
     * Returns null when the input is not an object, after skipping that value. An empty object
     * still yields an instance with every field null.
     */
    override fun parse(jsonParser: JsonParser): UserStats? {
        val instance = UserStats()
        // A fresh parser has read no token yet, so it advances once. A parser that an enclosing
        // mapper has already positioned is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a key, then steps onto its value. The loop stops at this object's
        // closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // An unknown key's object or array value is not consumed by parseField, so this jumps
            // to its end token. Skipping it keeps the next nextToken on a key. For scalars this
            // does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unmatched or null names change nothing. A JSON null yields null, and other tokens are
     * coerced by Jackson, for example 3.7 gives 3 as an Int and non-numeric text gives 0.
     */
    override fun parseField(instance: UserStats, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "nb_runs" -> instance.nb_runs = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "nb_runs_league" -> instance.nb_runs_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "total_points" -> instance.total_points = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "total_points_league" -> instance.total_points_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "total_time" -> instance.total_time = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "total_time_league" -> instance.total_time_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
            "total_distance" -> instance.total_distance = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "total_distance_league" -> instance.total_distance_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "longest_run_distance" -> instance.longest_run_distance = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "longest_run_distance_league" -> instance.longest_run_distance_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "maxspeed" -> instance.maxspeed = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "maxspeed_league" -> instance.maxspeed_league = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
            "max_total_time" -> instance.max_total_time = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsDouble else null
        }
    }

    /**
     * Keys are written in alphabetical order, and null properties are omitted rather than written
     * as JSON null.
     */
    override fun serialize(obj: UserStats, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller add these fields to an object it opens and closes itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        obj.longest_run_distance?.let { jsonGenerator.writeNumberField("longest_run_distance", it) }
        obj.longest_run_distance_league?.let { jsonGenerator.writeNumberField("longest_run_distance_league", it) }
        obj.max_total_time?.let { jsonGenerator.writeNumberField("max_total_time", it) }
        obj.maxspeed?.let { jsonGenerator.writeNumberField("maxspeed", it) }
        obj.maxspeed_league?.let { jsonGenerator.writeNumberField("maxspeed_league", it) }
        obj.nb_runs?.let { jsonGenerator.writeNumberField("nb_runs", it) }
        obj.nb_runs_league?.let { jsonGenerator.writeNumberField("nb_runs_league", it) }
        obj.total_distance?.let { jsonGenerator.writeNumberField("total_distance", it) }
        obj.total_distance_league?.let { jsonGenerator.writeNumberField("total_distance_league", it) }
        obj.total_points?.let { jsonGenerator.writeNumberField("total_points", it) }
        obj.total_points_league?.let { jsonGenerator.writeNumberField("total_points_league", it) }
        obj.total_time?.let { jsonGenerator.writeNumberField("total_time", it) }
        obj.total_time_league?.let { jsonGenerator.writeNumberField("total_time_league", it) }
        // Closes the object only when this call opened it, keeping start and end balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
