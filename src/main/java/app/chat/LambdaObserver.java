/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing every changed value
 * straight to that function. The kind number is stored, but every switch branch does the same
 * thing, so kind changes neither dispatch nor equality nor hashing. Equality and hashing depend
 * only on the wrapped function. As a result, two observers built around the same function count as
 * one observer wherever equals or hashCode is consulted.
 */
package app.chat;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {


    /**
     * Used only to pick a switch branch. All branches behave alike, so any int value gives the
     * same behavior.
     */
    public final int kind;
    /**
     * onChanged and hashCode call this directly, so a null function throws NullPointerException in
     * either of them.
     */
    public final Function1 function;

    public LambdaObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value, null included, is forwarded unchanged, and whatever the function returns is
        // discarded.
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            case 5:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * Returns the same wrapped function in every branch. equals uses it to read the other
     * observer's function.
     */
    public final Function1 getFunction() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            case 5:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {

        // Remains false unless the other object is itself a LambdaObserver.
        boolean equals = false;
        switch (this.kind) {
            case 0:
                // The Observer test is wider than the LambdaObserver test inside it. Any other
                // Observer falls through with false, and a non-Observer returns false at once, so
                // only a LambdaObserver can ever be equal.
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        // The other observer's kind is never compared, so observers of kinds 0 and
                        // 4 around the same function are equal.
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            case 1:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            case 2:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            case 3:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            case 4:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            case 5:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
            default:
                if (obj instanceof Observer) {
                    if (obj instanceof LambdaObserver) {
                        Function1 other = ((LambdaObserver) obj).getFunction();
                        equals = Intrinsics.areEqual(this.function, other);
                    }
                    return equals;
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only the function, which matches equals ignoring kind, so equal observers always
        // share a hash.
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            case 5:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
