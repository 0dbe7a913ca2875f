// Stand-in for the Google generative AI SDK's "common" module (not served here): where and how long requests go.
package com.google.ai.client.generativeai.common

class RequestOptions(
    val timeoutMillis: Long?,
    val apiVersion: String,
    val endpoint: String = "https://generativelanguage.googleapis.com"
)
