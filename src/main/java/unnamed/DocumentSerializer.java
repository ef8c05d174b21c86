/*
 * Serializes a dom4j document's root element as compact XML, with no indentation, no added
 * newlines and untrimmed text. It encodes the result with the charset from the shared settings and
 * returns null after printing the stack trace if any step throws.
 */
package unnamed;

import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class DocumentSerializer {
	public static byte[] serialize(Document node) {
		try {
			OutputFormat format = new OutputFormat();
			format.setIndent(false);
			format.setNewlines(false);
			format.setTrimText(false);
			StringWriter sw = new StringWriter();
			XMLWriter xmlWriter = new XMLWriter(sw, format);
			// 输出根节点
			xmlWriter.write(node.getRootElement());
			// Closing flushes the writer so the StringWriter holds the full text before it is
			// read.
			xmlWriter.close();
			String outFormat = sw.toString();
			return outFormat.getBytes(BoxStoreHolder.getSettings().getCharset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
