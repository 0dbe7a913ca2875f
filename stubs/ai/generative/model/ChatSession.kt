// Stand-in for the Google generative AI SDK (not served here): its Chat, a conversation with one model
// (GenerativeModel.startChat builds it). Each message is sent with the whole history, and the message and the
// model's reply are added to the history once the reply has come.
package ai.generative.model

import types.PublicContent
import types.PublicGenerateContentResponse

class ChatSession(val model: GenerativeModel, history: List<PublicContent>) {
    val history: MutableList<PublicContent> = ArrayList(history)

    suspend fun sendMessage(prompt: PublicContent): PublicGenerateContentResponse {
        val response = model.generateContent(*history.toTypedArray(), prompt)
        history.add(prompt)
        history.add(response.candidates.first().content)
        return response
    }
}
