/*
 * Adapts a coroutine Deferred to the ListenableFuture interface, so callers can block on it or
 * attach listeners. get waits on a latch that a completion handler releases, then result turns the
 * Deferred's outcome into a value or into the exception that Future callers expect.
 */
package concurrent

import app.futures.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> = DeferredListenableFuture(this)

@OptIn(ExperimentalCoroutinesApi::class)
private class DeferredListenableFuture<T>(private val deferred: Deferred<T>) : ListenableFuture<T> {

    /** The listener is handed to the executor once the Deferred has completed, or at once if it already has. */
    override fun addListener(listener: Runnable, executor: Executor) {
        deferred.invokeOnCompletion { executor.execute(listener) }
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // Returns false once the Deferred has finished or is already cancelling, and true only
        // when this call asked for the cancellation.
        if (deferred.isCompleted || deferred.isCancelled) return false
        deferred.cancel()
        return true
    }

    // A Deferred that failed also counts as cancelled, so only a CancellationException makes the future cancelled.
    override fun isCancelled(): Boolean =
        if (deferred.isCompleted) deferred.getCompletionExceptionOrNull() is CancellationException else deferred.isCancelled

    override fun isDone(): Boolean = deferred.isCompleted

    override fun get(): T {
        completion().await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): T {
        if (!completion().await(timeout, unit)) throw TimeoutException()
        return result()
    }

    // Each call registers a new handler; if the Deferred is already complete, the handler runs at
    // once, so await returns without blocking.
    private fun completion(): CountDownLatch {
        val latch = CountDownLatch(1)
        deferred.invokeOnCompletion { latch.countDown() }
        return latch
    }

    private fun result(): T {
        val failure = deferred.getCompletionExceptionOrNull()
        // A cancellation is rethrown as it is and any other failure is wrapped in
        // ExecutionException, both before getCompleted, which needs a Deferred that finished
        // successfully.
        if (failure is CancellationException) throw failure
        if (failure != null) throw ExecutionException(failure)
        return deferred.getCompleted()
    }
}
