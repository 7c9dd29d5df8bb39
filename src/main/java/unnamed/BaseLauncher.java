package unnamed;

/**
 * Adds nothing to CoroutineBuilders and only serves as a common abstract base.
 */
public abstract class BaseLauncher extends CoroutineBuilders {}
