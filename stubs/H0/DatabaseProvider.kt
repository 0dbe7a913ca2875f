// Stand-in under a made-up name for the generative AI SDK's content(role) { ... } function (not served here):
// builds a Content of the given role, filled by the given block (an app.collections.MessageBody).
package H0

import types.PublicContent

object DatabaseProvider {
    @JvmStatic
    fun buildMessage(role: String, init: (PublicContent.Builder) -> Unit): PublicContent {
        val builder = PublicContent.Builder()
        builder.role = role
        init(builder)
        return builder.build()
    }
}
