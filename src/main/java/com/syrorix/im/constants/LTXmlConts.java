/*
 * Collects the element and attribute names of the XML exchanged in a session, so that parsing and
 * building code share one spelling of each. TAG constants name elements, and ATTRIBUTE constants
 * name attributes or, in a few cases, attribute values. The element handler, for instance, reads
 * the type attribute of /session/message, compares it with response and notification, and requires
 * seq on responses. XML names are case-sensitive, so changing any value stops it from matching
 * documents that use the current spelling.
 */
package com.syrorix.im.constants;

public class LTXmlConts {
    /*xml 文档标签*/
    public static final String TAG_SERVICES = "services";
    public static final String TAG_SERVICE = "service";
    public static final String TAG_NAME = "name";
    public static final String TAG_MODULES = "modules";
    public static final String TAG_MODULE = "module";
    public static final String TAG_PARAMETERS = "parameters";
    public static final String TAG_PARAMETER = "parameter";
    public static final String TAG_CONFIG = "config";
    /**
     * The value conf3 differs from the constant name, so search by the value when tracing this
     * element in documents.
     */
    public static final String TAG_CONFIG3 = "conf3";
    /**
     * Names the element that LTDefaultElementHandler dispatches at /session/message, although the
     * handler spells out that path itself.
     */
    public static final String TAG_MESSAGE = "message";
    public static final String TAG_BODY = "body";
    public static final String TAG_GROUP = "group";
    public static final String TAG_MSG = "msg";
    public static final String TAG_PSGS = "psgs";
    public static final String TAG_PSG = "psg";
    public static final String TAG_SGS = "sgs";
    public static final String TAG_SG = "sg";
    public static final String TAG_UNDEFINED = "undefined";
    public static final String TAG_DISCUSS = "discuss";
    public static final String TAG_NOTICE = "notice";
    public static final String TAG_MSG_STATUS = "msgstatus";
    public static final String TAG_SILENCE = "silence";
    public static final String TAG_KICK = "kick";
    public static final String TAG_ATTACHMENTS = "attachments";
    public static final String TAG_ATTACHMENT = "attachment";
    public static final String TAG_PICWIDTH = "picwidth";
    public static final String TAG_PICHEIGHT = "picheight";
    public static final String TAG_SIZE = "size";
    public static final String TAG_FORMAT = "format";
    public static final String TAG_EXT = "ext";
    public static final String TAG_STATUS = "status";
    public static final String TAG_TIMESYNC = "timesync";
    public static final String TAG_ITEM = "item";
    public static final String TAG_LOGIN = "login";
    public static final String TAG_LOGOUT = "logout";
    public static final String TAG_SUBJECT = "subject";
    public static final String TAG_PRESENCE = "presence";
    public static final String TAG_WITHDRAW = "withdraw";
    /**
     * Shares the value id with ATTRIBUTE_NAME_ID; which one applies depends on whether the code
     * reads an element or an attribute.
     */
    public static final String TAG_ID = "id";
    public static final String TAG_TTYPE = "ttype";


