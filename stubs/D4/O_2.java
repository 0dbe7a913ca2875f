// Stand-in for the shrunk name of Ktor's HttpTimeout plugin (ktor-client-core): d = HttpTimeout.Plugin.
package D4;

import io.ktor.client.plugins.HttpTimeout;

public final class O_2 {
    public static final HttpTimeout.Plugin d = HttpTimeout.Plugin;

    private O_2() {
    }
}
