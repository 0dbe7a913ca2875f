package app.auth;

/**
 * Result of a JSON request handed to a NetworkHelper listener: Success(reply), Loading when the
 * request failed, or Idle when no network was available to send it.
 */
public abstract class LoadState {
}
