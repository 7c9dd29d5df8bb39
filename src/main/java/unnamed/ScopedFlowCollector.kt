/*
 * Collects values in one of two modes set at construction. In mode 0 each emitted value cancels
 * and waits for the job launched for the previous value, then launches a TransformLatestBlock for
 * the new value and stores its job in host, so only the latest value is being transformed. In mode
 * 1, press, hover and focus events adjust three counters, and the derived flags are written to a
 * Holder, with a redraw requested only on change. The four untyped fields take different types per
 * mode and must be filled to match before emit is called.
 */
package unnamed

import java.io.Serializable

class ScopedFlowCollector(val mode: Byte) : ValueCollector {
    var host: Serializable? = null
    var primaryCounter: Any? = null
    var secondaryCounter: Any? = null
    var tertiaryCounter: Any? = null

    override fun emit(value: Any?, continuation: Continuation<Any?>): Any? {
        when (mode.toInt()) {
            0 -> {
                var collector = this
                var pending = value
                // A frame whose label has its top bit set is being resumed and is reused after
                // that bit is cleared; any other continuation is wrapped in a new
                // EmitContinuation.
                val frame = if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    EmitContinuation(this, continuation)
                }
                // A nonzero label means the join below has already finished, so value and
                // collector come back from the frame instead of the arguments.
                if (frame.label != 0) {
                    pending = frame.value
                    collector = frame.collector
                } else {
                    // Der vorige Durchlauf wird abgebrochen und abgewartet, bevor der neue Wert startet
                    val previous = (host as ValueRef).element as Job?
                    if (previous != null) {
                        previous.cancel(ScopeCancellation("Child of the scoped flow was cancelled"))
                        // Saving this and the value and setting label 1 before joining lets the
                        // resume skip cancellation and launch with the same value.
                        frame.collector = this
                        frame.value = value
                        frame.label = 1
                        if (previous.join(frame) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                }
                (collector.host as ValueRef).element = CoroutineBuilders.launch(
                    collector.primaryCounter as CoroutineScope,
                    null,
                    TransformLatestBlock(
                        collector.secondaryCounter as LatestTransformFlow,
                        collector.tertiaryCounter as ValueCollector,
                        pending,
                        null
                    ),
                    1
                )
                return Unit
            }

            else -> {
                // Every value is cast to an Event. Event types not listed below leave the counters
                // unchanged but still run the flag check.
                val token = value as Event
                val focusCounter = secondaryCounter as CounterState
                val hoverCounter = primaryCounter as CounterState
                val pressCounter = host as CounterState
                when (token) {
                    is PressStarted -> pressCounter.count += 1
                    is PressReleased -> pressCounter.count -= 1
                    is PressCancelled -> pressCounter.count -= 1
                    is HoverEntered -> hoverCounter.count += 1
                    is HoverExited -> hoverCounter.count -= 1
                    is FocusGained -> focusCounter.count += 1
                    is FocusLost -> focusCounter.count -= 1
                }
                // Counting lets overlapping sources combine. For example, two PressStarted and one
                // PressReleased leave a count of 1, so pressed stays true.
                val isPressed = pressCounter.count > 0
                val isHovered = hoverCounter.count > 0
                val isFocused = focusCounter.count > 0
                val holder = tertiaryCounter as Holder
                // Records whether any of the three flags flipped.
                var changed = false
                if (holder.pressed != isPressed) {
                    holder.pressed = isPressed
                    changed = true
                }
                if (holder.hovered != isHovered) {
                    holder.hovered = isHovered
                    changed = true
                }
                if (holder.focused != isFocused) {
                    holder.focused = isFocused
                    changed = true
                }
                // Neu zeichnen nur, wenn sich ein Zustand geändert hat
                if (changed) {
                    SharedOps.invalidateDraw(holder)
                }
                return Unit
            }
        }
    }
}
