/*
 * Base engine whose coroutine context is built lazily on first access and which closes at most
 * once. close flips an atomic flag from 0 to 1, then, if the context holds a completable job,
 * completes it and registers a completion callback on it. Capabilities default to an empty set.
 */
package app.core;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.LazyKt;

public abstract class OkHttpEngine implements HttpEngine {
    /**
     * Updates the volatile closed field by name, so renaming that field breaks this updater when
     * the class loads.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(OkHttpEngine.class, "closed");
    public final String engineName = "ktor-okhttp";
    public final Lazy contextLazy;
    private volatile int closed = 0;

    public OkHttpEngine() {
        this.contextLazy = LazyKt.lazy(new ProvidingLambda(this, 0));
    }

    @Override
    public Set getCapabilities() {
        return SetsKt.emptySet();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return (CoroutineContext) this.contextLazy.getValue();
    }

    @Override
    public void close() {
        // Only the first caller sees 0 and proceeds; every later or concurrent call returns here.
        if (!closedUpdater.compareAndSet(this, 0, 1)) {
            return;
        }
        CoroutineContext.Element element = getCoroutineContext().get(Job.Key);
        CompletableJob job = element instanceof CompletableJob ? (CompletableJob) element : null;
        if (job == null) {
            return;
        }
        // Completing lets the job finish once its children finish; the callback registered next
        // runs on that completion, or at once if the job is already done.
        job.complete();
        job.invokeOnCompletion((Function1) new DispatchLambda(this, 0));
    }
}
