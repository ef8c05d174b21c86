package unnamed;

/** PagedListView as the module's fragments (AppBaseFragment) know it. */
public interface LoadDataView extends PagedListView {
}
