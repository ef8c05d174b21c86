/*
 * Parses a login reply element into four result collections: server addresses from the sgs
 * section, module ids, per-service parameter maps, and flat id/value parameters. parseData first
 * recreates all four collections. It then reads the first child of the packet element, which must
 * be named login, and walks its sections in a fixed order. A missing modules or services section
 * ends parsing early and leaves the later collections empty. The getters return the live
 * collections, so they hold data only after parseData has run.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketClientAddress;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * 登录请求response
 */
public class LTLoginResponse extends LTResponsePacket {
	
	public static final String TAG = "LTLoginResponse";
	public HashMap<String, String> mapParam;
	public HashMap<String, String> mapModule;
	/**
	 * Keyed first by service id, then by the name of each child under that service's parameter
	 * element, ending in that child's attribute and text values.
	 */
	public HashMap<String, HashMap<String, HashMap<String, String>>> mapService;
	public List<LTSocketClientAddress> addresses;
	
	public LTLoginResponse(Element element) {
		super(element);
	}
	
	private void addModule(String module) {
		 mapModule.put(module, module);
	}
	
	private void addParam(String name, String value) {
		 mapParam.put(name, value);
	}
	
	/**
	 * Reads each sg id shaped like host:port/rest and uses only the part before the first slash,
	 * so host:8000/x gives remote IP host and port 8000. An id with no slash, or with no colon
	 * before the slash, stops the loop and returns false; addresses added before it stay in the
	 * list. An sg without an id is skipped.
	 */
	private boolean parsePsgs(Element loginElem) {
		Element sgs = loginElem.element("sgs");
		if(sgs == null) {
			return false;
		}
		Iterator<Element> iterSg = sgs.elementIterator("sg");
		while(iterSg.hasNext()) {
			Element sgElem = iterSg.next();
			String id = sgElem.attributeValue("id");
			if(id == null) {
				continue;
			}
			String[] arrFlag = id.split("/");
			if(arrFlag.length < 2) {
				return false;
			}
			
			LTSocketClientAddress address = new LTSocketClientAddress();
			String attrBase = arrFlag[0];
			LTLogUtil.d(TAG, "外网：" + attrBase);
			String[] arrAttrBase = attrBase.split(":");
			if(arrAttrBase.length < 2) {
				LTLogUtil.d(TAG, "psg 外网属性不全");
				return false;
			}
			LTLogUtil.d(TAG, "外网地址："+arrAttrBase[0]);
			LTLogUtil.d(TAG, "外网端口："+arrAttrBase[1]);
			address.setRemoteIP(arrAttrBase[0]);
			address.setRemotePort(arrAttrBase[1]);
						
			// Any main attribute, whatever its value, marks the address as main.
			if(sgElem.attributeValue("main") != null) {//表示默认是主的
				address.setMain(true);
			}
			
			addresses.add(address);
		}
		
		return true;
	}
	
	public HashMap<String, HashMap<String, HashMap<String, String>>> getMapService() {
		return mapService;
	}
	
	public HashMap<String, String> getModules() {
		return mapModule;
	}
	
	public HashMap<String, String> getPamams() {
		return mapParam;
	}
	
	public List<LTSocketClientAddress> getAddresses() {
		return addresses;
	}
	
	@Override
	public boolean isErrorReturn() {
		return false;
	}

	@Override
	public void parseData() {
		mapParam = new HashMap<String, String>();
		mapModule = new HashMap<String, String>();
		mapService = new HashMap<String, HashMap<String,HashMap<String,String>>>();
		addresses = new ArrayList<LTSocketClientAddress>();
		
		List<Element> listElement = mElement.elements();
		// Only the first child counts; an empty child list is treated like a missing login
		// element.
		Element loginElem = listElement.isEmpty() ? null : listElement.get(0);
		
		if(loginElem == null) {
			LTLogUtil.i(TAG, "parseData, login element is null");
			return;
		}
		
		if(!"login".equals(loginElem.getName())) {
			LTLogUtil.i(TAG, "parseData, login 节点名错误");
			return;
		}
		
		// The result is not checked, so a broken sgs section does not stop module and service
		// parsing.
		parsePsgs(loginElem);
		
		Element modulesElem = loginElem.element("modules");
		if(modulesElem == null) {
			LTLogUtil.i(TAG, "parseData, login 下不存在modules节点");
			return;
		}
		Iterator<Element> iterModules = modulesElem.elementIterator("module");
		while(iterModules.hasNext()) {
			Element moduleElem = iterModules.next();
			if(moduleElem == null) {
				continue;
			}
			
			String strModule = moduleElem.attributeValue("id");
			if(strModule != null) {//maybe null 
				addModule(strModule);
			}
		}
		
		Element servicesElem = loginElem.element("services");
		if(servicesElem == null) {
			LTLogUtil.i(TAG, "parseData, services == null");
			return;
		}
		Iterator<Element> iterService = servicesElem.elementIterator("service");
		while(iterService.hasNext()) {
			Element serviceElem = iterService.next();
			String id = serviceElem.attributeValue("id");
			if(id == null) {
				continue;
			}
			// Only the first parameter child of a service is read; a service without one is
			// skipped and gets no entry in mapService.
			Element paramtersElem = serviceElem.element("parameter");
			if(paramtersElem == null) {
				continue;
			}
			HashMap<String, HashMap<String, String>> mapHelpServ = new HashMap<String, HashMap<String,String>>();
			Iterator<Element> iterHelpService = paramtersElem.elementIterator();
			while(iterHelpService.hasNext()) {
				Element ele = iterHelpService.next();
				String key = ele.getName();
				HashMap<String, String> values = new HashMap<String, String>();
				List lstAttr = ele.attributes();
				// Attributes go in first and text values after, into one map per child, so text
				// under a matching name replaces the attribute. For example, <ftp
				// host="h"><port>21</port></ftp> becomes ftp -> {host=h, port=21}.
				if(!LTCheckUtils.isEmpty(lstAttr)) {//如果有属性，那么都是键值对的属性值
					for(int i=0; i<lstAttr.size();i++) {
						Object object = lstAttr.get(i);
						if(object instanceof Attribute) {
							Attribute attribute = (Attribute) object;
							values.put(attribute.getName(), attribute.getValue());
						}
					}
				} 
				
				List childElems = ele.elements();
				// Null or empty text is not stored, so a child with neither attributes nor text
				// maps to an empty map.
				if(LTCheckUtils.isEmpty(childElems)) { //不存在子节点，那么唯一text为值
					String value = ele.getText();
					if(!LTStringUtils.isEmpty(value)) {
						values.put(key,  value);
					}
				} else {
					for(Element childElem : (List<Element>)childElems) {
						String value = childElem.getText();
						if(!LTStringUtils.isEmpty(value)) {
							values.put(childElem.getName(), value);
						}
					}
				}
								
				mapHelpServ.put(key, values);						
			}					
			// A repeated service id replaces the earlier entry.
			mapService.put(id, mapHelpServ);
			
		}
		
		Element paramtersElem = loginElem.element("parameters");
		if(paramtersElem == null) {
			return;
		}
		Iterator<Element> iterParam = paramtersElem.elementIterator("parameter");
		while(iterParam.hasNext()) {
			Element serviceElem = iterParam.next();
			if(serviceElem == null) {
				continue;
			}
			String name = serviceElem.attributeValue("id");
			String value = serviceElem.attributeValue("value");
			// Both id and value are required; a later duplicate id overwrites the earlier value.
			if(name == null || value == null) {
				continue;
			}
			addParam(name, value);
		}
		
	}

}
