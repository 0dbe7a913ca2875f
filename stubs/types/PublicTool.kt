// Stand-in for the Google generative AI SDK (not served here): its public type.Tool. The tree's GenerativeModel
// always sends no tools, so a tool carries nothing here.
package types

class PublicTool
