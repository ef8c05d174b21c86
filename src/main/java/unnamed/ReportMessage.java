/*
 * Encodes a report request as XML: a "message" element with request type, module and sequence
 * number wraps a "msg" of type "report" with an optional ts attribute. The constructor turns off
 * the reply flag, and the message type is 13.
 */
package unnamed;

import android.text.TextUtils;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ReportMessage extends Request2 {
    public String ts;

    public ReportMessage(String ts) {
        this.ts = ts;
        setNeedsReply(false);
    }

    @Override
    public byte[] encode() {
        Document doc = DocumentHelper.createDocument();
        Element message = doc.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_MSG");
        message.addAttribute("seq", getSeq());
        Element msg = message.addElement("msg");
        msg.addAttribute("type", "report");
        // A null or empty ts omits the attribute.
        if (!TextUtils.isEmpty(ts)) {
            msg.addAttribute("ts", ts);
        }
        return DocumentSerializer.serialize(doc);

    }

    @Override
    public int getMessageType() {
        return 13;
    }
}
