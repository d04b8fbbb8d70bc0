package tasks;

/** The producer side of a Task: completes it once, with a result or an exception. */
public class CompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    /**
     * Only the first call to setResult or setException takes effect; Task ignores every later one.
     */
    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
