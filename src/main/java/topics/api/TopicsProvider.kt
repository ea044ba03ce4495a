/*
 * Hides TopicsManager behind an abstract provider so that callers get results as a
 * ListenableFuture. createProvider returns an implementation only when TopicsManager.obtain yields
 * a manager. fetchTopics runs getTopics inside a coroutine and converts the result.
 */
package topics.api

import android.content.Context
import app.futures.ListenableFuture
import concurrent.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.manager.GetTopicsRequest
import topics.manager.TopicsManager
import topics.manager.TopicsResponse

abstract public class TopicsProvider {
    /** Calls Topics API */
    abstract public fun fetchTopics(request: GetTopicsRequest): ListenableFuture<TopicsResponse>

    companion object {
        /** Returns null when the Topics API is not available on this device. */
        @JvmStatic
        public fun createProvider(context: Context): TopicsProvider? {
            val topicsManager = TopicsManager.obtain(context)
            return if (topicsManager != null) TopicsProviderImpl(topicsManager) else null
        }
    }

    internal class TopicsProviderImpl(private val mTopicsManager: TopicsManager) :
        TopicsProvider() {
        override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<TopicsResponse> {
            // Each call builds a new scope on the Main dispatcher. Any exception from getTopics is
            // held by the async Deferred until it is read.
            return CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
