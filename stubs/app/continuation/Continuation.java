// Stand-in for the shrunk build's name of kotlin.coroutines.Continuation (Kotlin stdlib).
package app.continuation;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
