/*
 * Produces a request with code 0x04 that asks module MID_DISCUSS to sync one discussion,
 * serialized as XML shaped like the sample in the class comment and filled with the current
 * sequence and the given discussion id.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/*
<message type="request" module="MID_DISCUSS" seq="1">
	<discuss type="sync" id="10000">
	</discuss>
</message>
*/
public class DiscussSyncMessage extends BaseMessage {

	public String discussId;

	public DiscussSyncMessage(String discussId) {
		this.discussId = discussId;
	}

	@Override
	public int getCode() {
		return 0x04;
	}

	@Override
	public byte[] toBytes() {
		Document document = DocumentHelper.createDocument();
		Element message = document.addElement("message");
		message.addAttribute("type", "request");
		message.addAttribute("module", "MID_DISCUSS");
		message.addAttribute("seq", getSequence());
		Element discuss = message.addElement("discuss");
		discuss.addAttribute("type", "sync");
		discuss.addAttribute("id", discussId);

		return XmlUtils.serialize(document);
	}
}
