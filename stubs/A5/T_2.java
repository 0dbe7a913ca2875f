// Stand-in for the shrunk name of kotlinx.coroutines.DisposableHandle (kotlinx-coroutines-core) as CloseHandler
// holds it: a() = dispose().
package A5;

import kotlinx.coroutines.DisposableHandle;

public final class T_2 {
    public final DisposableHandle handle;

    public T_2(DisposableHandle handle) {
        this.handle = handle;
    }

    public void a() {
        this.handle.dispose();
    }
}
