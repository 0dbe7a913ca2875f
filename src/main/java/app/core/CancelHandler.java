/*
 * Completion callback bound to an HTTP client that reacts only to a non-null cause, so normal
 * completion does nothing. The constructor chosen fixes the tag: the two-argument one raises the
 * response-cancelled event on the client's monitor, and the one-argument one cancels the client's
 * engine scope. The marker argument is not stored.
 */
package app.core;

import io.ktor.client.utils.ClientEventsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.ktor.client.HttpClient;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CancelHandler extends Lambda implements Function1 {
    // 0 from the two-argument constructor, 1 from the one-argument one
    public final int tag;
    public final HttpClient client;

    public CancelHandler(HttpClient client, I4.c_2 marker) {
        super(1);
        this.tag = 0;
        this.client = client;
    }

    public CancelHandler(HttpClient client) {
        super(1);
        this.tag = 1;
        this.client = client;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.tag) {
            case 0:
                if (((Throwable) cause) != null) {
                    this.client.getMonitor().raise(ClientEventsKt.getHttpResponseCancelled(), null);
                    break;
                }
                break;
            default:
                if (((Throwable) cause) != null) {
                    CoroutineScopeKt.cancel(this.client.getEngine(), null);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
