/*
 * Shared constants: a coroutine name for call contexts and an attribute key for client
 * configuration.
 */
package app.core;

import kotlinx.coroutines.CoroutineName;
import io.ktor.util.AttributeKey;

public abstract class EngineAttributes {
    public static final CoroutineName callContextKey = new CoroutineName("call-context");
    public static final AttributeKey clientConfigKey = new AttributeKey("client-config");
}
