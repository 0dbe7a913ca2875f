/*
 * Callback that disposes the held handle when invoked, whatever the cause, null included. Both tag
 * values run the same dispose, so the tag does not change the outcome, and each invocation
 * disposes again.
 */
package app.core;

import kotlinx.coroutines.DisposableHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class CloseHandler extends Lambda implements Function1 {
    public final int tag;
    public final DisposableHandle resource;

    public CloseHandler(DisposableHandle resource, int tag) {
        super(1);
        this.tag = tag;
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.tag) {
            case 0:
                this.resource.dispose();
                return Unit.INSTANCE;
            default:
                this.resource.dispose();
                return Unit.INSTANCE;
        }
    }
}
