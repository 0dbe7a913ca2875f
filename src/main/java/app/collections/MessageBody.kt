package app.collections

import types.PublicContent

/**
 * The content blocks of a Gemini turn (ChatRequest): each adds its text as the one part of the content.
 * kind tells which text it carries: 1 the model's answer, 2 a history entry, 3 the user's message, 4 the
 * system instruction.
 */
class MessageBody(
    val text: String,
    val kind: Int
) : (PublicContent.Builder) -> Unit {
    override fun invoke(builder: PublicContent.Builder) {
        builder.text(text)
    }
}
