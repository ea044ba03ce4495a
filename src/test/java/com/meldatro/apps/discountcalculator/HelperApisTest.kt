/*
 * Exercises helper APIs apart from the screens: futures utilities over coroutine deferreds, the
 * telemetry client, the topics provider, Parcel and clone round trips, JSON reading of
 * notifications, notification builders, channel groups, and the binding setters that turn language
 * and theme codes into labels. `outcomes` registers a callback on an executor that runs tasks
 * inline, so a result lands in its list the moment the future completes. `roundTrip` writes a
 * value into a Parcel, rewinds it and reads a new object back through the creator.
 */
package com.meldatro.apps.discountcalculator

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import app.futures.FutureCallback
import app.futures.Futures
import app.futures.ListenableFuture
import app.futures.Uninterruptibles
import app.telemetry.TelemetryClient
import app.util.NotificationBuilders
import app.util.NotificationChannelGroups
import app.util.ScrollArrowBindings
import client.TelemetryData
import client.TelemetryOptions
import com.meldatro.apps.discountcalculator.data.NotificationData
import com.meldatro.apps.discountcalculator.data.ProductDetailsData
import common.utils.JsonMapper
import concurrent.asListenableFuture
import device.TelemetryDeviceService
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import topics.api.TopicsProvider
import topics.manager.GetTopicsRequest
import topics.manager.TopicsManager
import topics.manager.TopicsResponse
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class HelperApisTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The list is returned at once. It already holds the result for a future that has completed,
     * and stays empty for a pending one until that future completes.
     */
    private fun outcomes(future: ListenableFuture<*>): List<Any?> {
        val seen = mutableListOf<Any?>()
        Futures.addCallback(future, object : FutureCallback {
            override fun onSuccess(result: Any?) { seen += result }
            override fun onFailure(t: Throwable) { seen += t }
        }, Executor { it.run() })
        return seen
    }

    /**
     * Writing leaves the parcel's position at the end, so `setDataPosition(0)` is needed or the
     * creator would read past the data. The parcel is recycled only after the read.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun futuresCallbackGetDoneAndUninterruptibleWait() {
        // A completed deferred passes its value, 7, to onSuccess.
        assertEquals(listOf(7), outcomes(CompletableDeferred(7).asListenableFuture()))
        val cause = IllegalArgumentException("bad")
        val failed = CompletableDeferred<Int>().apply { completeExceptionally(cause) }
        // onFailure receives the very exception instance that failed the deferred, not a wrapper.
        assertSame(cause, outcomes(failed.asListenableFuture()).single())
        var ran = false
        // A null callback is rejected with NullPointerException before the executor ever runs, so
        // `ran` stays false.
        assertThrows(NullPointerException::class.java) {
            Futures.addCallback(CompletableDeferred(1).asListenableFuture(), null, Executor { ran = true })
        }
        assertFalse(ran)

        val pending = CompletableDeferred<String>()
        // getDone refuses a future that has not finished.
        assertThrows(IllegalStateException::class.java) { Futures.getDone(pending.asListenableFuture()) }
        // Another thread completes the value after 100 ms, while this thread is already flagged as
        // interrupted. getUninterruptibly still waits for "late", then restores the interrupt
        // flag. `Thread.interrupted()` both confirms the flag and clears it for later tests.
        Thread { Thread.sleep(100); pending.complete("late") }.start()
        Thread.currentThread().interrupt()
        assertEquals("late", Uninterruptibles.getUninterruptibly(pending.asListenableFuture()))
        assertTrue(Thread.interrupted())
    }

    @Test
    fun telemetryLogReachesServiceAndCompletesWithNull() {
        val client = TelemetryClient(context, TelemetryOptions())
        val sent = listOf(TelemetryData("open", 12), TelemetryData("calc", 0))
        // Each `log` call hands its data to TelemetryDeviceService. Only the last two recorded
        // entries are compared, so records from earlier calls do not matter.
        val tasks = sent.map { client.log(it) }
        assertEquals(sent, TelemetryDeviceService.getRecorded().takeLast(2))
        // The returned tasks are already complete, with a null result and no exception.
        for (task in tasks) {
            assertTrue(task.isComplete)
            assertNull(task.result)
            assertNull(task.exception)
        }
    }

    @Test
    fun topicsProviderNeedsFeatureAndFetchCompletesWithApiResponse() {
        // Without the topics system feature, createProvider returns null. The test then turns the
        // feature on and gives the app a category before asking again.
        assertNull(TopicsProvider.createProvider(context))
        shadowOf(context.packageManager).setSystemFeature(TopicsManager.FEATURE_TOPICS, true)
        context.applicationInfo.category = ApplicationInfo.CATEGORY_PRODUCTIVITY
        val request = GetTopicsRequest("sdk.one")
        val seen = outcomes(TopicsProvider.createProvider(context)!!.fetchTopics(request))
        // The fetch result arrives through the main looper: the list is empty until the looper
        // idles, then holds exactly one response.
        assertTrue(seen.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        val response = seen.single() as TopicsResponse
        assertEquals("sdk.one", response.adsSdkName)
        // The provider's topics match what TopicsManager returns directly for the same request.
        assertEquals(TopicsManager.obtain(context)!!.getTopics(request).topics, response.topics)
    }

    @Test
    fun parcelRoundTripsAndClone() {
        val data = NotificationData().apply {
            title = "Sale"; message = "10% off"; from = "shop"; priority = 2
            photoUrl = "http://p/x.png"; timeStamp = 1700000000000L; channelId = "PROMO"
        }
        // Comparison goes through toString, so it covers whichever fields toString prints.
        assertEquals(data.toString(), roundTrip(data, NotificationData.CREATOR).toString())
        val copy = data.clone()
        assertNotSame(data, copy)
        assertEquals(data.toString(), copy.toString())

        val product = ProductDetailsData().apply {
            name = "Remove ads"; productId = "remove_ads"; productType = "inapp"; title = "No ads"
            description = "Hide ads"
            // A map holding both a Long and a String must survive the parcel. This is checked by
            // map equality as well as by toString.
            oneTimePurchaseOfferDetails = hashMapOf("priceAmountMicros" to 990000L, "formattedPrice" to "$0.99")
        }
        val back = roundTrip(product, ProductDetailsData.CREATOR)
        assertEquals(product.toString(), back.toString())
        assertEquals(product.oneTimePurchaseOfferDetails, back.oneTimePurchaseOfferDetails)
    }

    @Test
    fun notificationJsonDefaultsChannelAndIgnoresUnknownKeys() {
        // The unknown "extra" key is ignored rather than failing, and a missing channelId falls
        // back to "GENERAL_NOTIFICATION".
        val read = JsonMapper.mapper.readValue("""{"title":"Hi","priority":1,"extra":true}""", NotificationData::class.java)
        assertEquals("Hi", read.title)
        assertEquals(1, read.priority)
        assertEquals("GENERAL_NOTIFICATION", read.channelId)
    }

    @Test
    fun notificationBuilderAndChannelGroup() {
        for (id in listOf("PROMO", "GENERAL_NOTIFICATION")) {
            // Each built notification carries the channel id that was passed in.
            assertEquals(id, NotificationBuilders.createBuilder(context, id).build().channelId)
        }
        val group = NotificationChannelGroups.createChannelGroup("offers", "Offers")
        assertEquals("offers", group.id)
        assertEquals("Offers", group.name)
    }

    @Test
    fun languageAndThemeLabels() {
        val view = TextView(context)
        // `label` applies a setter to one shared TextView and returns the text it set.
        fun label(set: (TextView, String) -> Unit, value: String) = view.also { set(it, value) }.text.toString()
        // Language codes are given as resource folder names, so "values-ko" maps to the Korean
        // label.
        assertEquals(context.getString(R.string.language_korean), label(ScrollArrowBindings::setLanguageLabel, "values-ko"))
        assertEquals(context.getString(R.string.theme_dark), label(ScrollArrowBindings::setThemeLabel, "dark"))
        val default = context.getString(R.string.label_default)
        // The word "default", an unknown theme ("sepia") and an unknown language ("xx") all fall
        // back to label_default.
        assertEquals(default, label(ScrollArrowBindings::setLanguageLabel, "default"))
        assertEquals(default, label(ScrollArrowBindings::setThemeLabel, "sepia"))
        assertEquals(default, label(ScrollArrowBindings::setLanguageLabel, "xx"))
    }
}
