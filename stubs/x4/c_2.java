// Stand-in for the shrunk name of io.ktor.client.HttpClient (ktor-client-core) as CancelHandler reads it:
// a = its engine (a coroutine scope), n = its event monitor, whose r(definition) raises that event
// (io.ktor.events.Events.raise) with a null value, since the shrunk call passes none.
package x4;

import io.ktor.client.HttpClient;
import io.ktor.events.EventDefinition;
import io.ktor.events.Events;

import kotlinx.coroutines.CoroutineScope;

public final class c_2 {
    public final CoroutineScope a;
    public final Monitor n;

    public c_2(HttpClient client) {
        this.a = client.getEngine();
        this.n = new Monitor(client.getMonitor());
    }

    public static final class Monitor {
        private final Events events;

        Monitor(Events events) {
            this.events = events;
        }

        public void r(EventDefinition definition) {
            this.events.raise(definition, null);
        }
    }
}
