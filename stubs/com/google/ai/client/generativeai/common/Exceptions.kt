// Stand-in for the Google generative AI SDK's "common" module (not served here): the exceptions its API
// controller and response checks throw.
package com.google.ai.client.generativeai.common

/**
 * Declared open here, so classes outside this file can extend it; in the SDK this base class is
 * sealed, which limits its subclasses to the SDK's own exceptions.
 */
open class GoogleGenerativeAIException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class SerializationException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class ServerException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class InvalidAPIKeyException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class PromptBlockedException(val response: GenerateContentResponse, cause: Throwable? = null) :
    GoogleGenerativeAIException("Prompt was blocked: ${response.promptFeedback?.blockReason}", cause)

class UnsupportedUserLocationException(cause: Throwable? = null) :
    GoogleGenerativeAIException("User location is not supported for the API use.", cause)

class InvalidStateException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class ResponseStoppedException(val response: GenerateContentResponse, cause: Throwable? = null) :
    GoogleGenerativeAIException("Content generation stopped. Reason: ${response.candidates?.firstOrNull()?.finishReason}", cause)

class RequestTimeoutException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class UnknownException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)

class QuotaExceededException(message: String, cause: Throwable? = null) : GoogleGenerativeAIException(message, cause)
