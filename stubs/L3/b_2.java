// Stand-in for the shrunk name of Ktor's KtorCallContextElement.Companion (ktor-client-core): the one
// CoroutineContext.Key all CallContextElements share.
package L3;

import kotlin.coroutines.CoroutineContext;

public final class b_2 implements CoroutineContext.Key {
}
