/*
 * Turns a login reply element into four collections: socket addresses from sgs/sg, module ids,
 * per-service parameter maps and top-level parameters. parseBody resets all four and then reads
 * the children of the first body element in a fixed order: sgs, modules, services, parameters. A
 * missing modules or services node ends parsing at that point, so every later collection stays
 * empty. Problems are logged and never thrown.
 */
package unnamed;

import com.syrorix.im.net.LTSocketClientAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class LoginResponse2 extends XmlResponse {

    /**
     * Filled by parseSgs; each entry has a remote IP and a port, and may be flagged as main.
     */
    public List<LTSocketClientAddress> addresses;

    /**
     * 模块
     */
    public HashMap<String, String> modules;

    /**
     * 业务
     */
    public HashMap<String, HashMap<String, HashMap<String, String>>> services;

    /**
     * props
     */
    public HashMap<String, String> parameters;

    @Override
    public boolean shouldCheckError() {
        return false;
    }

    public LoginResponse2(Element body) {
        super(body);
    }

    @Override
    public void parseBody() {
        // New collections on each call mean a second parse does not add to the first; they are
        // non-null even when parsing stops early.
        parameters = new HashMap<>();
        modules = new HashMap<>();
        services = new HashMap<>();
        addresses = new ArrayList<>();

        // A body with no child element is logged and left empty. Only the first child
        // is examined.
        Element loginElement = body.elements().isEmpty() ? null : body.elements().get(0);
        if (loginElement == null) {
            Logger3.warn("LTLoginResponse", "parseData, login element is null");
            return;
        }

        if (!"login".equals(loginElement.getName())) {
            Logger3.warn("LTLoginResponse", "parseData, login 节点名错误");
            return;
        }

        // The false result of parseSgs is ignored, so a malformed sg entry does not stop modules
        // and services from being parsed.
        parseSgs(loginElement);

        // Without this node, services and parameters are never read.
        Element modulElement = loginElement.element("modules");

        if (modulElement == null) {
            Logger3.warn("LTLoginResponse", "parseData, login 下不存在modules节点");
            return;
        }

        Iterator<Element> itModule = modulElement.elementIterator("module");
        while (itModule.hasNext()) {
            Element moduleElement = itModule.next();
            if (moduleElement == null) {
                continue;
            }

            String moduleId = moduleElement.attributeValue("id");
            if (moduleId == null) {
                continue;
            }
            addModule(moduleId);
        }

        Element serviceElement = loginElement.element("services");
        if (serviceElement == null) {
            Logger3.warn("LTLoginResponse", "parseData, services == null");
            return;
        }

        // A service is skipped when it lacks an id attribute or a parameter child.
        Iterator<Element> itService = serviceElement.elementIterator("service");
        while (itService.hasNext()) {
            Element elementNext = itService.next();

            String serId = elementNext.attributeValue("id");
            if (serId == null) {
                continue;
            }
            
            Element plElement = elementNext.element("parameter");
            if (plElement == null) {
                continue;
            }

            // Each child of parameter maps to its attributes plus either its own text, stored
            // under its own name, or the text of each of its children. For example, <host
            // port="1">a</host> gives host → {port=1, host=a}.
            HashMap<String, HashMap<String, String>> parameterHashMap = new HashMap<>();
            Iterator<Element> itPl = plElement.elementIterator();
            while (itPl.hasNext()) {
                Element nodeProps = itPl.next();

                String propName = nodeProps.getName();

                HashMap<String, String> tmpPropChild = new HashMap<>();

                //解析属性
                List<?> arrAttr = nodeProps.attributes();
                if (!EmptyUtils.isEmptyOrNull(arrAttr)) {
                    for (int i = 0; i < arrAttr.size(); i++) {
                        Object oAtt = arrAttr.get(i);
                        if (oAtt instanceof Attribute) {
                            Attribute attOne = (Attribute) oAtt;
                            tmpPropChild.put(attOne.getName(), attOne.getValue());
                        }
                    }
                }

                //解析子节点
                List<Element> propList = nodeProps.elements();
                // An element with no children is a leaf, so its own text is used; blank text is
                // left out.
                if (EmptyUtils.isEmptyOrNull(propList)) {
                    String tmpPropValue = nodeProps.getText();
                    if (!StringUtils2.isEmpty(tmpPropValue)) {
                        tmpPropChild.put(propName, tmpPropValue);
                    }
                } else {
                    for (Element prop : propList) {
                        String keyProp = prop.getName();
                        String value = prop.getText();
                        if (!StringUtils2.isEmpty(value)) {
                            tmpPropChild.put(keyProp, value);
                        }
                    }
                }

                // A repeated child name replaces the earlier entry, and so does a repeated service
                // id below.
                parameterHashMap.put(propName, tmpPropChild);
            }
            services.put(serId, parameterHashMap);
        }


        // This node is optional, and its absence ends parsing without a warning.
        Element parametersElement = loginElement.element("parameters");
        if (parametersElement == null) {
            return;
        }
        
        Iterator<Element> itParameters = parametersElement.elementIterator("parameter");
        while (itParameters.hasNext()) {
            Element elementNext = itParameters.next();
            if (elementNext == null) {
                continue;
            }

            String id = elementNext.attributeValue("id");
            String value = elementNext.attributeValue("value");

            // Both id and value must be present, or the entry is skipped.
            if (id != null && value != null) {
                addParameter(id, value);
            }
        }

    }

    /**
     * The module id serves as both key and value, so the map acts as a set.
     */
    public final void addModule(String id) {
        modules.put(id, id);
    }


    public final void addParameter(String id, String value) {
        parameters.put(id, value);
    }

    public List<LTSocketClientAddress> getAddresses() {
        return addresses;
    }



    /**
     * Each sg id is split as outer/rest and then host:port, so "h:1/x" gives IP "h" and port "1";
     * only the first segment is used. The first malformed id returns false, which keeps the
     * addresses already added and skips the rest.
     */
    public final boolean parseSgs(Element loginElement) {
        Element sgsElement = loginElement.element("sgs");
        if (sgsElement == null) {
            return false;
        }

        Iterator<Element> itSg = sgsElement.elementIterator("sg");
        while (itSg.hasNext()) {
            Element sgElement = itSg.next();

            String sgId = sgElement.attributeValue("id");
            if (sgId == null) {
                continue;
            }

            //拆分失败
            String strs[] = sgId.split("/");
            if (strs.length < 2) {
                return false;
            }

            LTSocketClientAddress address = new LTSocketClientAddress();

            //外网外网信息
            String strPsgOuter = strs[0];
            Logger3.debug("LTLoginResponse", "外网：" + strPsgOuter);

            String strPsgOuterAddr[] = strPsgOuter.split(":");
            if (strPsgOuterAddr.length < 2) {
                Logger3.debug("LTLoginResponse", "psg 外网属性不全");
                return false;
            }
            String strOuterIP = strPsgOuterAddr[0];
            Logger3.debug("LTLoginResponse", "外网地址：" + strOuterIP);
            String strOuterPort = strPsgOuterAddr[1];
            Logger3.debug("LTLoginResponse", "外网端口：" + strOuterPort);

            address.setRemoteIP(strOuterIP);
            address.setRemotePort(strOuterPort);

            // Any value of the main attribute, even an empty one, marks the address as main.
            String mainServer = sgElement.attributeValue("main");
            if (mainServer != null) {
                address.setMain(true);
            }

            addresses.add(address);
        }

        return true;
    }

}