    /*xml 文档属性*/
    public static final String ATTRIBUTE_MAIN = "main";
    public static final String ATTRIBUTE_BASE = "base";
    public static final String ATTRIBUTE_CARDNAME = "cardname";
    /**
     * The MID_ values are upper-case, unlike the rest of the values, and must keep that case to
     * match.
     */
    public static final String ATTRIBUTE_MID_ONLINE = "MID_ONLINE";
    public static final String ATTRIBUTE_MID_OFFLINE_PUSH= "MID_OFFLINEPUSH";
    public static final String ATTRIBUTE_MID_IM = "MID_IM";
    public static final String ATTRIBUTE_MID_DISCUSS = "MID_DISCUSS";
    public static final String ATTRIBUTE_MID_MSG = "MID_MSG";
    public static final String ATTRIBUTE_MID_CONF = "MID_CONF";
    public static final String ATTRIBUTE_NAME_SD = "sd";
    public static final String ATTRIBUTE_NAME_AT = "at";
    public static final String ATTRIBUTE_NAME_ANNT = "annt";
    public static final String ATTRIBUTE_NAME_AUTOREPLY = "autoreply";
    public static final String ATTRIBUTE_NAME_SHARE = "share";
    public static final String ATTRIBUTE_NAME_QUIT = "quit";
    /**
     * ATTRIBUTE_NAME_MODULE and ATTRIBUTE_NAME_NAME have the same values as TAG_MODULE and
     * TAG_NAME, but they name attributes rather than elements.
     */
    public static final String ATTRIBUTE_NAME_MODULE = "module";
    public static final String ATTRIBUTE_NAME_NAME = "name";
    public static final String ATTRIBUTE_NAME_TO = "to";
    public static final String ATTRIBUTE_NAME_FROM = "from";
    /**
     * Read from each /session/message element; a message without it is discarded before any
     * delegate call.
     */
    public static final String ATTRIBUTE_NAME_TYPE = "type";
    public static final String ATTRIBUTE_NAME_PUSH_TYPE = "pushtype";
    /**
     * A response message that lacks this attribute is detached by LTDefaultElementHandler without
     * reaching onResponse.
     */
    public static final String ATTRIBUTE_NAME_SEQ = "seq";
    public static final String ATTRIBUTE_NAME_ID = "id";
    public static final String ATTRIBUTE_NAME_GROUP = "group";
    public static final String ATTRIBUTE_NAME_SHAKE = "shake";
    public static final String ATTRIBUTE_NAME_CHAT = "chat";
    /**
     * These values contain hyphens that the constant names do not, so look them up by value in
     * documents.
     */
    public static final String ATTRIBUTE_NAME_AUTODOWNLOAD = "auto-download";
    public static final String ATTRIBUTE_NAME_AUTODISPLAY= "auto-display";
    public static final String ATTRIBUTE_NAME_AUTOVIDEOPLAY= "auto-video-play";
    public static final String ATTRIBUTE_NAME_LOCATION = "location";
    public static final String ATTRIBUTE_NAME_NUMBER = "number";
    public static final String ATTRIBUTE_NAME_CONTENT = "content";
    public static final String ATTRIBUTE_NAME_VERSION = "version";
    public static final String ATTRIBUTE_NAME_ADDRESS = "address";
    public static final String ATTRIBUTE_NAME_CITY = "city";
    public static final String ATTRIBUTE_NAME_SUMMARY = "summary";
    public static final String ATTRIBUTE_NAME_ADDED = "added";
    public static final String ATTRIBUTE_NAME_EVENT = "event";
    public static final String ATTRIBUTE_NAME_TIME = "time";
    public static final String ATTRIBUTE_NAME_PASSWD = "passwd";
    public static final String ATTRIBUTE_NAME_LON = "lon";
    public static final String ATTRIBUTE_NAME_LAT = "lat";
    public static final String ATTRIBUTE_NAME_VALUE = "value";
    public static final String ATTRIBUTE_NAME_SECRET = "secret";
    public static final String ATTRIBUTE_NAME_RESOURCE = "resource";
    public static final String ATTRIBUTE_NAME_MODE = "mode";
    public static final String ATTRIBUTE_NAME_COUNT = "count";
    public static final String ATTRIBUTE_NAME_TS = "ts";
    public static final String ATTRIBUTE_NAME_INDEX = "index";
    public static final String ATTRIBUTE_NAME_TS_2 = "ts2";
    public static final String ATTRIBUTE_NAME_TSNOW = "tsnow";
    public static final String ATTRIBUTE_NAME_FTYPE = "ftype";
    public static final String ATTRIBUTE_NAME_URL = "url";
    public static final String ATTRIBUTE_NAME_DESC = "desc";
    public static final String ATTRIBUTE_NAME_MESSAGE_ID = "messageid";
    public static final String ATTRIBUTE_NAME_TIMESTAMP = "timestamp";
    public static final String ATTRIBUTE_NAME_LOGO_VERSION = "logo_version";
    /**
     * Response and notification are values of the type attribute, not attribute names. The handler
     * picks onResponse or onNotification by comparing against them, and any other type value is
     * dropped without a callback.
     */
    public static final String ATTRIBUTE_RESPONSE = "response";
    public static final String ATTRIBUTE_REQUEST = "request";
    public static final String ATTRIBUTE_NOTIFICATION = "notification";
    public static final String ATTRIBUTE_NAME_CUSTOMER_TYPE = "customer_type";
    public static final String ATTRIBUTE_NAME_CREATOR = "creator";
    public static final String ATTRIBUTE_NAME_ATID = "atid";

    public static final String ATTRIBUTE_NAME_UUID = "uuid";

    public static final String ATTRIBUTE_NAME_FROM_NAME = "fromname";
    public static final String ATTRIBUTE_NAME_TO_NAME = "toname";
    public static final String ATTRIBUTE_ERRCODE = "errcode";
    public static final String ATTRIBUTE_ERRMSG = "errmsg";
    public static final String ATTRIBUTE_NAME_PUSH_CONTENT = "pushcontent";
    public static final String ATTRIBUTE_NAME_PUSH_TITLE = "pushtitle";
}
