package app.core;

import A5.F_2;

/**
 * Static keys, created once, so readers and writers always use the same instances.
 */
public abstract class EngineAttributes {
    public static final F_2 callContextKey = new F_2("call-context");
    public static final Q4.a_2 clientConfigKey = new Q4.a_2("client-config");
}
