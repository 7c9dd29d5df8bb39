// Stand-in for a renamed UI-toolkit internal: a letter spacing span in pixels.
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class PixelSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public PixelSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(paint.getTextSize() == 0f ? 0f : spacing / paint.getTextSize());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }
}
