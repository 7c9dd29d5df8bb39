/*
 * Defines a color space that can act as a shader source by wrapping itself in a ShaderBrush, and
 * whose components round-trip through a packed long.
 */
package unnamed;

public interface ColorSpace extends ShaderSource {
   @Override
   default TripleInterpolator asShader(Density source) {
      return new ShaderBrush(this);
   }

   /**
    * Clamping packs the component with its range and unpacks it again, so the bounds applied are
    * exactly those toPacked and fromPacked implement.
    */
   default float clamp(float component, float min, float max) {
      long packed = this.toPacked(component, min, max);
      return this.fromPacked(packed, component, min, max);
   }

   float getComponent(long packed, float component, float min, float max);

   float fromPacked(long packed, float component, float min, float max);

   long toPacked(float component, float min, float max);
}
