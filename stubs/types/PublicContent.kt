// Stand-in for the Google generative AI SDK (com.google.ai.client.generativeai, not served here): its public
// type.Content (a role and its parts), under the name the tree's GenerativeModel copy uses. Its Builder is what
// the SDK's content(role) { text(...) } fills.
package types

class PublicContent(val role: String? = "user", val parts: List<PublicPart>) {

    class Builder {
        var role: String? = "user"
        val parts = ArrayList<PublicPart>()

        fun text(text: String): Builder {
            parts.add(PublicTextPart(text))
            return this
        }

        fun build(): PublicContent = PublicContent(role, parts)
    }
}

/** The SDK's type.Part; this app only sends and reads text parts. */
interface PublicPart

class PublicTextPart(val text: String) : PublicPart

/** The SDK's content(role) { ... }: a Content of the given role, filled by the given block. */
fun content(role: String? = "user", init: (PublicContent.Builder) -> Unit): PublicContent {
    val builder = PublicContent.Builder()
    builder.role = role
    init(builder)
    return builder.build()
}
