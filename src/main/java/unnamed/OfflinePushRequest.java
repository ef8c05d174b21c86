/*
 * Builds a module-18 request. Its XML body is a message element of type request for
 * MID_OFFLINEPUSH carrying the sequence number, with one push_set child holding the user id and
 * the badge count as text.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class OfflinePushRequest extends Request2 {

	public String userId;
	public int badge;

	public OfflinePushRequest(String userId, int badge) {
		this.userId = userId;
		this.badge = badge;
	}

	@Override
	public int getModuleId() {
		return 18;
	}

	@Override
	public byte[] toBytes() {
		Document doc = DocumentHelper.createDocument();
		Element requestEle = doc.addElement("message");
		requestEle.addAttribute("type", "request");
		requestEle.addAttribute("module", "MID_OFFLINEPUSH");
		requestEle.addAttribute("seq", getSeq());

		Element push_set = requestEle.addElement("push_set");
		push_set.addAttribute("userid", userId);
		push_set.addAttribute("badge", String.valueOf(badge));
		return DocumentSerializer.serialize(doc);
	}

}
