@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package de.telvirio.plinth

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/** Reads and taps the Compose screen of an activity's window through its semantics. */
object Screen {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Reruns what Compose's shared dispatcher lost when Robolectric emptied the main looper. */
    fun resumeDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val callback = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        Choreographer.getInstance().postFrameCallback(callback as Choreographer.FrameCallback)
    }

    fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Lays out changes first, as Robolectric draws no frame that would. */
    private fun owner(v: View) = root(v)!!.apply { measureAndLayoutForTest() }.semanticsOwner

    private fun nodes(v: View): List<SemanticsNode> = owner(v).getAllSemanticsNodes(mergingEnabled = false)

    fun texts(v: View): List<String> =
        nodes(v).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the clickable node that shows label (or holds a child that does). */
    fun tap(v: View, label: String) {
        val all = owner(v).getAllSemanticsNodes(mergingEnabled = true)
        val node = all.first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the first clickable node showing label after the node showing anchor; false while it is disabled. */
    fun tapAfter(v: View, anchor: String, label: String, before: () -> Unit = {}): Boolean {
        val all = owner(v).getAllSemanticsNodes(mergingEnabled = true)
        val from = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == anchor } == true }
        val node = all.drop(from).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        if (SemanticsProperties.Disabled in node.config) return false
        before()
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return true
    }

    fun <T> waitForValue(probe: () -> T?): T {
        var value: T? = null
        waitFor { probe().also { value = it } != null }
        return value!!
    }

    /** Idles the main looper until check holds, up to timeoutMs. */
    fun waitFor(timeoutMs: Long = 10000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (check()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
