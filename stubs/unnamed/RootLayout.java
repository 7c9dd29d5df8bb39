// Stand-in for a renamed UI-toolkit internal: the root layout coordinates of a hit path tree.
package unnamed;

public final class RootLayout {
}
