/*
 * Tests small coroutine pieces by calling them directly. call runs a raw function that takes a
 * continuation inside suspendCoroutineUninterceptedOrReturn, so a piece that returns a value
 * finishes in place and one that suspends resumes the caller later. The tests cover interaction
 * counting, cancel-and-join of transforms, offset dispatch to a controller, gesture retry on
 * cancellation, and a slide driven by a fake frame clock.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

class CoroutinePiecesTest {
    private suspend fun call(f: (Any?, Continuation<Any?>) -> Any?, v: Any?) =
        suspendCoroutineUninterceptedOrReturn<Any?> { f(v, it) }

    @Test
    fun interactionsCountAndRedrawOnlyOnChange() {
        val holder = Holder()
        val c = ScopedFlowCollector(1).apply {
            host = CounterState(); primaryCounter = CounterState(); secondaryCounter = CounterState(); tertiaryCounter = holder
        }
        val press = PressInteraction.Press(Offset.Zero)
        val k = Continuation<Any?>(EmptyCoroutineContext) {}
        // After two presses and one release the press count stays above zero, so pressed holds;
        // hover then turns on, and only these two changes count as redraws.
        for (e in listOf(press, press, PressInteraction.Release(press), HoverInteraction.Enter())) c.emit(e, k)
        assertTrue(holder.pressed && holder.hovered)
        assertFalse(holder.focused)
        assertEquals(2, holder.redraws)
    }

    @Test
    fun newValueCancelsAndJoinsPreviousTransform() = runBlocking {
        val seen = mutableListOf<Any?>()
        val ref = ValueRef()
        val c = ScopedFlowCollector(0).apply {
            host = ref; primaryCounter = this@runBlocking; tertiaryCounter = ValueCollector { _, _ -> Unit }
            // The transform for 1 waits forever, so only a newer value can end it.
            secondaryCounter = LatestTransformFlow { v -> if (v == 1) awaitCancellation(); seen += v }
        }
        call(c::emit, 1)
        // yield lets the first transform start and store its job in ref.
        yield()
        val first = ref.element as Job
        call(c::emit, 2)
        // Emitting 2 returns only after the job for 1 is both cancelled and complete.
        assertTrue(first.isCancelled && first.isCompleted)
        (ref.element as Job).join()
        assertEquals(listOf<Any?>(2), seen)
    }

    @Test
    fun dispatchModesHandTheirValuesToController() = runBlocking {
        val ctl = OffsetController()
        val h = RawHolder(ctl)
        // Collects the first six values the dispatches send to the controller's calls channel, in
        // order.
        val got = async { List(6) { ctl.calls.receive() } }
        call(UpdateDispatchCoroutine(h, null)::invoke, PackedOffset(42L))
        // Modes 1 to 3 carry 7, 8 and 9, arriving as 7, then 8 paired with true, then 9 paired
        // with false.
        for (mode in 1..3) call(UpdateDispatchCoroutine(h, 6L + mode, null, mode.toByte())::invoke, this)
        call(OffsetDispatchCoroutine(h, 1f, -2f, null)::invoke, this)
        // The last value packs the IEEE bits of 1f into the high 32 bits and those of -2f into the
        // low 32 bits.
        val expected = listOf(42L, MutatePriority.UserInput, 7L, 8L to true, 9L to false, 0x3F800000C0000000L)
        assertEquals(expected, got.await())
    }

    @Test
    fun cancelledGestureRetriesWhileActiveAndRethrowsOtherwise() {
        val job = Job()
        var runs = 0
        // The block always throws CancellationException and cancels the job on its second run, so
        // it runs exactly twice.
        val retry = RetryOnCancel(job) { if (++runs == 2) job.cancel(); throw CancellationException("gesture") }
        val scope = object : AwaitPointerEventScope {
            override val size get() = IntSize.Zero
            override val viewConfiguration: ViewConfiguration get() = throw UnsupportedOperationException()
            override val currentEvent get() = PointerEvent(emptyList())
            override suspend fun awaitPointerEvent(pass: PointerEventPass) = currentEvent
            override val density get() = 1f
            override val fontScale get() = 1f
        }
        var outcome: Result<Unit>? = null
        // Restricted suspension (as in a pointer-input block) needs the empty context.
        suspend { with(retry) { scope.invoke() } }.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        assertEquals(2, runs)
        // Once the job is no longer active, the cancellation is rethrown instead of retried.
        assertTrue(outcome!!.exceptionOrNull() is CancellationException)
    }

    @Test
    fun slideAnimatesFromZeroToTrackDistance() {
        val frames = mutableListOf<Float>()
        var t = 0L
        val clock = object : MonotonicFrameClock {
            // Each frame hands out the current time, then advances the clock by 16 ms.
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(t).also { t += 16_000_000L }
        }
        runBlocking(clock) { SlideAnimation({ it * 2f }, 50L) { frames += it }(Holder()) }
        assertEquals(0f, frames.first(), 0f)
        // The first frame is 0 and the last is 100, which is the doubling lambda applied to 50.
        assertEquals(100f, frames.last(), 0f)
    }
}
