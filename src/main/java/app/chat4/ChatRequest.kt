/*
 * Runs one chat turn against a generative model. It rebuilds the stored JSON history as model
 * content, builds a system instruction from string resources chosen by ratio and length, and sends
 * the user message. When the answer is not null, it appends the exchange to history, turns token
 * counts into costs and posts a ChatSuccess. Handled failures post Empty or a filter alert
 * instead, and the view model's job is cleared at the end of execute.
 */
package app.chat4

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.collections.MessageBody
import ai.generative.model.GenerativeModel
import types.BlockThreshold
import types.GenerativeAIFailure
import types.HarmCategory
import types.InvalidStateFailure
import types.PublicContent
import types.PublicGenerationConfig
import types.PublicPromptBlockedException
import types.PublicResponseStoppedException
import types.PublicSafetySetting
import types.content
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.roundToLong
import com.zalrodor.oakai.R

/**
 * Holds everything one request needs. history belongs to the caller and is changed in place: it
 * gains two entries per successful turn, and the same array is handed to ChatSuccess.
 */
internal class ChatRequest(
    private val history: JSONArray,
    private val ratio: Double,
    private val context: Context,
    private val length: String,
    private val modelName: String,
    private val apiKey: String,
    private val viewModel: TaskViewModel,
    private val userMessage: String,
) {
    /**
     * Must run in a coroutine. Results reach the UI only through post, which launches separately,
     * so a state may be emitted after clearJob has already run.
     */
    suspend fun execute() {
        try {
            val safetySettings = listOf(
                PublicSafetySetting(
                    HarmCategory.HARASSMENT,
                    BlockThreshold.LOW_AND_ABOVE
                ),
                PublicSafetySetting(
                    HarmCategory.HATE_SPEECH,
                    BlockThreshold.LOW_AND_ABOVE
                ),
                PublicSafetySetting(
                    HarmCategory.SEXUALLY_EXPLICIT,
                    BlockThreshold.NONE
                ),
                PublicSafetySetting(
                    HarmCategory.DANGEROUS_CONTENT,
                    BlockThreshold.LOW_AND_ABOVE
                )
            )
            val generationConfig = PublicGenerationConfig()
            val chatHistory = ArrayList<PublicContent>()
            // Each history element needs string role and content fields; a missing field makes
            // getString throw JSONException.
            for (i in 0 until history.length()) {
                val role = history.getJSONObject(i).getString("role")
                val content = history.getJSONObject(i).getString("content")
                chatHistory.add(content(role, MessageBody(content, 2)))
            }
            // ratio is compared by exact Double equality, so only values equal to 0.85 or 0.15
            // pick those branches; 0.850001, for example, falls to else.
            val systemText = when (ratio) {
                0.85 -> {
                    val text1 = context.getString(R.string.system_SystemPromptIntro)
                    val text2 = context.getString(R.string.systemPrompts_IsGemini)
                    val text3 = when (length) {
                        "normal" -> context.getString(R.string.systemPrompts_ModerateResponses)
                        "short" -> context.getString(R.string.systemPrompts_BriefResponses)
                        "long" -> context.getString(R.string.systemPrompts_DetailedResponses)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }

                0.15 -> {
                    val text1 = context.getString(R.string.system_SystemPromptIntro)
                    val text2 = context.getString(R.string.systemPrompts_IsGemini)
                    val text3 = when (length) {
                        "normal" -> context.getString(R.string.systemPrompts_ModerateSpecific)
                        "short" -> context.getString(R.string.systemPrompts_BriefResponsesSpecific)
                        "long" -> context.getString(R.string.systemPrompts_DetailedResponsesSpecific)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }

                else -> {
                    val text1 = context.getString(R.string.system_SystemPromptIntro)
                    val text2 = context.getString(R.string.systemPrompts_IsGemini)
                    // This branch has no "normal" case, so normal, like any unknown length, adds
                    // empty text and leaves a trailing space in the prompt.
                    val text3 = when (length) {
                        "short" -> context.getString(R.string.systemPrompts_BriefSuggestions)
                        "long" -> context.getString(R.string.systemPrompts_DetailedSuggestions)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }
            }
            val systemInstruction = content("user", MessageBody(
                systemText
            , 4))
            val generativeModel = GenerativeModel(modelName, apiKey, generationConfig, safetySettings, systemInstruction)
            val chatSession = generativeModel.startChat(chatHistory)
            val userContent = content("user", MessageBody(userMessage, 3))
            val response = chatSession.sendMessage(userContent)
            // Tokens of the conversation held by the session plus the new question
            val promptTokens = generativeModel.countTokens(*chatSession.history.toTypedArray(), userContent)
            val answer = response.text
            // A null answer posts nothing and leaves history untouched; execute still reaches
            // clearJob.
            if (answer != null) {
                val userJson = JSONObject()
                userJson.put("role", "user")
                userJson.put("content", userMessage)
                val modelJson = JSONObject()
                modelJson.put("role", "model")
                modelJson.put("content", answer)
                // The user entry goes in before the model entry, keeping the role order that the
                // loop above reads back on the next request.
                history.put(userJson)
                history.put(modelJson)
                // The answer is wrapped only to count its output tokens; this content is never
                // sent.
                val modelContent = content("user", MessageBody(answer, 1))
                val tokenResult = generativeModel.countTokens(modelContent)
                // Token counts are converted to costs; each part costs at least 1
                val inputCost = promptTokens.totalTokens.toDouble() * 0.004166666666666667
                val outputCost = tokenResult.totalTokens.toDouble() * 0.008333333333333333
                // Worked example: 1000 prompt tokens give 4.17, rounded to 4; 100 tokens give
                // 0.42, raised to 1. An output of 600 tokens gives 5.0, so cost2 is 5.
                val cost1 = if (inputCost < 1.0) 1L else inputCost.roundToLong()
                val cost2 = if (outputCost < 1.0) 1L else outputCost.roundToLong()
                val totalCost = cost1 + cost2
                val cost = if (totalCost < 1L) 1L else totalCost
                val timestamp = (System.currentTimeMillis() / 1000.0).roundToLong()
                post(
                    ChatSuccess(
                        modelName,
                        ratio,
                        length,
                        userMessage,
                        answer,
                        timestamp,
                        history,
                        cost1,
                        cost2,
                        cost
                    )
                )
            }
        } catch (ex: GenerativeAIFailure) {
            post(Empty.INSTANCE)
        } catch (ex: InvalidStateFailure) {
            post(Empty.INSTANCE)
        } catch (ex: PublicPromptBlockedException) {
            // message may be null; toString then yields the text "null".
            post(ShowFilterAlert(ex.message.toString()))
        } catch (ex: PublicResponseStoppedException) {
            // Ignored; the job is still cleared below
        }
        // Reached after a success, after a null answer and after each of the four handled
        // exceptions; any other exception skips it.
        viewModel.clearJob()
    }

    /**
     * Fire-and-forget: the launch is not awaited, so execute continues before the update is
     * emitted.
     */
    private fun post(update: ChatUiState) {
        viewModel.viewModelScope.launch { StateUpdater(viewModel, update).publish() }
    }

}
