// Stand-in for the shrunk name of kotlinx.coroutines.CoroutineScope (kotlinx-coroutines-core): implementers are real scopes.
package A5;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
