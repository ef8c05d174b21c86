/*
 * Builds a request with code 0x14 as an XML document whose root message element names module
 * MID_CONF and the current sequence, then serializes it to bytes. The nested config element either
 * asks for conf3 when mode is "get" or otherwise sets conf3's silence value.
 */
package unnamed;

import android.text.TextUtils;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ConfigMessage extends BaseMessage
{
	public String mode;
	public String silence;

	public ConfigMessage(String mode) {
		super();
		this.mode = mode;
	}

	public ConfigMessage(String mode, String silence) {
		super();
		this.mode = mode;
		this.silence = silence;
	}

	@Override
	public int getCode() {
		return 0x14;
	}

	@Override
	public byte[] toBytes()
	{
		Document document = DocumentHelper.createDocument();
		Element message = document.addElement("message");
		message.addAttribute("type", "request");
		message.addAttribute("module", "MID_CONF");
		message.addAttribute("seq", getSequence());
		Element config = message.addElement("config");

		writeConfig(config);

		return XmlUtils.serialize(document);
	}

	public final void writeConfig(Element config) {
		// Any other mode, including null, produces a set request.
		if (TextUtils.equals(mode, "get")) {
			config.addAttribute("type", "get");
			config.addElement("conf3");
		} else {
			config.addAttribute("type", "set");
			Element conf3 = config.addElement("conf3");
			Element silence = conf3.addElement("silence");
			silence.setText(StringUtils.isEmpty(this.silence) ? "" : this.silence);
		}
	}

}
