package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a float spec that turns into a per-component spec. */
public interface ShaderSource {
    TripleInterpolator asShader(Density source);
}
