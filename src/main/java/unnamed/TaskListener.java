/*
 * A callback that reports when a task of a given connection state starts and when it finishes.
 */
package unnamed;

public interface TaskListener {

    void onTaskStarted(ImConnectionState taskType);

    void onTaskFinished(ImConnectionState taskType);
}
