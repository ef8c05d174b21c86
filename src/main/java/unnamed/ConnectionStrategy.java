package unnamed;

import com.syrorix.im.content.LTMsgSummaryGenerator;

/**
 * How the chat engine sums up a message (a conversation's last line, a notification's text);
 * ClientConfig keeps the one it is built with, and ImSession hands it to the engine.
 */
public interface ConnectionStrategy extends LTMsgSummaryGenerator {
}
