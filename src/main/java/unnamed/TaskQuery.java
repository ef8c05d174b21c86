package unnamed;

/**
 * What the task list asks for: the user's entries (or the one entry with id), by time (today,
 * yesterday, thisWeek, lastWeek, beforeLastWeek, all), read state ("true"/"false") and type; a
 * null filter leaves it out.
 */
public class TaskQuery {
    public final String userId;
    public final String id;
    public final String time;
    public final String read;
    public final String type;
    public final String busiType;

    public TaskQuery(String userId, String id, String time, String read, String type, String busiType) {
        this.userId = userId;
        this.id = id;
        this.time = time;
        this.read = read;
        this.type = type;
        this.busiType = busiType;
    }
}
