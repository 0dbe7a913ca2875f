// Stand-in for the Google generative AI SDK's "common" module (not served here): the client-side request types
// (generation config, tools) as Gemini's REST JSON carries them.
package com.google.ai.client.generativeai.common.client

import org.json.JSONArray
import org.json.JSONObject

class GenerationConfig(
    val temperature: Float?,
    val topP: Float?,
    val topK: Int?,
    val candidateCount: Int?,
    val maxOutputTokens: Int?,
    val stopSequences: List<String>?
) {
    /** Only the values that are set are written. */
    fun toJson(): JSONObject {
        val json = JSONObject()
        if (temperature != null) json.put("temperature", temperature.toDouble())
        if (topP != null) json.put("topP", topP.toDouble())
        if (topK != null) json.put("topK", topK)
        if (candidateCount != null) json.put("candidateCount", candidateCount)
        if (maxOutputTokens != null) json.put("maxOutputTokens", maxOutputTokens)
        if (stopSequences != null) json.put("stopSequences", JSONArray(stopSequences))
        return json
    }
}

/** A tool declares functions the model may call; this app declares none. */
class Tool {
    fun toJson(): JSONObject = JSONObject()
}
