/*
 * Base for parsed XML responses. The constructor stores the root element and parses it at once:
 * the message id comes from the seq attribute, and errcode and errmsg come from the first child
 * element. The rest of the parsing is left to parseBody in subclasses.
 */
package unnamed;

import android.text.TextUtils;

import org.dom4j.Element;

public abstract class XmlResponse extends Packet2 {

    public Element body;

    public String errorCode;

    public String errorMessage;

    public boolean success;

    public XmlResponse(Element body) {
        this.body = body;
        // Because this runs inside the constructor, a subclass's parseBody executes before that
        // subclass's own field initializers and constructor body.
        parseResponse();
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

    @Override
    public boolean hasBody() {
        return false;
    }

    @Override
    public MessageType getType() {
        return MessageType.RESPONSE;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public final void parseResponse() {
        setMessageId(body.attributeValue("seq"));
        // With no child element, errorCode and errorMessage stay null and parseBody is not called.
        Element msg = body.elements().isEmpty() ? null : body.elements().get(0);
        if(msg == null) {
            return;
        }

        errorCode = msg.attributeValue("errcode");
        errorMessage = msg.attributeValue("errmsg");

        // parseBody runs only when errcode is empty or shouldCheckError returns false.
        if(!TextUtils.isEmpty(errorCode) && shouldCheckError()) {
            success = true;
            return;
        }

        parseBody();
    }

    public boolean shouldCheckError() {
        return true;
    }

    public abstract void parseBody();
}
