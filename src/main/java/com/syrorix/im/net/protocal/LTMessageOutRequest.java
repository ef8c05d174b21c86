/*
 * Serializes one outgoing LTMessage into a MID_IM send request. getData writes the envelope, then
 * a nested message element with time, names, uuid and a recipient attribute chosen by chat type.
 * After that come ext, subject, body, optional attachments and a summary element for push
 * delivery. The push part asks the chat manager's ext push interceptor for extra push attributes
 * and for whether the title and summary should use the contact name. makePushSummary builds the
 * short push text, and the envelope seq comes from the message itself.
 */
package com.syrorix.im.net.protocal;

import unnamed.BoxStoreHolder;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.logic.LTNameManager;
import com.syrorix.im.net.LTRequestPacket;
import net.iharder.Base64;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTStringUtils;
import com.syrorix.im.util.LTUtil;

import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

import org.apache.commons.lang3.time.DateFormatUtils;
import unnamed.StringUtils2;

/**
 * 发送聊天消息请求
 */
public class LTMessageOutRequest extends LTRequestPacket {

	public LTMessage message;
	
	public LTMessageOutRequest(LTMessage message) {
		super();
		this.message = message;
	}
	
	/**
	 * 生成推送摘要，超过20个字符时截断
	 */
	private String makePushSummary(boolean useName) {
		StringBuffer msgType = new StringBuffer();
		
		if (message.isFireMsg()) {
			msgType.append("[消息]");
		} else if (message.getMessageType() == LTMType.TEXT) {
			msgType.append(message.getContent());
		} else  if (message.getMessageType() == LTMType.SHAKE) {
			return msgType.append(LTNameManager.getManager().getName(message.getFrom())).append("给您发送了一个窗口抖动").toString();
		} else if (message.getMessageType() == LTMType.PICTURE) {
			msgType.append("[图片]");
		} else if (message.getMessageType()  == LTMType.VOICE) {			
			msgType.append("[语音]");
		} else if (message.getMessageType() == LTMType.VIDEO) {
			msgType.append("[视频]");
		} else if (message.getMessageType() == LTMType.FILE) {
			msgType.append("[附件]");
		}  

		if (message.getChatType() == LTChatType.USER) {
			if(!useName)
				msgType.insert(0, LTNameManager.getManager().getName(message.getFrom()) +": ");
			String summary = msgType.toString();
			if(!StringUtils2.isBlank(summary) && summary.length() > 20)
				return summary.substring(0,20) + "...";
			return msgType.toString();
		} else {
			msgType.insert(0, LTNameManager.getManager().getName(message.getFrom()) +": ");
			String summary = msgType.toString();
			if(!StringUtils2.isBlank(summary) && summary.length() > 20)
				return summary.substring(0,20) + "...";
			return msgType.toString();
		}

	}
	
	@Override
	public int getRequestType() {
		return TYPE_SEND_MESSAGE;
	}
	
