package app.auth;

/**
 * Outcome of a biometric confirmation: SuccessResult or FailedResult(message).
 */
public abstract class TaskResult {
}
