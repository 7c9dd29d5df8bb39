/*
 * Covers SolidColor.applyTo on the Paint wrapper, the shared empty EdgeInsets, and
 * WindowInsetsHolder's cache of stable insets and its consumption of system-window insets.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.graphics.Shader;
import android.view.WindowInsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintInsetsTest {
    @Test
    public void solidColorResetsPaintAlphaMultipliesColorAlphaAndClearsShader() {
        Paint p = new Paint();
        p.setAlpha(0.3F);
        p.shader = new Shader();
        p.internalPaint.setShader(p.shader);
        // The color carries alpha 0.5 and applyTo gets 0.4, so the paint color ends with 0.5 × 0.4
        // = 0.2 while the paint alpha returns to 1.
        new SolidColor(ColorKt.copy(0xFF336699L << 32, 0.5F)).applyTo(0L, p, 0.4F);
        assertEquals(1.0F, p.alpha, 0F);
        // The tolerance covers rounding of the stored alpha.
        assertEquals(0.2F, ColorKt.alpha(p.color), 0.005F);
        assertNull(p.shader);
        // The shader is cleared both on the wrapper and on the platform paint it wraps.
        assertNull(p.internalPaint.getShader());
    }

    @Test
    public void edgeInsetsShareEmpty() {
        assertSame(EdgeInsets.EMPTY, EdgeInsets.of(0, 0, 0, 0));
    }

    @Test
    public void windowInsetsHolderCachesStableInsetsAndConsumesIntoNewWrapper() {
        WindowInsets wi = new WindowInsets.Builder().setStableInsets(Insets.of(1, 2, 3, 4))
                .setSystemWindowInsets(Insets.of(5, 6, 7, 8)).build();
        WindowInsetsHolder h = new WindowInsetsHolder(null, wi) {};
        EdgeInsets stable = h.stableInsets();
        assertEquals(new EdgeInsets(1, 2, 3, 4), stable);
        // A second call returns the cached object.
        assertSame(stable, h.stableInsets());
        InsetsCompat consumed = h.consumeSystemWindow();
        assertEquals(0, consumed.insets.getSystemWindowInsetTop());
        // Consuming yields a new wrapper with zero system-window insets, while the holder itself
        // stays unconsumed.
        assertFalse(h.isConsumed());
    }
}
