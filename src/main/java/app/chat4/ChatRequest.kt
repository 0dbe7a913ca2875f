package app.chat4

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.collections.MessageBody
import H0.DatabaseProvider
import W2.ViewBindings
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * Runs one chat turn: rebuilds the session from history, sends userMessage, appends both turns to
 * history and posts the outcome.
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
    suspend fun execute() {
        try {
            val safetySettings = listOf(
                r1.D_2(
                    r1.s_2.HARASSMENT,
                    r1.c_2.LOW_AND_ABOVE
                ),
                r1.D_2(
                    r1.s_2.HATE_SPEECH,
                    r1.c_2.LOW_AND_ABOVE
                ),
                r1.D_2(
                    r1.s_2.SEXUALLY_EXPLICIT,
                    r1.c_2.NONE
                ),
                r1.D_2(
                    r1.s_2.DANGEROUS_CONTENT,
                    r1.c_2.LOW_AND_ABOVE
                )
            )
            val generationConfig = ViewBindings.defaultConfig()
            val chatHistory = ArrayList<r1.g>()
            // Each entry must hold string "role" and "content" keys; getString throws if either is
            // missing.
            for (i in 0 until history.length()) {
                val role = history.getJSONObject(i).getString("role")
                val content = history.getJSONObject(i).getString("content")
                chatHistory.add(DatabaseProvider.buildMessage(role, MessageBody(content, 2)))
            }
            // Only exactly 0.85 or 0.15 selects its branch; any other ratio, even a close one,
            // takes the default.
            val systemText = when (ratio) {
                0.85 -> {
                    val text1 = context.getString(2131820903)
                    val text2 = context.getString(2131820909)
                    // An unrecognised length leaves text3 empty, so the instruction ends in a
                    // trailing space.
                    val text3 = when (length) {
                        "normal" -> context.getString(2131820907)
                        "short" -> context.getString(2131820908)
                        "long" -> context.getString(2131820906)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }

                0.15 -> {
                    val text1 = context.getString(2131820903)
                    val text2 = context.getString(2131820909)
                    val text3 = when (length) {
                        "normal" -> context.getString(2131820913)
                        "short" -> context.getString(2131820914)
                        "long" -> context.getString(2131820912)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }

                else -> {
                    val text1 = context.getString(2131820903)
                    val text2 = context.getString(2131820909)
                    // This branch has no "normal" case, so "normal" also gives an empty third
                    // part.
                    val text3 = when (length) {
                        "short" -> context.getString(2131820905)
                        "long" -> context.getString(2131820904)
                        else -> ""
                    }
                    "$text1 $text2 $text3"
                }
            }
            val systemInstruction = DatabaseProvider.buildMessage("user", MessageBody(
                systemText
            , 4))
            val generativeModel = q1.e_2(modelName, apiKey, generationConfig, safetySettings, systemInstruction)
            val chatSession = generativeModel.d(chatHistory)
            val userContent = DatabaseProvider.buildMessage("user", MessageBody(userMessage, 3))
            val response = chatSession.b(userContent)
            // Tokens of the conversation held by the session plus the new question
            val promptTokens = generativeModel.b(*chatSession.a().toTypedArray(), userContent)
            val answer = response.a()
            // A null answer posts nothing and leaves history unchanged.
            if (answer != null) {
                val userJson = JSONObject()
                userJson.put("role", "user")
                userJson.put("content", userMessage)
                val modelJson = JSONObject()
                modelJson.put("role", "model")
                modelJson.put("content", answer)
                // This mutates the caller's array, so the history passed in now holds this turn
                // and is also posted as historyArray.
                history.put(userJson)
                history.put(modelJson)
                val modelContent = DatabaseProvider.buildMessage("user", MessageBody(answer, 1))
                val tokenResult = generativeModel.b(modelContent)
                // Token counts are converted to costs; each part costs at least 1
                val inputCost = promptTokens.a.toDouble() * 0.004166666666666667
                val outputCost = tokenResult.a.toDouble() * 0.008333333333333333
                val cost1 = if (inputCost < 1.0) 1L else inputCost.roundToLong()
                val cost2 = if (outputCost < 1.0) 1L else outputCost.roundToLong()
                val totalCost = cost1 + cost2
                val cost = if (totalCost < 1L) 1L else totalCost
                // Seconds since the epoch, rounded, so 1500 ms becomes 2.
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
        } catch (ex: r1.w_2) {
            post(Empty.INSTANCE)
        } catch (ex: r1.B_2) {
            post(Empty.INSTANCE)
        } catch (ex: r1.y_2) {
            post(ShowFilterAlert(ex.message.toString()))
        } catch (ex: r1.r_2) {
            // Ignored; the job is still cleared below
        }
        // Reached after success, a null answer, or any of the four caught exceptions.
        viewModel.clearJob()
    }

    private fun post(update: ChatUiState) {
        // Publishing runs in its own coroutine, so execute reaches clearJob without waiting for
        // the emit.
        viewModel.viewModelScope.launch { StateUpdater(viewModel, update).publish() }
    }

}
