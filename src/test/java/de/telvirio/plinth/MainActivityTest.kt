package de.telvirio.plinth

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsEdgeToEdgeWithTheCatalogScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle()
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertTrue(Screen.root(activity.window.decorView) != null)
        assertTrue(Screen.texts(activity.window.decorView).toString(),
            Screen.texts(activity.window.decorView).isNotEmpty())
    }
}
