// Stand-in for a renamed UI-toolkit internal: the lazy list's default beyond-bounds scope.
package unnamed;

public final class DefaultBeyondBoundsScope {}
