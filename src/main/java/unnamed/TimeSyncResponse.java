/*
 * Parses a time-sync XML reply and passes the server time to TimeSyncManager. parseBody looks only
 * at the first child of body, which must be a timesync element with a non-empty to attribute. A
 * failed check logs a warning and returns without setting a time, and a value that is not a long
 * is logged as an error.
 */
package unnamed;

import org.dom4j.Element;

public class TimeSyncResponse extends XmlResponse {

	public TimeSyncResponse(Element element) {
		super(element);
	}
	
	@Override
	public void parseBody() {
		Element childElement = this.body.elements().isEmpty() ? null : (Element)this.body.elements().get(0);
		if ( childElement == null ) {
			Logger3.warn("LTTimeSyncResponse", "childElement 节点不存在");
			return ;
		}
		if ( !("timesync").equals(childElement.getName()) ) {
			Logger3.warn("LTTimeSyncResponse", "childElement 节点名错误");
			return ;
		}
		String to = childElement.attributeValue("to");
		if ( to == null ) {
			Logger3.warn("LTTimeSyncResponse", "to 不存在");
			return ;
		}
		if ( to.length() <= 0) {
			Logger3.warn("LTTimeSyncResponse", "to 的内容为空");
			return ;
		}
		try {
			long syncTime = Long.parseLong(to);
			TimeSyncManager.getInstance().setServerTime(syncTime);
		} catch (Exception ex) {
			Logger3.error("LTTimeSyncResponse", ex.getMessage(), ex);
		}
	}
	
}
