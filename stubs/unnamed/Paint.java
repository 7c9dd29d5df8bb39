package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the paint wrapper around a platform paint. */
public final class Paint {
    public final android.graphics.Paint internalPaint = new android.graphics.Paint();
    public android.graphics.Shader shader;
    public float alpha = 1.0F;
    public long color;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(long color) {
        this.color = color;
    }
}
