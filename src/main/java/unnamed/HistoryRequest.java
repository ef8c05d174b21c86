/*
 * Builds a history query message as XML. A request element for the MID_MSG module, tagged with the
 * message id, holds one msg element whose attributes carry the file type, sender account,
 * timestamp, send date and count. toBytes serialises this document, and getCommandId reports
 * command 11.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class HistoryRequest extends Request2 {

    public String fileType;
    public String fromAccount;
    public String timestamp;
    public String sendDate;
    public int count;

    public HistoryRequest(String fileType, String fromAccount, String timestamp, String sendDate, int count) {
        this.fileType = fileType;
        this.fromAccount = fromAccount;
        this.timestamp = timestamp;
        this.sendDate = sendDate;
        this.count = count;
    }

    @Override
    public byte[] toBytes() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_MSG");
        message.addAttribute("seq", getMessageId());
        Element msg = message.addElement("msg");
        msg.addAttribute("type", "history");
        msg.addAttribute("ftype", fileType);
        msg.addAttribute("from", fromAccount);
        msg.addAttribute("ts", timestamp);
        msg.addAttribute("sd", sendDate);
        // The count is written in decimal, so a count of 20 becomes the attribute text "20".
        msg.addAttribute("number", String.valueOf(count));
        return DocumentSerializer.serialize(document);
    }

    @Override
    public int getCommandId() {
        return 11;
    }
}
