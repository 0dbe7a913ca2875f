package app.chat4;

/**
 * Outcome of fetching an AI API key: AuthSuccess (the key) or Loading (not available).
 */
public abstract class AuthResult {
}
