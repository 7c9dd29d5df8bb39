// Stand-in for a renamed UI-toolkit internal: a focus handler.
package unnamed;

public class FocusHandler {}
