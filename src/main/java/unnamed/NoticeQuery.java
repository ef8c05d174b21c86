package unnamed;

/**
 * Which notices a list shows: school notices (in) or class notices (out), or only the ones the
 * user created (mine); and the page.
 */
public class NoticeQuery {
    public final PublishRequest.TargetType type;
    public final Boolean mine;
    public int pageIndex = 1;
    public final int pageSize = 20;

    public NoticeQuery(PublishRequest.TargetType type, Boolean mine) {
        this.type = type;
        this.mine = mine;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
