// Stand-in for a renamed UI-toolkit internal: a hover-enter interaction.
package unnamed;

public final class ks {}
