/*
 * Implements a reusable gate: threads block in await until open sets the flag, and reset closes
 * the gate again. All methods lock the instance, and signaled is volatile, so unlocked reads see
 * the latest value.
 */
package unnamed;

/**
 * Conditional object.
 */
public class BooleanGate {

    public volatile boolean signaled;

    public synchronized void await() throws InterruptedException {
        // The loop re-checks the flag after each wake, so a spurious wakeup, or a reset before the
        // thread runs, sends it back to waiting.
        while (!signaled) {
            wait();
        }
    }

    public synchronized void reset() {
        signaled = false;
    }

    public synchronized void open() {
        boolean wasSignaled = signaled;
        signaled = true;
        if (!wasSignaled) {
            // Wakes every waiting thread on a closed-to-open change.
            notifyAll();
        }
    }

    public synchronized void setOpen(boolean value) {
        if (value) {
            open();
        } else {
            reset();
        }
    }
}
