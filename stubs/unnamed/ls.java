// Stand-in for a renamed UI-toolkit internal: a hover-exit interaction.
package unnamed;

public final class ls {}
