/*
 * A LoadState singleton with no data, shared through INSTANCE.
 */
package app.auth;

public final class Loading extends LoadState {
   public static final Loading INSTANCE = new Loading();
}
