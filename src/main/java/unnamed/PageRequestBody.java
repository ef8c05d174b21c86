package unnamed;

/**
 * The query of a paged list (PagedLiveListByManagerViewModel): the view model writes the page to
 * load into it before each load.
 */
public interface PageRequestBody {
    void setPageIndex(int pageIndex);
}
