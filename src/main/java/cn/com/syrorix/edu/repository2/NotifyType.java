/*
 * Lists notification kinds by the string key each one carries, with options for silent, persistent
 * and flagged, plus the NotifyInfo class that handles each kind. fromKey turns a key back into a
 * constant. The nested converter uses fromKey so that ObjectBox stores each type as its key
 * string.
 */
package cn.com.syrorix.edu.repository2;

import io.objectbox.converter.PropertyConverter;

import unnamed.FriendNotifyInfo;
import unnamed.NotifyInfo;

public enum NotifyType {
    TYPE_NONE("none"),
    TYPE_ADD_FRIEND("addFriend", false, false, FriendNotifyInfo.class),
    TYPE_APPROVE_FRIEND("approveFriend", false, false, FriendNotifyInfo.class),
    TYPE_DEL_FRIEND("deleteFriend", false, false, FriendNotifyInfo.class),
    TYPE_MULTI_CLIENT_SYNC("multiEndSync"),
    TYPE_NEW_MESSAGE("newMessage"),
    TYPE_APP_UPGRADE("appUpgrade"),
    TYPE_DISCUSS_OUT("deleteMember"),
    TYPE_HANDLE_FRIEND("multiEndSync"),
    TYPE_QUESTIONNAIRES("questionnaires"),
    TYPE_VOTE("voteCount"),
    TYPE_LEAVE("studentLeave"),
    TYPE_CLASS_MOMENTS("moment", false, false, NotifyInfo.class, true),
    TYPE_HOMEWORK("homework"),
    TYPE_SCHOOL_NOTICE("viewNotice", true, true),
    TYPE_CLASS_NOTICE("classNotice"),
    TYPE_TAKER("approveTaker", true, true),
    TYPE_TEACHER_LEAVE("leave", true, true),
    TYPE_STUDENT_LEAVE_CREATE("submitStudentLeave", true, true),
    TYPE_STUDENT_LEAVE_RECEIPT("approveStudentLeave", true, true),
    TYPE_STUDENT_HOMEWORK_CREATE("submitHomework"),
    TYPE_TASK_CREATE("createTask"),

    TYPE_PATROL("patrol", true, true),
    TYPE_VISIT_UPDATE("visitUpdate", true, true),
    TYPE_SIGN("sign", true, true),
    TYPE_UN_SIGN("unSign", true, true)

    ;
    public final String key;
    public final boolean isSilent;
    public final boolean isPersistent;
    public final Class<? extends NotifyInfo> handlerClass;

    public final boolean isFlagged;

    /**
     * Key-only kinds are neither silent nor persistent and have a null handler class.
     */
    NotifyType(String key) {
        this(key, false, false, null);
    }

    NotifyType(String key, boolean isSilent, boolean isPersistent) {
        // Supplies NotifyInfo as the handler class.
        this(key, isSilent, isPersistent, NotifyInfo.class);
    }

    NotifyType(String key, boolean isSilent, boolean isPersistent,
               Class<? extends NotifyInfo> handlerClass) {
        // Only TYPE_CLASS_MOMENTS passes true for isFlagged; every other constant ends up with
        // false here.
        this(key, isSilent, isPersistent, handlerClass, false);
    }

    NotifyType(String key, boolean isSilent, boolean isPersistent,
               Class<? extends NotifyInfo> handlerClass, boolean isFlagged) {
        this.key = key;
        this.isSilent = isSilent;
        this.isPersistent = isPersistent;
        this.handlerClass = handlerClass;
        this.isFlagged = isFlagged;
    }

    public static NotifyType fromKey(String key) {
        if (key == null) {
            return TYPE_NONE;
        }
        // Scans in declaration order and returns the first match. So "multiEndSync", shared by
        // TYPE_MULTI_CLIENT_SYNC and TYPE_HANDLE_FRIEND, always gives TYPE_MULTI_CLIENT_SYNC, and
        // an unknown key, like null, gives TYPE_NONE.
        for (NotifyType type : NotifyType.values()) {
            if (key.equals(type.key)) {
                return type;
            }
        }
        return TYPE_NONE;
    }

    public static class NotifyTypeConverter implements PropertyConverter<NotifyType, String> {
        @Override
        public NotifyType convertToEntityProperty(String databaseValue) {
            return fromKey(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(NotifyType entityProperty) {
            // A null type is stored as null, which reads back as TYPE_NONE through fromKey.
            return entityProperty != null ? entityProperty.key : null;
        }
    }
}
