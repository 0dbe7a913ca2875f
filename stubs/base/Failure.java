// Stands in for kotlin.Result.Failure (Kotlin stdlib): the value of a failed base.Result.
package base;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
