/*
 * Visibility state singleton meaning hidden. VisibilityViewModel.hide stores it.
 */
package app.chat4;

public final class Hidden extends VisibilityState {

    public static final Hidden INSTANCE = new Hidden();
}
