// Stand-in under a made-up name for the app's generationConfig { } of the generative AI SDK (not served here).
// Its values are not known (the chosen temperature is not passed to Gemini): none is set, so the service's
// defaults stand.
package W2

import types.PublicGenerationConfig

object ViewBindings {
    @JvmStatic
    fun defaultConfig(): PublicGenerationConfig = PublicGenerationConfig()
}
