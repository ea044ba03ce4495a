// Stands in for the Play services task completion source.
package tasks;

public final class ResultSource {
    private final ResultTask task = new ResultTask();

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }

    public ResultTask getTask() {
        return this.task;
    }
}
