/*
 * Illegal-state error with two forms picked by constructor: the no-argument one reports a closed
 * client, and the one taking a call reports a response already received, with its message built
 * from that call.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import io.ktor.client.call.HttpClientCall;

public final class ClientStateException extends IllegalStateException {
    // 0: client already closed, 1: response already received
    public final int type;
    public final Serializable payload;

    public ClientStateException() {
        super("Client already closed");
        this.type = 0;
        this.payload = null;
    }

    public ClientStateException(HttpClientCall call) {
        super();
        this.type = 1;
        Intrinsics.checkNotNullParameter(call, "call");
        // The message lives here and getMessage returns it, because the super constructor was
        // given none.
        this.payload = "Response already received: " + call;
    }

    @Override
    public Throwable getCause() {
        switch (this.type) {
            case 0:
                // The payload is null in this form, so the cause is always null.
                return (Throwable) this.payload;
            default:
                return super.getCause();
        }
    }

    @Override
    public String getMessage() {
        switch (this.type) {
            case 1:
                return (String) this.payload;
            default:
                return super.getMessage();
        }
    }
}
