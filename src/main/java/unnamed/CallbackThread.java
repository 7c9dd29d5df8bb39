/*
 * Runs the wrapped SwitchedLambda on its own thread: run() calls its invoke() once.
 */
package unnamed;

public final class CallbackThread extends Thread {

    public final SwitchedLambda callback;

    public CallbackThread(SwitchedLambda gpuThread) {
        callback = gpuThread;
    }

    @Override
    public final void run() {
        callback.invoke();
    }
}
