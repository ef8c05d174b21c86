/*
 * Builds a login request with type id 1 as an XML document: a message element marked as a
 * base-module request, carrying the sequence from getSeq. It wraps one login element whose
 * attributes and optional child come from the constructor values. The document is serialized to
 * bytes by DocumentSerializer.
 */
package unnamed;

import android.text.TextUtils;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LoginRequest2 extends Request2 {

    public String userId;

    public String password;

    public String violentMode;
    public boolean balance;

    public String imei;

    public String bizType;

    public LoginRequest2(String userId, String password, String violentMode, boolean balance,
                         String imei, String bizType){
        this.userId = userId;
        this.password = password;
        this.violentMode = violentMode;
        this.balance = balance;
        this.imei = imei;
        this.bizType = bizType;
    }

    @Override
    public int getTypeId() {
        return 1;
    }

    @Override
    public byte[] encode() {
        Element rootElement;
        Document document = DocumentHelper.createDocument();
        rootElement = document.addElement("message");
        rootElement.addAttribute("type", "request");
        rootElement.addAttribute("module", "base");
        rootElement.addAttribute("seq", getSeq());
        Element loginElement = rootElement.addElement("login");
        // Credentials are sent only as a pair: if either userId or password is empty, neither id
        // nor passwd is written.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(password)) {
            loginElement.addAttribute("id", userId);
            loginElement.addAttribute("passwd", password);
        }
        loginElement.addAttribute("platform", "android");
        loginElement.addAttribute("resource", "phone");
        loginElement.addAttribute("violent", violentMode);
        // balance is written as the text "true" or "false".
        loginElement.addAttribute("balance", String.valueOf(balance));
        //添加业务方的标识
        if(!TextUtils.isEmpty(this.bizType)){
            loginElement.addAttribute("biztype", this.bizType);
        }
        // A non-empty imei adds loginparameters/loginparameter with id "IMEI" and the imei as
        // value; otherwise the login element has no child elements.
        if(!TextUtils.isEmpty(this.imei)) {
            Element loginparametersElement = loginElement.addElement("loginparameters");
            Element loginparamElement = loginparametersElement.addElement("loginparameter");
            loginparamElement.addAttribute("id", "IMEI");
            loginparamElement.addAttribute("value", imei);
        }
        return DocumentSerializer.serialize(document);
    }
}
