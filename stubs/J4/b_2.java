// Stand-in for the shrunk name of io.ktor.client.utils.ClientEventsKt (ktor-client-core) as CancelHandler
// reads it: e = the event a cancelled response raises (HttpResponseCancelled; a guess from its use).
package J4;

import io.ktor.client.utils.ClientEventsKt;
import io.ktor.events.EventDefinition;

public final class b_2 {
    public static final EventDefinition e = ClientEventsKt.getHttpResponseCancelled();

    private b_2() {
    }
}
