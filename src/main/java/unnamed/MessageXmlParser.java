/*
 * Turns one dom4j message element into an LTMessage by copying its attributes and its optional
 * subject, body, ext and attachments children into a MessageBuilder. Sender and recipient ids are
 * decoded with IdEncoder and split with PathUtils; the first part is the user and the second the
 * client. The ext element can set share, auto-reply, at, secret, shake or location data and fills
 * an LTMExtra from its children. The attachments element then picks the picture, voice, video or
 * file type unless the type is already location, and builds a local path for the first attachment.
 * The static dateFormat is configured once from settings and parses the time attribute.
 */
package unnamed;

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

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.dom4j.Element;

/**    
 * @Description: 消息XML格式转化成 消息实体类
 *
 */
public class MessageXmlParser {
    /**
     * Shared by every parseTime call; its zone is set once in the static block below.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    static {
        // Unless settings ask for the device zone, times are read in
        // TimeZoneConstants.DEFAULT_ZONE. This runs once at class load, so later changes to the
        // setting have no effect.
        if (!BoxStoreHolder.getSettings().useDeviceTimeZone()) {
            dateFormat.setTimeZone(TimeZoneConstants.DEFAULT_ZONE);
        }
    }

    public static LTMessage parse(Element element) {
        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();
        LTChatType type = LTChatType.fromName(element.attributeValue("type"));
        // Starts as TEXT; ext and then attachments may change it. For example, ext type shake plus
        // an attachment with auto-display=true ends as PICTURE.
        LTMType messageType = LTMType.TEXT;
        String fromName = element.attributeValue("fromname");
        String toName = element.attributeValue("toname");
        // A time that fails to parse becomes the current clock time (see parseTime).
        long time = parseTime(element.attributeValue("time"));
        String ts = element.attributeValue("timestamp");
        String from = element.attributeValue("from");
        // Decoded before splitting, so froms[0] can be compared with the plain database name
        // below.
        from = IdEncoder.decode(from);
        String seq = element.attributeValue("seq");
        String mode = element.attributeValue("mode");
        String uuid = element.attributeValue("uuid");
        builder.withChatType(type);
        builder.withToName(toName);
        builder.withSenderName(fromName);
        builder.withTime(time);
        builder.withSeq(seq);
        builder.withTs(ts);
        // froms[0] is the sending user and froms[1], when present, the sending client; any further
        // parts are ignored.
        String[] froms = PathUtils.splitPath(from);
        //消息来源用户
        builder.withFrom(froms[0]);
        //消息来源用户客户端标志
        if (froms.length > 1) {
            builder.withFromClient(froms[1]);
        }

        // Only the exact mode "receipt" marks the message as receipted; any other or missing mode
        // leaves the builder default.
        if (TextUtils.equals("receipt", mode)) {
            //已经回执
            builder.withReceipt(true);
        }

        builder.withUuid(uuid);

        String to = element.attributeValue("to");
        // The direction depends only on whether the sending user equals
        // BoxStoreHolder.getDbName().
        boolean fromMe = TextUtils.equals(froms[0],BoxStoreHolder.getDbName());//是否是我发出的消息
        //决定消息传送方向
        if (fromMe) {
            //消息是发送出去的
            builder.withDirection(LTMDirection.OUT);
        } else {
            //是自己从服务器接收的
            builder.withDirection(LTMDirection.IN);
        }

        //根据消息的类型区分 消息发给的用户
        if (type == LTChatType.USER) {
            // The to id is decoded and split like from. A client part on the recipient overrides
            // the direction chosen above and sets it to IN, even when fromMe chose OUT.
            String[] tos = PathUtils.splitPath(IdEncoder.decode(to));
            if (tos.length > 1) {
                //该消息是其他PC端发送的
                builder.withDirection(LTMDirection.IN);
            }
            //该消息的目标用户
            builder.withToUid(tos[0]);
        } else if (type == LTChatType.DISCUSS) {
            //该消息的目标讨论组Id
            builder.withToUid(element.attributeValue("id"));
        }else if (type==LTChatType.GROUP){
            //消息的群组id
            builder.withToUid(element.attributeValue("group"));
        }
        //消息主题
        Element subject = element.element("subject");
        // A missing subject or body leaves the builder unchanged.
        if (subject != null) {
            builder.withSubject(subject.getText());
        }
        //消息体
        Element body = element.element("body");
        if (body != null) {
            String content = body.getText();
            builder.withContent(content);
        }

        /**
         * 其他信息
         */
        //消息的自定义
        LTMExtra extra = new LTMExtra();
        //消息其他属性
        Element ext = element.element("ext");
        // Only the first ext element is read. Its type attribute selects one branch, and the child
        // loop below runs whatever the type is.
        if (ext != null) {
            String ext_type = ext.attributeValue("type");
            if (ext_type.equals("share")) {
                builder.withExtShare(true);//消息是否是分享消息
                //分享后消息链接
                String share = TextCodec.decode(ext.attributeValue("url"));
                builder.withExtShareUrl(share);
            } else if (ext_type.equals("chat")) {
                //临时会话
                if (TextUtils.equals(ext.attributeValue("autoreply"),String.valueOf(true))){
                    builder.withAutoReply(true);//临时会话自动回复的消息
                }
            } else if (ext_type.equals("at")) {//@操作
                LTMAt LTMAt = new LTMAt();
                String atString = ext.attributeValue("at");
                String atId = ext.attributeValue("atid");
                LTMAt.setAtId(atId);
                // The at attribute is a comma-separated list of id:name pairs. For example,
                // "a:b,c" yields one pair from "a:b"; "c" has fewer than two parts and is skipped.
                String[] atTemp = atString.split(",");
                for (String str : atTemp) {
                    String[] ats = str.split(":");
                    if (ats.length >= 2) {
                        String aid = ats[0];
                        String aname = ats[1];

                        try {
                            aid = IdEncoder.decode(aid);
                            // The name is Base64 bytes decoded with the configured charset. An
                            // IOException, such as an unsupported charset, is logged and drops
                            // only that pair.
                            byte[] nameBytes = Base64Codec.decode(aname.getBytes());
                            String charset = BoxStoreHolder.getSettings().getCharset();
                            aname = new String(nameBytes, charset);
                            LTMAt.add(aid, aname);
                        } catch (IOException e) {
                            Logger3.error("LTMessageXmlParser",e.getMessage(), e);
                        }
                    }
                }
                builder.withLtmAt(LTMAt);
            } else if (ext_type.equals("extra")) {
                String name = ext.attributeValue("name");
                String value = ext.attributeValue("value");
                // Adds one name/value pair from the attributes; the child loop below adds to the
                // same extra.
                extra.put(name, value);
            } else if (ext_type.equals("secret")) {//阅后即焚消息
                builder.withFireMsg(true);//阅后即焚消息。
            } else if (TextUtils.equals(ext_type, "shake")) {
                // Shake only sets the type; no other data is read.
                messageType = LTMType.SHAKE;
            } else if (TextUtils.equals(ext_type, "location")) {//位置
                messageType = LTMType.LOCATION;
                // Coordinates and address fields are stored as raw strings with no number parsing.
                LTMLocation location = new LTMLocation();
                String lon = ext.attributeValue("lon");
                String lat = ext.attributeValue("lat");
                String address = ext.attributeValue("address");
                String city = ext.attributeValue("city");
                String desc = ext.attributeValue("desc");
                location.setLon(lon);
                location.setLat(lat);
                location.setAddress(address);
                location.setCity(city);
                location.setDesc(desc);
                builder.withLocation(location);
            }
            //消息自定义的名称和值
            for (Iterator it = ext.elementIterator(); it.hasNext(); ) {
                Element e = (Element) it.next();
                String name = e.getName();
                String value = e.getText();
                value = TextCodec.decode(value);
                extra.put(name, value);
            }
            // Set even when the attribute is absent.
            extra.setType(ext.attributeValue("customer_type"));

        }

