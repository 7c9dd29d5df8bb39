package unnamed;

/* Stand-in for a renamed UI-toolkit internal: applies a float spec to each vector component. */
public final class ShaderBrush implements TripleInterpolator {
    public final ColorSpace spec;

    public ShaderBrush(ColorSpace spec) {
        this.spec = spec;
    }

    @Override
    public long computeKey(AnimVector first, AnimVector second, AnimVector third) {
        long key = 0L;
        for (int i = 0; i < first.values.length; i++) {
            key = Math.max(key, spec.toPacked(first.values[i], second.values[i], third.values[i]));
        }
        return key;
    }

    @Override
    public AnimVector apply(long key, AnimVector first, AnimVector second, AnimVector third) {
        float[] out = new float[first.values.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = spec.fromPacked(key, first.values[i], second.values[i], third.values[i]);
        }
        return new AnimVector(out);
    }

    @Override
    public AnimVector applyAlternate(long key, AnimVector first, AnimVector second, AnimVector third) {
        float[] out = new float[first.values.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = spec.getComponent(key, first.values[i], second.values[i], third.values[i]);
        }
        return new AnimVector(out);
    }
}
