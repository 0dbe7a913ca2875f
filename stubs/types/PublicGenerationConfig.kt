// Stand-in for the Google generative AI SDK (not served here): its public type.GenerationConfig. A null value
// is left out of the request, so the service's default stands.
package types

class PublicGenerationConfig(
    val temperature: Float? = null,
    val topK: Int? = null,
    val topP: Float? = null,
    val candidateCount: Int? = null,
    val maxOutputTokens: Int? = null,
    val stopSequences: List<String>? = null
)
