/*
 * Converts QuizRunner objects to and from JSON through LoganSquare's streaming Jackson parser and
 * generator. parse walks one JSON object token by token and hands each key to parseField, which
 * maps keys such as "_id", "user" and "quizz" onto the model's properties. serialize writes back
 * only the non-null properties, under the same keys. The nested quiz goes through the Quiz mapper
 * held in the companion object, and dates go through a Date converter that is looked up once and
 * cached there, shared by every instance of this mapper.
 */
package co.seldarel.squadr.data.models.quiz

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.Date

// LoganSquare finds the mapper of a model by this class name
class `QuizRunner$$JsonObjectMapper` : JsonMapper<QuizRunner>() {
    /**
     * Expects the parser either before any token or on the object's START_OBJECT. Any other token
     * makes the value skipped and null returned, so a JSON null or a string yields no runner.
     */
    override fun parse(jsonParser: JsonParser): QuizRunner? {
        val instance = QuizRunner()
        // A fresh parser has no current token yet, so it is advanced once; a parser handed over by
        // an outer mapper already sits on the value.
        if (jsonParser.currentToken == null)
            jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a key, moves onto its value and parses it. skipChildren then steps past
        // any nested object or array the branch did not consume, such as an unknown key holding an
        // array, so the next nextToken lands on a key or on END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    companion object {
        /**
         * Resolved when the companion is first loaded, so LoganSquare must already be able to
         * supply the Quiz mapper by then.
         */
        private val quizMapper = LoganSquare.mapperFor(Quiz::class.java)
        private var cachedDateConverter : TypeConverter<Date>? = null
    }

    /**
     * Keys not matched here are ignored and left for parse to skip.
     */
    override fun parseField(`object`: QuizRunner, fieldName: String?, jsonParser: JsonParser) {
        if ("answer" == fieldName) {
            `object`.answer = jsonParser.getValueAsString(null)
        } else if ("date_answered" == fieldName) {
            `object`.dateAnswered = dateConverter().parse(jsonParser)
        } else if ("good_answer" == fieldName) {
            // valueAsBoolean would turn a JSON null into false, so null is kept explicitly;
            // compareTo treats a null goodAnswer as unanswered, unlike false.
            `object`.goodAnswer = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
        } else if ("_id" == fieldName) {
            `object`.id = jsonParser.getValueAsString(null)
        } else if ("quizz" == fieldName) {
            // The parser is already on the nested value's START_OBJECT, so the Quiz mapper reads
            // the object without advancing first.
            `object`.quizz = quizMapper.parse(jsonParser)
        } else if ("reward_gained" == fieldName) {
            `object`.rewardGained = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("user" == fieldName) {
            `object`.userId = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Pass writeStartAndEnd as false when an outer writer has already opened the object. Null
     * properties are left out rather than written as JSON null.
     */
    override fun serialize(`object`: QuizRunner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.answer != null) {
            jsonGenerator.writeStringField("answer", `object`.answer)
        }
        if (`object`.dateAnswered != null) {
            // The final true makes the converter write the "date_answered" name before the value.
            dateConverter().serialize(`object`.dateAnswered, "date_answered", true, jsonGenerator)
        }
        if (`object`.goodAnswer != null) {
            jsonGenerator.writeBooleanField("good_answer", `object`.goodAnswer!!)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("_id", `object`.id)
        }
        if (`object`.quizz != null) {
            jsonGenerator.writeFieldName("quizz")
            quizMapper.serialize(`object`.quizz, jsonGenerator, true)
        }
        if (`object`.rewardGained != null) {
            jsonGenerator.writeNumberField("reward_gained", `object`.rewardGained!!)
        }
        if (`object`.userId != null) {
            jsonGenerator.writeStringField("user", `object`.userId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Looks the converter up on first use and reuses it afterwards, so the Date format is whatever
     * converter LoganSquare has registered for Date.
     */
    private fun dateConverter(): TypeConverter<Date> {
        if (cachedDateConverter == null) {
            cachedDateConverter = LoganSquare.typeConverterFor(Date::class.java)
        }
        return cachedDateConverter!!
    }
}
