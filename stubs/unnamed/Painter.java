package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a brush that applies itself to a paint. */
public abstract class Painter {
    public abstract void applyTo(long size, Paint target, float alpha);
}
