/*
 * Field-less ChatState singleton, always used through INSTANCE.
 */
package app.chat4;

public final class Failure extends ChatState {
    public static final Failure INSTANCE = new Failure();
}
