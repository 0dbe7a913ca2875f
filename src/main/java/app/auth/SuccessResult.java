/*
 * Data-free success outcome; the single INSTANCE serves every success.
 */
package app.auth;

public final class SuccessResult extends TaskResult {
   public static final SuccessResult INSTANCE = new SuccessResult();
}
