// Stand-in for the shrunk build's name of kotlin.jvm.internal.Lambda (Kotlin stdlib): the base of the app's
// function classes; the constructor takes the arity of their invoke.
package internal;

import kotlin.jvm.internal.Lambda;

public abstract class ResultHolder extends Lambda<Object> {
    protected ResultHolder(int arity) {
        super(arity);
    }
}
