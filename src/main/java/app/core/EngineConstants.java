package app.core;

import D4.O_2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Set;

public abstract class EngineConstants {
    /**
     * Created once at class load, so every user shares this same key instance.
     */
    public static final Q4.a_2 capabilitiesKey = new Q4.a_2("EngineCapabilities");

    static {
        Set singleton = Collections.singleton(O_2.d);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
    }
}
