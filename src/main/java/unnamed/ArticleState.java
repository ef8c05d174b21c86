/*
 * Holds an article's recycling and published flags and stamps the current profile's user id as
 * modifier when it is built.
 */
package unnamed;

public class ArticleState {
    public ArticleState(Boolean _recycling, Boolean _published) {
        recycling = _recycling;
        published = _published;
        modifyBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
    }

    public final Boolean recycling;
    public final Boolean published;
    public String modifyBy;
}
