/*
 * Holds the attribute key for engine capabilities; loading the class also builds a one-element set
 * with the HTTP timeout plugin and checks that it is not null.
 */
package app.core;

import io.ktor.client.plugins.HttpTimeout;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Set;
import io.ktor.util.AttributeKey;

public abstract class EngineConstants {
    public static final AttributeKey capabilitiesKey = new AttributeKey("EngineCapabilities");

    static {
        Set singleton = Collections.singleton(HttpTimeout.Plugin);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
    }
}
