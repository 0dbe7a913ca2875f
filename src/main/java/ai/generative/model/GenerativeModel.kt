/*
 * Wraps a remote generative-model API. The init block builds one APIController from the key and
 * model name, and each call converts public content and settings into the library's internal
 * types, sends them through that controller, and converts the reply back. generateContent checks
 * each reply with validateResponse and turns every thrown error into one of the public exception
 * types, while countTokens converts only the library's own exceptions. The system instruction is
 * stored with its role forced to "system", and tools is set to null. startChat hands this model
 * and a copy of the history to ChatSession.
 */
package ai.generative.model

import kotlinx.coroutines.TimeoutCancellationException

import com.google.ai.client.generativeai.common.APIController
import com.google.ai.client.generativeai.common.CountTokensRequest
import com.google.ai.client.generativeai.common.CountTokensResponse
import com.google.ai.client.generativeai.common.GenerateContentRequest
import com.google.ai.client.generativeai.common.GenerateContentResponse
import com.google.ai.client.generativeai.common.GoogleGenerativeAIException
import com.google.ai.client.generativeai.common.InvalidAPIKeyException
import com.google.ai.client.generativeai.common.InvalidStateException
import com.google.ai.client.generativeai.common.PromptBlockedException
import com.google.ai.client.generativeai.common.QuotaExceededException
import com.google.ai.client.generativeai.common.RequestTimeoutException
import com.google.ai.client.generativeai.common.ResponseStoppedException
import com.google.ai.client.generativeai.common.SerializationException
import com.google.ai.client.generativeai.common.ServerException
import com.google.ai.client.generativeai.common.UnknownException
import com.google.ai.client.generativeai.common.UnsupportedUserLocationException
import com.google.ai.client.generativeai.common.client.GenerationConfig
import com.google.ai.client.generativeai.common.client.Tool
import com.google.ai.client.generativeai.common.shared.Content
import com.google.ai.client.generativeai.common.shared.SafetySetting
import com.google.ai.client.generativeai.internal.util.toInternal
import com.google.ai.client.generativeai.internal.util.toPublic

import types.FinishReason
import types.GenerativeAIException
import types.GenerativeAIFailure
import types.InvalidStateFailure
import types.PublicContent
import types.PublicGenerateContentResponse
import types.PublicGenerationConfig
import types.PublicPromptBlockedException
import types.PublicResponseStoppedException
import types.PublicSafetySetting
import types.PublicTool
import types.RequestOptions

/**
 * The systemInstruction parameter is non-null, but the property of the same name is nullable. The
 * property always receives a rebuilt copy of the parameter in init.
 */
