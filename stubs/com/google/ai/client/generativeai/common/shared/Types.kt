// Stand-in for the Google generative AI SDK's "common" module (not served here): the wire types shared by
// requests and responses, written to and read from Gemini's REST JSON.
package com.google.ai.client.generativeai.common.shared

import org.json.JSONArray
import org.json.JSONObject

class Content(val role: String?, val parts: List<Part>) {

    fun toJson(): JSONObject {
        val array = JSONArray()
        for (part in parts) {
            array.put(part.toJson())
        }
        val json = JSONObject()
        if (role != null) {
            json.put("role", role)
        }
        return json.put("parts", array)
    }

    companion object {
        fun fromJson(json: JSONObject): Content {
            val parts = ArrayList<Part>()
            val array = json.optJSONArray("parts")
            for (i in 0 until (array?.length() ?: 0)) {
                val part = array!!.getJSONObject(i)
                if (part.has("text")) {
                    parts.add(TextPart(part.getString("text")))
                }
            }
            return Content(if (json.has("role")) json.getString("role") else null, parts)
        }
    }
}

interface Part {
    fun toJson(): JSONObject
}

class TextPart(val text: String) : Part {
    override fun toJson(): JSONObject = JSONObject().put("text", text)
}

/** category and threshold as the API names them, e.g. HARM_CATEGORY_HARASSMENT, BLOCK_LOW_AND_ABOVE. */
class SafetySetting(val category: String, val threshold: String) {
    fun toJson(): JSONObject = JSONObject().put("category", category).put("threshold", threshold)
}
