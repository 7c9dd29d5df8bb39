// Stand-in for a renamed UI-toolkit internal: a letter spacing span in ems.
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class EmSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public EmSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(spacing);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(spacing);
    }
}