class GenerativeModel(
    val modelName: String,
    apiKey: String,
    val generationConfig: PublicGenerationConfig?,
    val safetySettings: List<PublicSafetySetting>?,
    systemInstruction: PublicContent
) {
    /**
     * These three properties get their only assignment in init, so they hold the same values for
     * the model's whole life.
     */
    val systemInstruction: PublicContent?
    val tools: List<PublicTool>?
    val apiController: APIController

    /**
     * Builds the request with toRequest, sends it, and converts the reply. It then runs
     * validateResponse, whose failures are GenerativeAIException instances and so leave through
     * the first catch branch unchanged.
     */
    suspend fun generateContent(vararg prompt: PublicContent) = try {
        val generateContent: GenerateContentResponse = apiController.generateContent(this.toRequest(*prompt))
        val publicGenerateContentResponse = generateContent.toPublic()
        Companion.validateResponse(publicGenerateContentResponse)
        publicGenerateContentResponse
    } catch (e: Throwable) {
        // Every branch produces a value that is thrown, so the caller only ever sees public
        // exception types.
        throw when (e) {
            is GenerativeAIException -> e
            is GoogleGenerativeAIException -> {
                // str2 is the message used by each branch below whenever the library exception has
                // a null message.
                val str2: String = ""
                when (e) {
                    is SerializationException -> {
                        val message = e.message
                        val str = if (message == null) str2 else message
                        // Serialization, server, timeout, unknown and quota failures keep the
                        // original exception's cause, not the exception itself.
                        GenerativeAIFailure(str, e.cause)
                    }
                    is ServerException -> {
                        val message2 = e.message
                        val str3 = if (message2 == null) str2 else message2
                        GenerativeAIFailure(str3, e.cause)
                    }
                    is InvalidAPIKeyException -> {
                        // An invalid key is reported with no cause attached.
                        val msgSplit: String? = e.message
                        GenerativeAIFailure(
                            if (msgSplit == null) str2 else msgSplit,
                            null as Throwable?
                        )
                    }
                    is PromptBlockedException -> PublicPromptBlockedException(
                        e.response.toPublic(),
                        e.cause
                    )
                    is UnsupportedUserLocationException -> GenerativeAIFailure(
                        "User location is not supported for the API use.",
                        e.cause
                    )
                    is InvalidStateException -> {
                        val message3 = e.message
                        val str4 = if (message3 == null) str2 else message3
                        // Unlike most branches, this one passes the library exception itself as
                        // the cause.
                        InvalidStateFailure(str4, e)
                    }
                    is ResponseStoppedException -> PublicResponseStoppedException(
                        e.response.toPublic(),
                        e.cause
                    )
                    is RequestTimeoutException -> {
                        val message4 = e.message
                        val str5 = if (message4 == null) str2 else message4
                        GenerativeAIFailure(str5, e.cause)
                    }
                    is UnknownException -> {
                        val message5 = e.message
                        val str6 = if (message5 == null) str2 else message5
                        GenerativeAIFailure(str6, e.cause)
                    }
                    is QuotaExceededException -> {
                        val message6 = e.message
                        val str7 = if (message6 == null) str2 else message6
                        GenerativeAIFailure(str7, e.cause)
                    }
                    else -> {
                        val message7 = e.message
                        val str8 = if (message7 == null) str2 else message7
                        // Any other library exception is also kept as the cause.
                        GenerativeAIFailure(str8, e)
                    }
                }
            }
            else -> if (e is TimeoutCancellationException) {
                // TimeoutCancellationException gets a fixed message, and no cause is attached.
                GenerativeAIFailure(
                    "The request failed to complete in the allotted time.",
                    null as Throwable?
                )
            } else {
                // Any throwable that is neither a library exception nor a timeout is wrapped with
                // itself as the cause.
                GenerativeAIFailure("Something unexpected happened.", e)
            }
        }
    }

    /**
     * Converts each public piece into its internal type in order. For example, two prompts with
     * null safetySettings give a request with two contents and a null safety list.
     */
    fun toRequest(vararg content: PublicContent): GenerateContentRequest {
        val list = ArrayList<Content>(content.size)
        for (prompt in content) {
            val internal: Content = prompt.toInternal()
            list.add(internal)
        }
        // When safetySettings is null, the request gets null for this field rather than an empty
        // list.
        val mutableList = safetySettings
        val arrayList: ArrayList<SafetySetting>?
        if (mutableList != null) {
            val arrayList2 = ArrayList<SafetySetting>(mutableList.size)
            for (safetySetting in mutableList) {
                val internal3: SafetySetting = safetySetting.toInternal()
                arrayList2.add(internal3)
            }
            arrayList = arrayList2
        } else {
            arrayList = null
        }
        val publicGenerationConfig = generationConfig
        val generationConfig: GenerationConfig? = publicGenerationConfig?.toInternal()
        val mutableList3 = tools
        // Because init sets tools to null, this stays null for every request this class builds.
        var mutableList4: ArrayList<Tool>? = null
        if (mutableList3 != null) {
            val arrayList3 = ArrayList<Tool>(mutableList3.size)
            for (publicTool in mutableList3) {
                val internal2: Tool = publicTool.toInternal()
                arrayList3.add(internal2)
            }
            mutableList4 = arrayList3
        }
        val publicContent = systemInstruction
        val internal4 = publicContent?.toInternal()
        // Arguments are positional: model name, contents, safety settings, generation config,
        // tools, a null sixth argument, then the system instruction.
        val generateContentRequest = GenerateContentRequest(
            this.modelName,
            list,
            arrayList,
            generationConfig,
            mutableList4,
            null,
            internal4
        )
        return generateContentRequest
    }

    /**
     * Counts tokens for the given content without building a full request, so settings and the
     * system instruction are not sent.
     */
    suspend fun countTokens(vararg content: PublicContent) = try {
        val list = ArrayList<Content>(content.size)
        for (prompt in content) {
            val internal: Content = prompt.toInternal()
            list.add(internal)
        }
        val countTokensRequest = CountTokensRequest(this.modelName, list)
        val countTokens: CountTokensResponse = apiController.countTokens(countTokensRequest)
        countTokens.toPublic()
    } catch (e: GoogleGenerativeAIException) {
        // As in generateContent, a library failure (key, quota, timeout, ...) reaches the caller
        // as the public failure type.
        throw GenerativeAIFailure(e.message ?: "", e.cause)
    }

    /**
     * toList copies the history, so later changes to the caller's ArrayList do not reach the
     * session.
     */
    fun startChat(history: ArrayList<PublicContent>): ChatSession {
        val mutableList = history.toList()
        val chatSession = ChatSession(
            this,
            mutableList
        )
        return chatSession
    }

    companion object {
        // Throws when the response has no content, was blocked, or finished for a reason other than STOP.
        fun validateResponse(response: PublicGenerateContentResponse): Unit {
            val promptFeedback = response.promptFeedback
            // A reply with no candidates passes this check if promptFeedback is present. It then
            // also passes the later checks when blockReason is null.
            if (response.candidates.isEmpty() && promptFeedback == null) {
                throw GenerativeAIFailure(
                    "Error deserializing response, found no valid fields",
                    null as Throwable?
                )
            }
            // A block reason wins even when candidates are present.
            if (promptFeedback != null && promptFeedback.blockReason != null) {
                throw PublicPromptBlockedException(response, null as Throwable?)
            }
            val iteratorCopy = response.candidates
            val arrayList = ArrayList<FinishReason>()
            // Candidates whose finishReason is null are skipped. For example, [STOP, null] passes,
            // while [STOP, null, MAX_TOKENS] throws the stopped exception.
            for (candidate in iteratorCopy) {
                val finishReason = candidate.finishReason
                if (finishReason != null) {
                    arrayList.add(finishReason)
                }
            }
            val first = arrayList.firstOrNull { it != FinishReason.STOP }
            if (first != null) {
                throw PublicResponseStoppedException(response, null as Throwable?)
            }
            return
        }
    }

    init {
        // Requests use default RequestOptions, because the constructor offers no way to pass other
        // options.
        val requestOptions = RequestOptions()
        // Only the parts of the given instruction are kept, and any role it had is replaced by
        // "system".
        this.systemInstruction = PublicContent(
            "system",
            systemInstruction.parts
        )
        this.tools = null
        // The controller gets the key, the model name, the converted options and a fixed client
        // identifier string.
        val obj = APIController(
            apiKey,
            modelName,
            requestOptions.toInternal(),
            "genai-android/0.6.0"
        )
        this.apiController = obj
    }
}
