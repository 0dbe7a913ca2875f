/*
 * Engine contract: a closable coroutine scope that reports its capability set.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import java.io.Closeable;
import java.util.Set;

public interface HttpEngine extends CoroutineScope, Closeable {
    Set getCapabilities();
}
