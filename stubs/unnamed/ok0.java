// Stand-in for a renamed UI-toolkit internal: a semantics property receiver.
package unnamed;

public interface ok0 {}
