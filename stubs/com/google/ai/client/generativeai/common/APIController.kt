// Stand-in for the Google generative AI SDK's "common" module (not served here): its APIController, the HTTP
// client of one model. It posts to {endpoint}/{apiVersion}/models/{model}:generateContent or :countTokens with the
// API key in the x-goog-api-key header, through OkHttp with app.network.ApiHosts' interceptor (unset, the
// requests go to the endpoint named here), and turns failures into the SDK's exceptions.
package com.google.ai.client.generativeai.common

import app.network.ApiHosts
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class APIController(
    private val key: String,
    model: String,
    private val requestOptions: RequestOptions,
    private val apiClient: String
) {
    // "gemini-1.5-flash-latest" is sent as "models/gemini-1.5-flash-latest"; a name with a slash is kept.
    private val model: String = if (model.contains("/")) model else "models/$model"

    private val client: OkHttpClient = requestOptions.timeoutMillis.let {
        if (it == null) CLIENT else CLIENT.newBuilder().callTimeout(it, TimeUnit.MILLISECONDS).build()
    }

    suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse =
        GenerateContentResponse.fromJson(post("generateContent", request.toJson()))

    suspend fun countTokens(request: CountTokensRequest): CountTokensResponse =
        CountTokensResponse(post("countTokens", request.toJson()).getInt("totalTokens"))

    private suspend fun post(method: String, body: JSONObject): JSONObject {
        val request = Request.Builder()
            .url("${requestOptions.endpoint}/${requestOptions.apiVersion}/$model:$method")
            .header("x-goog-api-key", key)
            .header("x-goog-api-client", apiClient)
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()
        val reply: Pair<Int, String> = try {
            send(client.newCall(request))
        } catch (e: CancellationException) {
            throw e
        } catch (e: InterruptedIOException) {
            throw RequestTimeoutException("The request failed to complete in the allotted time.", e)
        } catch (e: IOException) {
            throw UnknownException("Something unexpected happened.", e)
        }
        if (reply.first !in 200..299) {
            throw errorOf(reply.first, reply.second)
        }
        try {
            return JSONObject(reply.second)
        } catch (e: JSONException) {
            throw SerializationException("Something went wrong while trying to deserialize a response from the server.", e)
        }
    }

    /** Status code and body text of the call; cancelling the coroutine cancels the call. */
    private suspend fun send(call: Call): Pair<Int, String> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val reply = response.use { it.code to it.body!!.string() }
                    continuation.resume(reply)
                } catch (e: IOException) {
                    continuation.resumeWithException(e)
                }
            }
        })
    }

    /** The exception for an error reply ({"error": {"message": ...}}), by what its message says. */
    private fun errorOf(code: Int, text: String): GoogleGenerativeAIException {
        val message = try {
            JSONObject(text).getJSONObject("error").optString("message", text)
        } catch (e: JSONException) {
            text
        }
        return when {
            message.contains("API key not valid") -> InvalidAPIKeyException(message)
            message.contains("User location is not supported") -> UnsupportedUserLocationException()
            message.contains("quota", ignoreCase = true) -> QuotaExceededException(message)
            else -> ServerException("Unexpected Response:\n$code $message")
        }
    }

    companion object {
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
        private val CLIENT: OkHttpClient = OkHttpClient.Builder().addInterceptor(ApiHosts.INTERCEPTOR).build()
    }
}
