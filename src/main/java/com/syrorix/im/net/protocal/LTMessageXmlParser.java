/*
 * Builds an LTMessage from a received message element using LTMessage.MessageBuilder. parse reads
 * the envelope attributes, then sets direction and target according to the chat type. It then
 * reads the optional subject, body, ext and attachments children; ext and attachments can change
 * the message type from its TEXT default. The final type, the extras and a SEND_SUCCESS state are
 * set last. parseTime and the shared formatter sf convert the time attribute, and isInsideFolder
 * decides whether an attachment's computed save path is kept.
 */
package com.syrorix.im.net.protocal;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import net.iharder.Base64;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTProtocolUtil;
import com.syrorix.im.util.LTUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.dom4j.Element;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastTimeZone;

public class LTMessageXmlParser {
    /**
     * Shared formatter for the time attribute; the static block below may switch its zone to GMT,
     * so parsed times depend on the settings read at class load.
     */
    public static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final String TAG = "LTMessageXmlParser";

    static {
        // Runs once at class load: unless the settings report isPmCore, times are read as GMT;
        // otherwise the device default zone stays in effect.
        if (!BoxStoreHolder.getSettings().isPmCore()) {
            sf.setTimeZone(FastTimeZone.getGmtTimeZone());
        }
    }

    /**
     * Order matters: msgtype starts as TEXT and ext may set SHAKE or LOCATION. The attachments
     * block then overrides every type but LOCATION, so a shake message that carries an attachment
     * ends up as FILE or a media type.
     */
    public static LTMessage parse(Element elem) {

        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();

        LTChatType chatType = LTChatType.fromString(elem.attributeValue("type"));
        LTMType msgtype = LTMType.TEXT;

        String fromName = elem.attributeValue("fromname");
        String toName = elem.attributeValue("toname");
        long time = parseTime(elem.attributeValue("time"));
        String ts = elem.attributeValue("timestamp");
        String from = elem.attributeValue("from");
        from = LTUtil.convertToExtraId(from);
        String seq = elem.attributeValue("seq");
        String receipt = elem.attributeValue("mode");
        String msgUUID=elem.attributeValue("uuid");

        builder.withChatType(chatType);
        builder.withToName(toName);
        builder.withSenderName(fromName);
        builder.withTime(time);
        builder.withSeq(seq);
        builder.withTs(ts);
        // from is converted first and then split; element 0 is the sender uid, and element 1, when
        // present, is its client part.
        String[] ids = LTProtocolUtil.parseFullId(from);
        builder.withFrom(ids[0]);
        if (ids.length > 1) {
            builder.withFromClient(ids[1]);
        }
        if (TextUtils.equals("receipt", receipt)) {
            builder.withReceipt(true);
        }
        builder.withUuid(msgUUID);

        String to = elem.attributeValue("to");

        // Direction is OUT only when the sender uid equals the local database name; otherwise it
        // is IN.
        if (TextUtils.equals(ids[0], BoxStoreHolder.getDbName())) {
            builder.withDirection(LTMDirection.OUT);
        } else {
            builder.withDirection(LTMDirection.IN);
        }

        // For one-to-one chats the target comes from the to attribute, and a second part in that
        // id forces the direction to IN even when the sender matched the local name. Discuss and
        // group chats take the target from the id and group attributes, and any other chat type
        // leaves it unset.
        if (chatType == LTChatType.USER) {
            String[] toids = LTProtocolUtil.parseFullId(LTUtil.convertToExtraId(to));

            if (toids.length > 1) {
                builder.withDirection(LTMDirection.IN);
            }

            builder.withToUid(toids[0]);
        } else if (chatType == LTChatType.DISCUSS) {
            builder.withToUid(elem.attributeValue("id"));
        } else if (chatType == LTChatType.GROUP) {
            builder.withToUid(elem.attributeValue("group"));
        }

        Element subject = elem.element("subject");
        if (subject != null) {
            builder.withSubject(subject.getText());
        }

        Element body = elem.element("body");
        if (body != null) {
            builder.withContent(body.getText());
        }

        LTMExtra extra = new LTMExtra();

        Element ext = elem.element("ext");

        // Only one ext element is read. Its type attribute picks at most one branch below, and a
        // missing type is treated as empty so that it matches none. The child elements and
        // customer_type are read whatever the type.
        if (ext != null) {
            // 附加属性，可能有多种类型，注意区分
            String type = StringUtils.defaultString(ext.attributeValue("type"));
            if (type.equals("share")) {
                builder.withExtShare(true);
                builder.withExtShareUrl(StringUtils.trimToEmpty(ext.attributeValue("url")));
            } else if (type.equals("chat")) {
                String isAutoReply = ext.attributeValue("autoreply");
                if (TextUtils.equals(isAutoReply, String.valueOf(true))) {
                    builder.withAutoReply(true);
                }
            } else if (type.equals("at")) {
                LTMAt mat = new LTMAt();
                String at = ext.attributeValue("at");
                String atId = ext.attributeValue("atid");
                mat.setAtId(atId);
                // The at attribute is a comma-separated list of uid:base64 entries, so "a:xx,b:yy"
                // gives two entries. An entry such as "c" has fewer than two colon parts and is
                // skipped, and an entry that fails to decode is logged and skipped while the rest
                // still load.
                String[] ats = at.split(",");
                for (String a : ats) {
                    String[] v = a.split(":");
                    if (v.length >= 2) {
                        try {
                            String uid = LTUtil.convertToExtraId(v[0]);
                            byte[] value = Base64.decode(v[1].getBytes());
                            String charsetName = BoxStoreHolder.getSettings().getCharsetName();
                            // The decoded bytes become text using the charset name from settings,
                            // not the platform default.
                            mat.add(uid, new String(value, charsetName));
                        } catch (IOException e) {
                            LTLogUtil.e(TAG, e.getMessage(), e);
                        }
                    }
                }
                builder.withLtmAt(mat);
            } else if (type.equals("extra")) {
                String key = ext.attributeValue("name");
                // Stores one name/value pair taken from attributes; the child-element loop below
                // writes into the same extra object afterwards.
                extra.put(key, ext.attributeValue("value"));
            } else if (type.equals("secret")) {
                builder.withFireMsg(true);
            } else if (TextUtils.equals(type, "shake")) {
                msgtype = LTMType.SHAKE;
            } else if (TextUtils.equals(type, "location")) {
                msgtype = LTMType.LOCATION;
                LTMLocation location = new LTMLocation();
                location.setLon(ext.attributeValue("lon"));
                location.setLat(ext.attributeValue("lat"));
                location.setAddress(ext.attributeValue("address"));
                location.setCity(ext.attributeValue("city"));
                location.setDesc(ext.attributeValue("desc"));
                builder.withLocation(location);
            }

            // Each child element of ext becomes an extra entry keyed by its tag name, with its
            // text trimmed; this runs for every ext type.
            Iterator it = ext.elementIterator();
            while (it.hasNext()) {
                Element e = (Element) it.next();
                String k = e.getName();
                String v = StringUtils.trimToEmpty(e.getText());
                extra.put(k, v);
            }

            // customer_type is copied even when it is absent, in which case null is passed to
            // setType.
            String text = ext.attributeValue("customer_type");
            extra.setType(text);
        }

        Element attachments = elem.element("attachments");
        if (attachments != null) {
            List elements = attachments.elements("attachment");
            // Only the first attachment element is read; any further ones are ignored.
            if (!LTCheckUtils.isEmpty(elements)) {
                LTMAttachment attachment = new LTMAttachment();
                Element attachElem = (Element) elements.get(0);
                String autoDisplay = attachElem.attributeValue("auto-display");
                String autoDownload = attachElem.attributeValue("auto-download");
                String autoVideoPlay = attachElem.attributeValue("auto-video-play");

                String basePath = BoxStoreHolder.getSettings().getAppFolder();
                // Ensures exactly one separator before the type folder name, so "/data/app" and
                // "/data/app/" both give "/data/app/".
                basePath = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

                String absPath;

                // A LOCATION message keeps its type and only gets the location folder. Otherwise
                // the first true flag, checked in the order auto-display, auto-download,
                // auto-video-play, picks the type, and with no flag set the message becomes FILE.
                if (msgtype == LTMType.LOCATION) {
                    //地理位置
                    absPath = basePath + "location" + File.separator;
                } else if (autoDisplay != null && TextUtils.equals(autoDisplay, String.valueOf(true))) {
                    //图片
                    msgtype = LTMType.PICTURE;
                    absPath = basePath + "picture" + File.separator;
                } else if (autoDownload != null && TextUtils.equals(autoDownload, String.valueOf(true))) {
                    //语音
                    msgtype = LTMType.VOICE;
                    absPath = basePath + "voice" + File.separator;
                } else if (autoVideoPlay != null && TextUtils.equals(autoVideoPlay, String.valueOf(true))) {
                    //视频
                    msgtype = LTMType.VIDEO;
                    absPath = basePath + "video" + File.separator;
                } else {
                    //文件
                    msgtype = LTMType.FILE;
                    absPath = basePath + "file" + File.separator;
                }

                Element elementName = attachElem.element("name");
                Element elementFormat = attachElem.element("format");
                Element elementSize = attachElem.element("size");
                Element elementId = attachElem.element("id");
                Element picWidthEl = attachElem.element("picwidth");
                Element picHeightEl = attachElem.element("picheight");
                Element elementTime = attachElem.element("time");
                if (elementFormat != null) {
                    attachment.setFormat(elementFormat.getText());
                }
                if (elementName != null) {
                    attachment.setName(elementName.getText());
                }
                if (elementId != null) {
                    attachment.setGuid(elementId.getText());
                }
                if (elementSize != null) {
                    // Size and duration text that is empty or not numeric falls back to 0.
                    long size = LTNumberUtils.convertTolong(elementSize.getText(), 0L);
                    attachment.setSize(size);
                }
                if (elementTime != null) {
                    int duration = LTNumberUtils.convertToint(elementTime.getText(), 0);
                    attachment.setDuration(duration);
                }

                String typeFolder = absPath;
                // The save path has the layout type folder, then guid, then name, e.g.
                // picture/abc/img.jpg under the app folder.
                absPath += attachment.getGuid() + File.separator;
                String savePath = absPath + attachment.getName();
                // The path is kept only when its canonical form stays under the type folder. A
                // name such as "../../x" resolves outside that folder, so the save path is left
                // unset and only a log line records it.
                if (isInsideFolder(typeFolder, savePath)) {
                    attachment.setSavePath(savePath);
                } else {
                    LTLogUtil.e(TAG, "attachment path outside folder: " + savePath, null);
                }

                // Width and height default to 0 when their elements are missing or not numeric,
                // and both are always set on the attachment.
                int picWidth = 0;
                int pichHeight = 0;

                if (picWidthEl != null) {
                    picWidth = LTNumberUtils.convertToint(picWidthEl.getTextTrim(), 0);
                }
                if (picHeightEl != null) {
                    pichHeight = LTNumberUtils.convertToint(picHeightEl.getTextTrim(), 0);
                }

                attachment.setPicWidth(picWidth);
                attachment.setPicHeight(pichHeight);

                builder.withAttachment(attachment);
            }
        }

        // Type, extras and state are applied after all parsing, so any change made by ext or
        // attachments is included; every parsed message is marked SEND_SUCCESS.
        builder.withMessageType(msgtype);

        builder.withExtra(extra);

        builder.withState(LTMState.SEND_SUCCESS);

        return builder.build();
    }

    /**
     * Compares canonical paths, which resolves "." and "..", then requires the target to start
     * with the base plus a separator, so a sibling such as "pictureX" does not count as inside
     * "picture". Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            LTLogUtil.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns epoch milliseconds. If the text cannot be parsed, the current time is used instead,
     * so a bad time attribute makes the message look as if it was just received.
     */
    public static long parseTime(String timeStr) {
        long time = 0;
        try {
            time = sf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

}
