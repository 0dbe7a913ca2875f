// Stand-in for the shrunk name of kotlinx.coroutines.CoroutineName (kotlinx-coroutines-core), as EngineAttributes
// builds it (Ktor's CALL_COROUTINE): holds the real CoroutineName.
package A5;

import kotlinx.coroutines.CoroutineName;

public final class F_2 {
    public final CoroutineName name;

    public F_2(String name) {
        this.name = new CoroutineName(name);
    }
}
