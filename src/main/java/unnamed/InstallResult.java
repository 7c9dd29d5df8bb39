package unnamed;

/** A package's latest install state as InstallReporter holds it. */
public interface InstallResult {}
