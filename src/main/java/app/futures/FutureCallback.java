/*
 * Callback pair that receives either a completed future's value or its failure's cause.
 */
package app.futures;

public interface FutureCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
