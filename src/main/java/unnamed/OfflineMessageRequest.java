/*
 * Builds the XML body of a request for offline messages. The body is a message element of type
 * request in module MID_MSG, carrying the message id as seq, with one msg child of type offline.
 * That child holds optional ts and ts2 attributes, and DocumentSerializer turns the document into
 * bytes.
 */
package unnamed;

import android.text.TextUtils;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 离线消息请求
 */
public class OfflineMessageRequest extends Request2 {
    private String timestamp;
    private String secondTimestamp;

    /**
     * @param timestamp 离线消息请求的时间戳
     */
    public OfflineMessageRequest(String timestamp) {
        this.timestamp = timestamp;
    }

    public OfflineMessageRequest(String timestamp, String secondTimestamp) {
        this.timestamp = timestamp;
        this.secondTimestamp = secondTimestamp;
    }

    @Override
    public int getModuleId() {
        return 10;
    }

    @Override
    public byte[] toBytes() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message")
                .addAttribute("type", "request")
                .addAttribute("module", "MID_MSG")
                .addAttribute("seq", getMessageId());

        Element subElement = messageElement.addElement("msg")
                .addAttribute("type", "offline");
        // Empty or null timestamps are left out rather than written as empty attributes; e.g. new
        // OfflineMessageRequest("") sends a msg element with no ts and no ts2.
        if (!TextUtils.isEmpty(timestamp)) {
            subElement.addAttribute("ts", timestamp);
        }
        if (!TextUtils.isEmpty(secondTimestamp)) {
            subElement.addAttribute("ts2", secondTimestamp);
        }

        return DocumentSerializer.serialize(document);
    }
}
