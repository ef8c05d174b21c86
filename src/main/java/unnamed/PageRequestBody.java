package unnamed;

/**
 * A list query that asks for one page at a time; the paged list view model sets the page (from 1)
 * before each load.
 */
public class PageRequestBody {
    public int pageIndex = 1;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
