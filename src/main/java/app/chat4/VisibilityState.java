package app.chat4;

/**
 * State of the question panel: Visible (question and model shown) or Hidden.
 */
public abstract class VisibilityState {
}
