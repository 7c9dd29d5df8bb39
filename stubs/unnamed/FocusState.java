// Stand-in for a renamed UI-toolkit internal: a focus state.
package unnamed;

public class FocusState {}
