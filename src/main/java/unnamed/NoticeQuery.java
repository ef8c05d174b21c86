package unnamed;

/**
 * Which notices a list shows: school notices (in) or class notices (out), or only the ones the
 * user created (mine); the page comes from PageRequestBody.
 */
public class NoticeQuery extends PageRequestBody {
    public final PublishRequest.TargetType type;
    public final Boolean mine;
    public final int pageSize = 20;

    public NoticeQuery(PublishRequest.TargetType type, Boolean mine) {
        this.type = type;
        this.mine = mine;
    }
}
