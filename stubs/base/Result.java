// Stands in for kotlin.Result (Kotlin stdlib), whose inline-class members Java cannot call: the
// outcome of an operation, holding either the value or a failure (kotlin.Result.Failure) with the exception.
package base;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull: the exception of a failed value, or null for a successful one. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
