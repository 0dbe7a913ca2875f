// Made-up names ChatRequest uses for the generative AI SDK's public types (the SDK is not served here; its
// stand-ins are in package types): g = Content, D_2 = SafetySetting, s_2 = HarmCategory, c_2 = BlockThreshold,
// and the exceptions a turn can end in: w_2 = a failure with a message (server, key, timeout, ...),
// B_2 = invalid state, y_2 = prompt blocked, r_2 = response stopped.
package r1

typealias g = types.PublicContent
typealias D_2 = types.PublicSafetySetting
typealias s_2 = types.HarmCategory
typealias c_2 = types.BlockThreshold
typealias w_2 = types.GenerativeAIFailure
typealias B_2 = types.InvalidStateFailure
typealias y_2 = types.PublicPromptBlockedException
typealias r_2 = types.PublicResponseStoppedException
