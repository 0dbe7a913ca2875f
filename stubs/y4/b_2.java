// Stand-in for the shrunk name of io.ktor.client.call.HttpClientCall (ktor-client-core), as ClientStateException
// reads it (toString only): holds the real call.
package y4;

import io.ktor.client.call.HttpClientCall;

public final class b_2 {
    public final HttpClientCall call;

    public b_2(HttpClientCall call) {
        this.call = call;
    }

    @Override
    public String toString() {
        return this.call.toString();
    }
}
