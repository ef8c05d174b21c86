/*
 * Immutable pair of a user id and a start id, with num fixed at 20 for every instance.
 */
package unnamed;

public class PageQuery{

    public final String userId;

    public final String startId;

    public final int num = 20;

    public PageQuery(String userId, String startId){
        this.userId = userId;
        this.startId = startId;
    }
}
