// Stand-in for the Google generative AI SDK (not served here): its public type.SafetySetting with the
// HarmCategory and BlockThreshold values the app sets.
package types

class PublicSafetySetting(val harmCategory: HarmCategory, val threshold: BlockThreshold)

enum class HarmCategory { HARASSMENT, HATE_SPEECH, SEXUALLY_EXPLICIT, DANGEROUS_CONTENT }

enum class BlockThreshold { LOW_AND_ABOVE, NONE }
