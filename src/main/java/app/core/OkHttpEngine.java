package app.core;

import A5.D_2;
import A5.m0_2;
import A5.u_2;
import A5.x0_2;

import d5.Lazy;

import e5.s_2;

import g5.CoroutineContext;
import g5.g;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class OkHttpEngine implements HttpEngine {
    /**
     * newUpdater requires closed to stay a volatile int with exactly this name, or class loading
     * fails.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(OkHttpEngine.class, "closed");
    public final String engineName = "ktor-okhttp";
    public final Lazy contextLazy;
    private volatile int closed = 0;

    public OkHttpEngine() {
        // Built on the first getCoroutineContext call, not during construction.
        this.contextLazy = a.a_2.H(new ProvidingLambda(this, 0));
    }

    @Override
    public Set getCapabilities() {
        return s_2.a;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return (CoroutineContext) this.contextLazy.getValue();
    }

    @Override
    public void close() {
        // Only the first close moves closed from 0 to 1; repeated or concurrent calls return here.
        if (!closedUpdater.compareAndSet(this, 0, 1)) {
            return;
        }
        g element = getCoroutineContext().get(D_2.b);
        u_2 job = element instanceof u_2 ? (u_2) element : null;
        // With no job of that type in the context there is nothing more to stop.
        if (job == null) {
            return;
        }
        ((m0_2) job).X();
        ((x0_2) job).invokeOnCompletion(new DispatchLambda(this, 0));
    }
}
