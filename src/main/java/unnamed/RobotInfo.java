package unnamed;

/**
 * The chat robot account: its user id and its chat (pm) id, which are the same account id.
 */
public class RobotInfo {
    public String robotPmId;
    public String robotUserId;

    public RobotInfo(String id) {
        this.robotPmId = id;
        this.robotUserId = id;
    }
}
