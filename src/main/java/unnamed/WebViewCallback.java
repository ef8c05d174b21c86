package unnamed;

/**
 * A page or view model that handles the back key itself (a web page going back in its history).
 */
public interface WebViewCallback {
    /**
     * @return true when the back press was handled
     */
    boolean onBackPressed();
}
