/*
 * A LoadState singleton with no data, shared through INSTANCE.
 */
package app.auth;

public final class Idle extends LoadState {
   public static final Idle INSTANCE = new Idle();
}
