package unnamed;

/**
 * One row of the school list (list_item_school): the school it shows.
 */
public class SchoolItem {
    public SchoolInfo info;

    public SchoolItem(SchoolInfo info) {
        this.info = info;
    }
}
