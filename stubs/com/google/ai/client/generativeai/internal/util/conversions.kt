// Stand-in for the Google generative AI SDK (not served here): its conversions between the public types (the
// names the tree's GenerativeModel copy uses, package types) and the wire types of the "common" module.
// In the SDK these are internal; here they are public so the copy can call them.
package com.google.ai.client.generativeai.internal.util

import com.google.ai.client.generativeai.common.CountTokensResponse
import com.google.ai.client.generativeai.common.GenerateContentResponse
import com.google.ai.client.generativeai.common.client.GenerationConfig
import com.google.ai.client.generativeai.common.client.Tool
import com.google.ai.client.generativeai.common.shared.Content
import com.google.ai.client.generativeai.common.shared.SafetySetting
import com.google.ai.client.generativeai.common.shared.TextPart
import types.BlockReason
import types.BlockThreshold
import types.FinishReason
import types.PublicCandidate
import types.PublicContent
import types.PublicCountTokensResponse
import types.PublicGenerateContentResponse
import types.PublicGenerationConfig
import types.PublicPromptFeedback
import types.PublicSafetySetting
import types.PublicTextPart
import types.PublicTool
import types.RequestOptions
import com.google.ai.client.generativeai.common.RequestOptions as InternalRequestOptions

/**
 * Each part is cast to a text part, so any other part type throws here, while the SDK also
 * converts image, blob and function-call parts.
 */
fun PublicContent.toInternal(): Content =
    Content(role, parts.map { TextPart((it as PublicTextPart).text) })

fun PublicSafetySetting.toInternal(): SafetySetting =
    SafetySetting(
        "HARM_CATEGORY_" + harmCategory.name,
        when (threshold) {
            BlockThreshold.LOW_AND_ABOVE -> "BLOCK_LOW_AND_ABOVE"
            BlockThreshold.NONE -> "BLOCK_NONE"
        }
    )

fun PublicGenerationConfig.toInternal(): GenerationConfig =
    GenerationConfig(temperature, topP, topK, candidateCount, maxOutputTokens, stopSequences)

/**
 * Function declarations are dropped in this stub, but the SDK carries them into the request.
 */
fun PublicTool.toInternal(): Tool = Tool()

fun RequestOptions.toInternal(): InternalRequestOptions = InternalRequestOptions(timeout, apiVersion)

/**
 * Non-text parts are filtered out here, while the SDK keeps them.
 */
fun Content.toPublic(): PublicContent =
    PublicContent(role, parts.filterIsInstance<TextPart>().map { PublicTextPart(it.text) })

fun GenerateContentResponse.toPublic(): PublicGenerateContentResponse =
    PublicGenerateContentResponse(
        candidates.orEmpty().map {
            PublicCandidate(
                it.content?.toPublic() ?: PublicContent("model", emptyList()),
                it.finishReason?.let { reason -> finishReasonOf(reason) }
            )
        },
        promptFeedback?.let { feedback -> PublicPromptFeedback(feedback.blockReason?.let { blockReasonOf(it) }) }
    )

fun CountTokensResponse.toPublic(): PublicCountTokensResponse = PublicCountTokensResponse(totalTokens)

private fun finishReasonOf(name: String): FinishReason = when (name) {
    "FINISH_REASON_UNSPECIFIED" -> FinishReason.UNSPECIFIED
    else -> FinishReason.entries.firstOrNull { it.name == name } ?: FinishReason.UNKNOWN
}

private fun blockReasonOf(name: String): BlockReason = when (name) {
    "BLOCKED_REASON_UNSPECIFIED" -> BlockReason.UNSPECIFIED
    else -> BlockReason.entries.firstOrNull { it.name == name } ?: BlockReason.UNKNOWN
}
