// Stand-in under the made-up name ChatRequest uses for the Gemini model: the tree's GenerativeModel (a copy of
// the generative AI SDK's), with d = startChat and b = countTokens.
package q1

import ai.generative.model.ChatSession
import ai.generative.model.GenerativeModel
import types.PublicContent
import types.PublicCountTokensResponse
import types.PublicGenerationConfig
import types.PublicSafetySetting

class e_2(
    modelName: String,
    apiKey: String,
    generationConfig: PublicGenerationConfig?,
    safetySettings: List<PublicSafetySetting>?,
    systemInstruction: PublicContent
) {
    val model = GenerativeModel(modelName, apiKey, generationConfig, safetySettings, systemInstruction)

    fun d(history: ArrayList<PublicContent>): ChatSession = model.startChat(history)

    suspend fun b(vararg content: PublicContent): PublicCountTokensResponse = model.countTokens(*content)
}
