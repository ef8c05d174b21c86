package unnamed;

/**
 * Marks a fragment that is one page of the main screen's tabs.
 */
public interface TabPage {
}
