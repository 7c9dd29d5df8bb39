// Stand-in for a renamed UI-toolkit internal: a lazy list's scroll state.
package unnamed;

public class LazyListState {}
