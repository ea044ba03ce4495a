/*
 * Delivers a future's outcome to a FutureCallback. addCallback wraps the future and callback in a
 * CallbackRunnable and registers it as a listener on the given executor. When run, the runnable
 * reads the result, ignoring interrupts while it waits, and routes it to onSuccess or onFailure.
 */
package app.futures;

import com.google.common.base.Preconditions;
import com.google.common.base.MoreObjects;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends FuturesBase {

    public static final class CallbackRunnable implements Runnable {
        public final Future future;
        public final FutureCallback callback;

        public CallbackRunnable(Future future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            Future future = this.future;

            Object result;
            try {
                // getDone throws IllegalStateException if the future is not yet done; that
                // exception falls into the RuntimeException branch and reaches onFailure.
                result = Futures.getDone(future);
            } catch (ExecutionException e) {
                // Unwraps the task's own exception, so the callback sees the cause instead of the
                // ExecutionException wrapper.
                this.callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                this.callback.onFailure(e);
                return;
            }

            this.callback.onSuccess(result);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this).addValue(this.callback).toString();
        }
    }

    public static final Object getDone(Future future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return Uninterruptibles.getUninterruptibly(future);
    }

    public static final void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Preconditions.checkNotNull(callback);
        future.addListener(new CallbackRunnable(future, callback), executor);
    }
}
