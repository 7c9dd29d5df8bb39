/*
 * Paints with one fixed color, folding the requested alpha into the color itself and removing any
 * shader from the target paint.
 */
package unnamed;

public final class SolidColor extends Painter {
   public final long value;

   public SolidColor(long value) {
      this.value = value;
   }

   @Override
   public void applyTo(long size, Paint target, float alpha) {
      // The paint's own alpha is reset so opacity comes only from the color: a color alpha of 0.8
      // drawn at alpha 0.5 gives 0.4.
      target.setAlpha(1.0F);
      long color = alpha == 1.0F ? this.value : ColorKt.copy(this.value, ColorKt.alpha(this.value) * alpha);
      target.setColor(color);
      // Clears the shader on both the wrapper field and internalPaint, keeping them in step; the
      // call is skipped when no shader is set.
      if (target.shader != null) {
         target.shader = null;
         target.internalPaint.setShader(null);
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SolidColor)) {
         return false;
      } else {
         int seed = ColorKt.seed;
         // Equality goes through ColorUtils.colorsEqual, while hashCode hashes the raw long value.
         return ColorUtils.colorsEqual(this.value, ((SolidColor)other).value);
      }
   }

   @Override
   public int hashCode() {
      int seed = ColorKt.seed;
      return Long.hashCode(this.value);
   }

   @Override
   public String toString() {
      return Strings.concat("SolidColor(value=", ColorKt.colorToString(this.value), ")");
   }
}
