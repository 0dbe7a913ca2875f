// Stand-in for the Google generative AI SDK (not served here): its public type.RequestOptions. A null timeout
// (milliseconds) keeps the HTTP client's own timeouts.
package types

class RequestOptions(val timeout: Long? = null, val apiVersion: String = "v1beta")
