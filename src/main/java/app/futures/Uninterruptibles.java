/*
 * Waits for a future's value while ignoring thread interrupts. Each InterruptedException is
 * recorded and get is retried. Once the wait ends, the thread's interrupt flag is set again,
 * including when get throws ExecutionException.
 */
package app.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class Uninterruptibles {

    public static final Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;

        Object result;
        try {
            do {
                Object value;
                try {
                    value = future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                }

                result = value;
                break;
            } while(true);
        } finally {
            // restore the interrupt flag swallowed while waiting
            if (interrupted) {
                Thread current = Thread.currentThread();
                current.interrupt();
            }

        }

        return result;
    }
}
