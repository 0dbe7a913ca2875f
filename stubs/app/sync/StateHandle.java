// Stand-in for the shrunk build's name of kotlinx.coroutines.sync.Mutex (kotlinx-coroutines), the type of a
// slot of queryPurchases' saved state.
package app.sync;

public interface StateHandle extends kotlinx.coroutines.sync.Mutex {
}
