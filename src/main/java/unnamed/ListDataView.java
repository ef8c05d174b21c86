package unnamed;

/** A screen that sends a form: it shows the waiting dialog, warnings and errors, and closes when done. */
public interface ListDataView extends PagedListView {
    void showLoadingProgress();

    void loadingProgressDone();

    void loadingProgressDismiss();

    void showWarning(String msg);

    /** type 0, 1 or 2: the form was saved; the screen closes when the waiting dialog does. */
    void setDismissListener(int type);
}
