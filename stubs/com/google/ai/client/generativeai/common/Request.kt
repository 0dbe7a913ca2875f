// Stand-in for the Google generative AI SDK's "common" module (not served here): the bodies of the
// generateContent and countTokens calls, in Gemini's REST JSON.
package com.google.ai.client.generativeai.common

import com.google.ai.client.generativeai.common.client.GenerationConfig
import com.google.ai.client.generativeai.common.client.Tool
import com.google.ai.client.generativeai.common.shared.Content
import com.google.ai.client.generativeai.common.shared.SafetySetting
import org.json.JSONArray
import org.json.JSONObject

class GenerateContentRequest(
    val model: String,
    val contents: List<Content>,
    val safetySettings: List<SafetySetting>?,
    val generationConfig: GenerationConfig?,
    val tools: List<Tool>?,
    // The SDK's ToolConfig; this app never sets it.
    val toolConfig: Any?,
    val systemInstruction: Content?
) {
    /** Values that are null are left out; the model is named by the URL. */
    fun toJson(): JSONObject {
        val json = JSONObject().put("contents", contentsJson(contents))
        if (safetySettings != null) {
            val array = JSONArray()
            for (setting in safetySettings) {
                array.put(setting.toJson())
            }
            json.put("safetySettings", array)
        }
        if (generationConfig != null) json.put("generationConfig", generationConfig.toJson())
        if (tools != null) {
            val array = JSONArray()
            for (tool in tools) {
                array.put(tool.toJson())
            }
            json.put("tools", array)
        }
        if (systemInstruction != null) json.put("systemInstruction", systemInstruction.toJson())
        return json
    }
}

class CountTokensRequest(val model: String, val contents: List<Content>) {
    fun toJson(): JSONObject = JSONObject().put("contents", contentsJson(contents))
}

internal fun contentsJson(contents: List<Content>): JSONArray {
    val array = JSONArray()
    for (content in contents) {
        array.put(content.toJson())
    }
    return array
}
