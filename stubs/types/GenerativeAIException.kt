// Stand-in for the Google generative AI SDK (not served here): its public exceptions (type.GoogleGenerativeAIException
// and subclasses), under the names the tree's GenerativeModel copy uses. GenerativeAIFailure stands for the SDK's
// failures that carry only a message (server, serialization, API key, location, timeout, quota, unknown).
package types

open class GenerativeAIException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class GenerativeAIFailure(message: String, cause: Throwable?) : GenerativeAIException(message, cause)

class InvalidStateFailure(message: String, cause: Throwable?) : GenerativeAIException(message, cause)

class PublicPromptBlockedException(val response: PublicGenerateContentResponse, cause: Throwable?) :
    GenerativeAIException("Prompt was blocked: ${response.promptFeedback?.blockReason?.name}", cause)

class PublicResponseStoppedException(val response: PublicGenerateContentResponse, cause: Throwable?) :
    GenerativeAIException("Content generation stopped. Reason: ${response.candidates.firstOrNull()?.finishReason?.name}", cause)
