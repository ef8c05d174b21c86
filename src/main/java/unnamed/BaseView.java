package unnamed;

/** PagedListView as the module's activities (SchoolBaseActivity) know it. */
public interface BaseView extends PagedListView {
}
