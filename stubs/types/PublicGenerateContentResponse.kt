// Stand-in for the Google generative AI SDK (not served here): its public type.GenerateContentResponse and the
// types it holds (Candidate, PromptFeedback, FinishReason, BlockReason) and type.CountTokensResponse, under the
// names the tree's GenerativeModel copy and ChatRequest use.
package types

class PublicGenerateContentResponse(
    val candidates: List<PublicCandidate>,
    val promptFeedback: PublicPromptFeedback?
) {
    /** The text parts of the first candidate, joined by spaces; null when there is no candidate. */
    val text: String?
        get() = candidates.firstOrNull()?.content?.parts?.filterIsInstance<PublicTextPart>()?.joinToString(" ") { it.text }
}

class PublicCandidate(val content: PublicContent, val finishReason: FinishReason?)

class PublicPromptFeedback(val blockReason: BlockReason?)

enum class FinishReason { UNKNOWN, UNSPECIFIED, STOP, MAX_TOKENS, SAFETY, RECITATION, OTHER }

enum class BlockReason { UNKNOWN, UNSPECIFIED, SAFETY, OTHER }

class PublicCountTokensResponse(val totalTokens: Int)