	@Override
	public byte[] getData() {
		Document doc = DocumentHelper.createDocument();
		Element messageElem = doc.addElement("message");
		messageElem.addAttribute("type", "request");
		messageElem.addAttribute("seq", getSeq());
		messageElem.addAttribute("module", "MID_IM");
		
		Element msgElem = messageElem.addElement("message");  //自身就携带了chat type
		msgElem.addAttribute("type", message.getChatType().toString());
		// With isPmCore the time is formatted in the default time zone, otherwise in UTC; both use
		// yyyy-MM-dd HH:mm:ss.
		if(BoxStoreHolder.getSettings().isPmCore())
			msgElem.addAttribute("time", DateFormatUtils.format(message.getTime(), "yyyy-MM-dd HH:mm:ss"));
		else
			msgElem.addAttribute("time", DateFormatUtils.formatUTC(message.getTime(), "yyyy-MM-dd HH:mm:ss"));
		msgElem.addAttribute("fromname", message.getSenderName());
		msgElem.addAttribute("toname", message.getToName());
		msgElem.addAttribute("uuid", message.getUuid());
		if(message.isReceipt()){
			msgElem.addAttribute("mode", "receipt"); //消息回执
		}
		
		// The recipient goes under a different attribute per chat type. Users get "to" with a
		// converted IM id, groups get "group" and discussions get "id", both with the raw uid.
		// Other chat types get no recipient attribute.
		if (message.getChatType() == LTChatType.USER) {
			msgElem.addAttribute("to", LTUtil.convertToIMId(message.getToUid()));
		} else if (message.getChatType() == LTChatType.GROUP){
			msgElem.addAttribute("group", message.getToUid());
		} else if(message.getChatType() == LTChatType.DISCUSS){
			msgElem.addAttribute("id", message.getToUid());
		}
		
		Element extElem = msgElem.addElement("ext");
		// Each later feature overwrites the type attribute, so the last one present wins in the
		// order chat, at, location, share, secret; a fire message always ends up as secret.
		extElem.addAttribute("type", "chat");
		
		LTMAt ltmAt = message.getLtmAt();
		if(ltmAt != null && !LTCheckUtils.isEmpty(ltmAt.getUsers())){
			List<LTMAt.LTATUser> userList = ltmAt.getUsers();
			StringBuilder members = new StringBuilder();
			int size = userList.size();
			for(int i=0; i< size; i++){
				LTMAt.LTATUser u = userList.get(i);
				// Each mention is the converted IM id, a colon, and the Base64 of the name's
				// bytes, joined by commas with none after the last, as in id1:<b64>,id2:<b64>.
				members.append(String.format("%s:%s", LTUtil.convertToIMId(u.uid)
						,Base64.encodeBytes(u.name.getBytes())));
				if (i != size -1) {
					members.append(",");
				}
				
			}
			
			extElem.addAttribute("type", "at");
			extElem.addAttribute("at", members.toString());
			extElem.addAttribute("atid", ltmAt.getAtId());
		}
		
		LTMExtra extra = message.getExtra();		
		if (extra != null && !LTCheckUtils.isEmpty(extra.getExtras())) {
			//type在message再封装一个
			if (!LTStringUtils.isBlank(extra.getType())) {
				extElem.addAttribute("customer_type", extra.getType());
			}
			
			// Each extra becomes a child element named by its key with the value as text, so keys
			// must be valid XML element names.
			for (Map.Entry<String, String> entry : extra.getExtras().entrySet()) {
				Element ele = extElem.addElement(entry.getKey());
				ele.setText(entry.getValue());
			}
		}
		
		LTMLocation ltmLocation = message.getLocation();
		if(ltmLocation != null){
			extElem.addAttribute("type", "location");
			extElem.addAttribute("lon", ltmLocation.getLon());
			extElem.addAttribute("lat", ltmLocation.getLat());
			extElem.addAttribute("address", ltmLocation.getAddress());
			extElem.addAttribute("city", ltmLocation.getCity());
			extElem.addAttribute("desc", ltmLocation.getDesc());
		}
		
		if (message.isExtShare()) {
			extElem.addAttribute("type", "share");
			extElem.addAttribute("url", message.getExtShareUrl());
		}
		
		if(message.isFireMsg()){
			extElem.addAttribute("type", "secret");
		}
		
		//subject
		Element subjectElem = msgElem.addElement("subject");
		subjectElem.setText(!StringUtils2.isEmpty(message.getSubject()) ? message.getSubject() : "");
		
		//body
		Node bodyElem = msgElem.addElement("body");
		String content = message.getContent();
		// For a picture with an attachment, the attachment guid in braces is appended to the body:
		// content hi and guid g1 give hi{g1}, and empty content gives just {g1}.
		if (message.getMessageType() == LTMType.PICTURE
				&& !message.getAttachment().isNull()) {
			LTMAttachment attachment = message.getAttachment().getTarget();
			if (!StringUtils2.isEmpty(message.getContent())) {
				content = message.getContent() + "{"+attachment.getGuid()+"}";
			} else {
				content = "{"+attachment.getGuid()+"}";
			}
		}
		bodyElem.setText(StringUtils2.isEmpty(content) ?  "" : content);
		
		//attachments
		if (!message.getAttachment().isNull()) {
			LTMAttachment attachment = message.getAttachment().getTarget();
			Element attaElem = msgElem.addElement("attachments");
			Element subAttaElem = attaElem.addElement("attachment");
			subAttaElem.addElement("name").setText(attachment.getName());
			
			// A null format is written as the literal text null.
			subAttaElem.addElement("format").setText(
					attachment.getFormat() == null ? "null" : attachment.getFormat());
			subAttaElem.addElement("size").setText(attachment.getSize() + "");
			subAttaElem.addElement("id").setText(attachment.getGuid());
			
			// Extras by type: picture size plus auto-display for pictures, duration plus
			// auto-download for voice, auto-video-play for video, and picture size for location.
			if (message.getMessageType() == LTMType.PICTURE) {
				subAttaElem.addElement("picwidth").setText(attachment.getPicWidth() + "");
				subAttaElem.addElement("picheight").setText(attachment.getPicHeight() + "");
				subAttaElem.addAttribute("auto-display", "true");
			} else if (message.getMessageType() == LTMType.VOICE) {
				subAttaElem.addAttribute("auto-download", "true");
				subAttaElem.addElement("time").setText(attachment.getDuration()+"");
			} else if (message.getMessageType() == LTMType.VIDEO) {
				subAttaElem.addAttribute("auto-video-play", "true");
			} else if (message.getMessageType() == LTMType.LOCATION) {

				subAttaElem.addElement("picwidth").setText(attachment.getPicWidth() + "");
				subAttaElem.addElement("picheight").setText(attachment.getPicHeight() + "");
			}
		}
		
		//summary
		Element pushElem = msgElem.addElement("summary");
		pushElem.addAttribute("from", LTUtil.convertToIMId(message.getFrom()));
		// Only user chats convert the peer uid to an IM id; group and discussion peers are sent as
		// stored.
		pushElem.addAttribute("to", message.getChatType() == LTChatType.USER ? LTUtil.convertToIMId(message.getPeerUid()) : message.getPeerUid());
		pushElem.addAttribute("type", message.getChatType().toString());
		pushElem.addAttribute("pushtype", "normal");
		// The application label is the push title whenever contact-name titles are not requested.
		String appName  = BoxStoreHolder.getContext().getPackageManager().getApplicationLabel(BoxStoreHolder.getContext().getApplicationInfo()).toString();
		
		Element ext = pushElem.addElement("ext");
		if (LTIMClient.getChatManager().getExtPushInterceptor() != null) {
			Map<String, String> pushExt = LTIMClient.getChatManager().getExtPushInterceptor()
					.generatePushParams(message);
			if (!LTCheckUtils.isEmpty(pushExt)) {
				for (Map.Entry<String, String> entry : pushExt.entrySet()) {
					ext.addAttribute(entry.getKey(), entry.getValue());
				}
			}
			
		}
		// useName is true only when an interceptor exists and asks for contact-name titles. In
		// that case a user-chat summary gets no sender prefix, and the title set below is the
		// sender name.
		pushElem.addAttribute("pushcontent", makePushSummary(LTIMClient.getChatManager().getExtPushInterceptor() != null
				&& LTIMClient.getChatManager().getExtPushInterceptor().pushTitleUseContactName()? true : false));
		if (LTIMClient.getChatManager().getExtPushInterceptor() != null
				&& LTIMClient.getChatManager().getExtPushInterceptor().pushTitleUseContactName()) {
			pushElem.addAttribute("pushtitle",
					message.getChatType()==LTChatType.USER ? message.getSenderName() : message.getToName());
		} else {
			pushElem.addAttribute("pushtitle", appName);
		}
		
		
		return LTDocHelper.docToBytes(doc);
	}

	@Override
	public String getSeq() {
		return message.getSeq();
	}
}
