package unnamed;

/** A user or group an entry of the task list was sent to. */
public class Recipient {
    public String id;
    public String name;
}