        //消息的附件 文件/语音等（图片不一定属于附件类型）
        Element attachmentsElement = element.element("attachments");

        if (attachmentsElement != null) {
            //消息的附件的list
            List ps = attachmentsElement.elements("attachment");
            // Only the first attachment is used. A missing or empty list leaves no attachment and
            // keeps the type from ext, or TEXT.
            if (!EmptyUtils.isEmptyOrNull(ps)) {
                LTMAttachment attachment = new LTMAttachment();
                Element attachementElement = (Element) ps.get(0);

                /**
                 * auto-display  消息显示类型（图片）
                 * auto-download  文件是否自动下载（语音）
                 * auto-video-play  视频
                 */
                String autoImageDisplay = attachementElement.attributeValue("auto-display");
                String autVoiceDownload = attachementElement.attributeValue("auto-download");
                String autoVideoPlay = attachementElement.attributeValue("auto-video-play");
                //附件的根目录(不要修改目录。)
                String baseDir = BoxStoreHolder.getSettings().getFileRootDir();
                // Makes sure exactly one separator comes before the type folder.
                if (!baseDir.endsWith(File.separator)) {
                    baseDir = baseDir + File.separator;
                }
                String typePath = "file";
                //首先根据消息类型设置
                if (messageType == LTMType.LOCATION) {
                    typePath = "location";
                    baseDir = baseDir + typePath + File.separator;
                } else if (autoImageDisplay != null && TextUtils.equals(autoImageDisplay, String.valueOf(true))) {//图片消息
                    messageType = LTMType.PICTURE;
                    typePath = "picture";
                    baseDir = baseDir + typePath + File.separator;
                } else if (autVoiceDownload != null && TextUtils.equals(autVoiceDownload, String.valueOf(true))) {//语音消息
                    messageType = LTMType.VOICE;
                    typePath = "voice";
                    baseDir = baseDir + typePath + File.separator;
                } else if (autoVideoPlay != null && TextUtils.equals(autoVideoPlay, String.valueOf(true))) {//视屏消息
                    messageType = LTMType.VIDEO;
                    typePath = "video";
                    baseDir = baseDir + typePath + File.separator;
                }else {
                    messageType = LTMType.FILE;//默认为文件类型
                    typePath = "file";
                    baseDir = baseDir + typePath + File.separator;
                }
                Element nameElement = attachementElement.element("name");
                Element formatElement = attachementElement.element("format");
                Element sizeElement = attachementElement.element("size");
                Element idElement = attachementElement.element("id");
                Element picwidthElem = attachementElement.element("picwidth");
                Element picheightElem = attachementElement.element("picheight");
                Element timeElement = attachementElement.element("time");
                // Width and height stay 0 when their tags are missing or do not parse.
                int width = 0;
                int height = 0;
                //附件类型
                if (formatElement != null) {
                    attachment.setFormat(formatElement.getText());
                }
                //附件名称
                if (nameElement != null) {
                    attachment.setName(nameElement.getText());
                }
                //附件的id
                if (idElement != null) {
                    attachment.setId(idElement.getText());
                }
                //附件的大小
                if (sizeElement != null) {
                    // Size and time are parsed with 0 passed as the fallback.
                    attachment.setSize(NumberParser.parseLong(sizeElement.getText(), 0));
                }
                //语言的时长
                if (timeElement != null) {
                    attachment.setTime(NumberParser.parseInt(timeElement.getText(), 0));
                }
                //附件存放路径
                String subdir = attachment.getSubDir();
                baseDir = baseDir + subdir + File.separator;
                String fileDir = baseDir + attachment.getFileName();
                attachment.setPath(fileDir);// 文件路径

                if (picwidthElem != null) {
                    // Trimmed text, so surrounding whitespace does not break number parsing.
                    String text = picwidthElem.getTextTrim();
                    width = NumberParser.parseInt(text, 0);
                }
                if (picheightElem != null) {
                    String ptext = picheightElem.getTextTrim();
                    height = NumberParser.parseInt(ptext, 0);
                }
                //消息对应附件的宽度和高度。
                attachment.setWidth(width);
                attachment.setHeight(height);

                builder.withAttachment(attachment);


            }
        }

        // Type, extra and state are set last, so the type reflects both ext and attachments. Every
        // parsed message, incoming ones included, is marked SEND_SUCCESS.
        builder.withMessageType(messageType);
        builder.withExtra(extra);
        builder.withState(LTMState.SEND_SUCCESS);
        return builder.build();
    }

    /**
     * 解析时间，解析失败时返回当前时间
     */
    public static long parseTime(String time) {
        // Returns epoch milliseconds in dateFormat's zone. On a ParseException it prints the stack
        // trace and returns System.currentTimeMillis, so a bad time looks like the current time.
        try {
            return dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

}
