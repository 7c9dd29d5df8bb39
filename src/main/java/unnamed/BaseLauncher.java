package unnamed;

/**
 * Adds nothing to av and only serves as a common abstract base.
 */
public abstract class BaseLauncher extends CoroutineBuilders {}
