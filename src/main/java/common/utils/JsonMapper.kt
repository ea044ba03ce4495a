/*
 * Serialises any value to a JSON string with one shared Jackson ObjectMapper; getInstance always
 * returns the same JsonMapper.
 */
package common.utils

import com.fasterxml.jackson.databind.ObjectMapper

class JsonMapper {
    fun toJson(value: Any?): String {
        return mapper.writeValueAsString(value)
    }

    companion object {
        val mapper: ObjectMapper = ObjectMapper()

        private val instance = JsonMapper()

        fun getInstance(): JsonMapper {
            return instance
        }
    }
}
