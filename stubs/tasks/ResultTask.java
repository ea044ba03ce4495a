// Stands in for the Play services task: complete once, with a result or a failure.
package tasks;

public final class ResultTask {
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public Object getResult() {
        return this.result;
    }

    public Exception getException() {
        return this.exception;
    }
}
