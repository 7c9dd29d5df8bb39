/*
 * Measures the single-line width a text wants under a given paint, caching both a display copy of
 * the text and the width. getDesiredWidth first tries BoringLayout metrics. Otherwise it measures
 * with Layout.getDesiredWidth over the display text, whose spans are reduced to the
 * metric-affecting ones.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextMeasurer {
    public CharSequence text;
    public TextPaint paint;
    public byte alignment;
    public float cachedWidth;
    public float lineSpacing;
    public BoringLayout.Metrics boringMetrics;
    public boolean metricsComputed;
    public CharSequence displayText;

    /**
     * Computed once and kept in displayText. Plain text, or Spanned text without CharacterStyle
     * spans, is returned as is. Otherwise, each CharacterStyle span that is not a
     * MetricAffectingSpan is removed from a copy, leaving only spans that change measurements.
     */
    public final CharSequence getDisplayText() {
        CharSequence cached = displayText;
        if (cached == null) {
            CharSequence charSequence = text;
            CharSequence result = charSequence;
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                if (SpanChecks.hasSpan(spanned, CharacterStyle.class)) {
                    int length = charSequence.length();
                    Object[] arr = spanned.getSpans(0, length, CharacterStyle.class);
                    if (arr != null) {
                        if (arr.length == 0) {
                            result = charSequence;
                        } else {
                            SpannableString copy = null;
                            int i = 0;

                            for (int count = arr.length; i < count; ++i) {
                                Object span = arr[i];
                                if (!(span instanceof MetricAffectingSpan)) {
                                    // The copy is made at the first removal, so text whose spans
                                    // all affect metrics is returned without copying.
                                    if (copy == null) {
                                        copy = new SpannableString(charSequence);
                                    }

                                    copy.removeSpan(span);
                                }
                            }

                            result = copy != null ? copy : charSequence;
                        }
                    } else {
                        result = charSequence;
                    }
                }
            }

            displayText = result;
            return result;
        }

        return cached;
    }

    public final float getDesiredWidth() {
        CharSequence text = this.text;

        TextPaint paint = this.paint;

        float width = this.cachedWidth;

        // NaN in cachedWidth marks a width not yet computed; any other value is returned directly.
        if (Float.isNaN(width)) {
            // isBoring may return null, so metricsComputed, not the metrics field, records that
            // the check has already run.
            if (!this.metricsComputed) {
                this.boringMetrics = BoringLayout.isBoring(text, paint, Directions.heuristic(this.alignment), true, null);
                this.metricsComputed = true;
            }
            BoringLayout.Metrics metrics = this.boringMetrics;

            if (metrics != null) {
                width = (float) metrics.width;
            } else {
                width = -1.0F;
            }

            // -1 stands for text that is not boring. Such text is measured in full and rounded up,
            // so 10.2 becomes 11.
            if (width < 0.0F) {
                int length = getDisplayText().length();
                width = (float) Math.ceil(Layout.getDesiredWidth(getDisplayText(), 0, length, paint));
            }

            // A nonzero width gains 0.5 when the text carries PixelSpacingSpan or EmSpacingSpan
            // spans or the paint has letter spacing, so 11 becomes 11.5. It is added only once
            // even if both apply, and a zero width stays 0.
            if (width != 0.0F) {
                if (text instanceof Spanned) {
                    Spanned s2 = (Spanned) text;
                    if (SpanChecks.hasSpan(s2, PixelSpacingSpan.class) || SpanChecks.hasSpan(s2, EmSpacingSpan.class)) {
                        width += 0.5F;
                        this.cachedWidth = width;
                        return width;
                    }
                }

                if (paint.getLetterSpacing() != 0.0F) {
                    width += 0.5F;
                }
            }

            this.cachedWidth = width;
            return width;
        } else {
            return width;
        }
    }
}
