package unnamed;

import com.syrorix.edu.im.IMsgSummaryGenerator;

/**
 * The app's summaries: a group message is led by its sender's name, from the app's profiles.
 */
public class DefaultConnectionStrategy extends IMsgSummaryGenerator implements ConnectionStrategy {
}
