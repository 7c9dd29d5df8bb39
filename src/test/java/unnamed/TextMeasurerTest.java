/*
 * Tests TextMeasurer's desired width, which pads spaced text, and its display text, which copies
 * the text without the spans that leave metrics unchanged.
 */
package unnamed;

import static org.junit.Assert.*;

import android.text.*;
import android.text.style.ForegroundColorSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextMeasurerTest {
    /**
     * Each measurer is built fresh from its text and letter spacing, so no width carries over
     * between cases.
     */
    static TextMeasurer of(CharSequence text, float letterSpacing) {
        TextMeasurer m = new TextMeasurer();
        m.text = text;
        m.paint = new TextPaint();
        m.paint.setLetterSpacing(letterSpacing);
        m.cachedWidth = Float.NaN;
        return m;
    }

    static SpannableString spanned(Object span) {
        SpannableString s = new SpannableString("Wort");
        s.setSpan(span, 0, 2, 0);
        return s;
    }

    @Test
    public void widthPadsForSpacingUnlessZero() {
        float plain = of("Wort", 0).getDesiredWidth();
        // A PixelSpacingSpan in the text adds 0.5 to the plain width, even with a spacing of 0.
        assertEquals(plain + 0.5f, of(spanned(new PixelSpacingSpan(0)), 0).getDesiredWidth(), 0);
        // Empty text measures 0 despite a letter spacing of 0.1.
        assertEquals(0, of("", 0.1f).getDesiredWidth(), 0);
    }

    @Test
    public void displayTextDropsOnlyStylesThatKeepMetrics() {
        SpannableString s = spanned(new ForegroundColorSpan(1));
        s.setSpan(new EmSpacingSpan(0), 0, 4, 0);
        // The color span does not change metrics and is dropped, while the spacing span stays.
        Spanned shown = (Spanned) of(s, 0).getDisplayText();
        assertEquals(0, shown.getSpans(0, 4, ForegroundColorSpan.class).length);
        assertEquals(1, shown.getSpans(0, 4, EmSpacingSpan.class).length);
        // The source string keeps its color span, so the display text is a separate copy.
        assertEquals(1, s.getSpans(0, 4, ForegroundColorSpan.class).length);
    }
}
