/*
 * Base for dom4j element handlers. Each handler holds one Listener, set through a plain setter,
 * that receives element start and end, a document update and completion. The listener is null
 * until it is set.
 */
package unnamed;

import com.syrorix.im.content.LTHBType;
import org.dom4j.Element;
import org.dom4j.ElementHandler;

public abstract class XmlElementHandler implements ElementHandler {

    public interface Listener {
        void onDocument(LTHBType updates);

        void onElementStart(Element element);

        void onFinished();

        void onElementEnd(Element element);
    }

    private Listener listener;

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
