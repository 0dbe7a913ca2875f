// Stand-in for the Google generative AI SDK's "common" module (not served here): the replies of the
// generateContent and countTokens calls, read from Gemini's REST JSON.
package com.google.ai.client.generativeai.common

import com.google.ai.client.generativeai.common.shared.Content
import org.json.JSONObject

class GenerateContentResponse(val candidates: List<Candidate>?, val promptFeedback: PromptFeedback?) {
    companion object {
        fun fromJson(json: JSONObject): GenerateContentResponse {
            val array = json.optJSONArray("candidates")
            val candidates = if (array == null) null else ArrayList<Candidate>()
            for (i in 0 until (array?.length() ?: 0)) {
                val candidate = array!!.getJSONObject(i)
                val content = candidate.optJSONObject("content")
                candidates!!.add(Candidate(
                    if (content == null) null else Content.fromJson(content),
                    if (candidate.has("finishReason")) candidate.getString("finishReason") else null
                ))
            }
            val feedback = json.optJSONObject("promptFeedback")
            val promptFeedback = if (feedback == null) null else PromptFeedback(
                if (feedback.has("blockReason")) feedback.getString("blockReason") else null
            )
            return GenerateContentResponse(candidates, promptFeedback)
        }
    }
}

/** finishReason as the API names it, e.g. STOP, SAFETY. */
class Candidate(val content: Content?, val finishReason: String?)

/** blockReason as the API names it, e.g. SAFETY. */
class PromptFeedback(val blockReason: String?)

class CountTokensResponse(val totalTokens: Int)
