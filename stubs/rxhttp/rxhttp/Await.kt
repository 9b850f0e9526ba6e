// Stand-in for RxHttp's toAwait (rxhttp), not served by any registry: only the members this app calls.
package rxhttp

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The body parsed as is with Gson (no envelope), as toObservable(Class) does. */
inline fun <reified T> RxHttp.toAwait(): Await<T> = Await(toObservable(T::class.java))

class Await<T>(private val call: ObservableCall<T>) {

    suspend fun await(): T = suspendCancellableCoroutine { continuation ->
        val disposable = call.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
