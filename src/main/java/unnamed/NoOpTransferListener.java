/*
 * Gives each of its transfer callbacks an empty body, so it can be passed wherever a
 * TransferListener is required when queue, progress, pause, resume, cancel, error, message, finish
 * and result events need no handling.
 */
package unnamed;

public class NoOpTransferListener implements TransferListener {

    @Override
    public void onQueued(TaskInfo2 taskInfo2, long timestamp, boolean isAutomatic) {

    }

    @Override
    public void onStarted(TaskInfo2 taskInfo2, long timestamp, boolean isAutomatic) {

    }

    @Override
    public void onProgress(TaskInfo2 taskInfo2, long timestamp, boolean isAutomatic) {

    }

    @Override
    public void onMessage(TaskInfo2 taskInfo2, long timestamp, String msg) {

    }

    @Override
    public void onCancelled(TaskInfo2 taskInfo2) {

    }

    @Override
    public void onError(TaskInfo2 taskInfo2, Throwable ex) {

    }

    @Override
    public void onFinished(TaskInfo2 taskInfo2, String msg, boolean needProcess) {

    }

    @Override
    public void onResult(TaskResult result) {

    }

    @Override
    public void onPaused(TaskInfo2 taskInfo2) {

    }

    @Override
    public void onResumed(TaskInfo2 taskInfo2) {

    }
}
