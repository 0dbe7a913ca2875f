/*
 * Field-less ChatState singleton; callers share the one INSTANCE.
 */
package app.chat4;

public final class Idle extends ChatState {
    public static final Idle INSTANCE = new Idle();
}
