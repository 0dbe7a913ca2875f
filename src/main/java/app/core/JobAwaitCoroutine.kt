@file:OptIn(io.ktor.util.InternalAPI::class)

package app.core

import io.ktor.client.engine.HttpClientEngine as HttpEngineImpl
import io.ktor.client.request.HttpRequestData as RequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class JobAwaitCoroutine(
    val `receiver`: HttpEngine,
    val `$host`: RequestData
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val job: Job? = `receiver`.coroutineContext.get(Job);
        // Executing is refused when the engine has no job or its job has finished; the cast
        // requires an HttpEngineImpl receiver.
        val active: Boolean = job != null && job.isActive;
        if (!active) {
            throw ClientStateException();
        } else {
            val v: HttpEngineImpl = `receiver` as HttpEngineImpl;
            return v.execute(`$host`);
        }
    }
}
