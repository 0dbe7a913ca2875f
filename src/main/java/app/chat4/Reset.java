/*
 * UI event singleton with no data, compared by identity.
 */
package app.chat4;

public final class Reset extends UiEvent {

    public static final Reset INSTANCE = new Reset();
}
