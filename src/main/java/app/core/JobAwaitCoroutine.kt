@file:OptIn(io.ktor.util.InternalAPI::class)

package app.core

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class JobAwaitCoroutine(
    val receiver: HttpEngine,
    val request: HttpRequestData
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val job: Job? = receiver.coroutineContext.get(Job);
        // Executing is refused when the engine has no job or its job has finished; the cast
        // requires an HttpClientEngine receiver.
        val active: Boolean = job != null && job.isActive;
        if (!active) {
            throw ClientStateException();
        } else {
            val engine: HttpClientEngine = receiver as HttpClientEngine;
            return engine.execute(request);
        }
    }
}
