// Stand-in for a renamed UI-toolkit internal: a registrar entry.
package unnamed;

public class RegistrarEntry {}
