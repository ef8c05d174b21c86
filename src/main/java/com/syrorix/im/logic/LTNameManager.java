/*
 * Keeps a local ObjectBox cache of display names for users, groups and discussion groups, keyed by
 * id plus entity type. saveNameFromMessage pulls the sender and receiver names out of a message
 * and inserts or updates rows, and getName looks one up again. The same id can therefore hold
 * separate names as a USER and as a GROUP or DISCUSS entry. Rows are written only when a name is
 * new or has changed.
 */
package com.syrorix.im.logic;

import io.objectbox.Box;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTNameEntity;
import com.syrorix.im.entity.LTNameEntity_;

import io.objectbox.query.QueryBuilder;

import unnamed.StringUtils2;

/**
 * @Description: 即时通讯组件名称管理器，缓存人员昵称及群组、讨论组名称。
 */
public class LTNameManager {
    /**
     * Volatile, so the double-checked locking in getManager() publishes a fully built instance.
     */
    public static volatile LTNameManager manager;

    /**
     * 获取名称管理器
     * @return 名称管理器
     */
    public static LTNameManager getManager(){
        if(manager==null){
            synchronized (LTNameManager.class){
                if(manager==null){
                    manager = new LTNameManager();
                }
            }
        }
        return manager;
    }

    /**
     * 获取用户名称
     * @param uid 用户id
     * @return 用户名称
     */
    public String getName(String uid){
        // Shortcut for user names; group or discussion names need the two-argument form with their
        // type.
        return getName(uid, LTNameEntity.EntityType.USER);
    }

    /**
     * 保存消息中的发送者名称及接收者（用户、群组或讨论组）名称
     * @param message 消息
     */
    public void saveNameFromMessage(LTMessage message){
        // A pair is skipped when either its id or its name is empty. Messages with chat types
        // other than USER, DISCUSS or GROUP store nothing.
        Box<LTNameEntity> box = BoxStoreHolder.getBoxStore().boxFor(LTNameEntity.class);
        // In a one-to-one chat both ends are people, so the receiver is stored with USER type as
        // well.
        if(message.getChatType() == LTChatType.USER){
            if(!StringUtils2.isEmpty(message.getFrom())&&!StringUtils2.isEmpty(message.getSenderName())){
                QueryBuilder<LTNameEntity> builder = box.query();
                // Matching is case sensitive on both id and type. The type is stored and compared
                // by its enum toString() value.
                builder.equal(LTNameEntity_.uid,message.getFrom(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.and();
                builder.equal(LTNameEntity_.type, LTNameEntity.EntityType.USER.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                // Because of findFirst, if duplicate rows exist for the same id and type, only the
                // first one found is updated.
                LTNameEntity nameEntity = builder.build().findFirst();
                if(nameEntity!=null){
                    // Skipping the put when the name is unchanged avoids a write for every
                    // incoming message from the same sender.
                    if(!TextUtils.equals(nameEntity.getName(),message.getSenderName())){
                        nameEntity.setName(message.getSenderName());
                        box.put(nameEntity);
                    }
                }
                else{
                    nameEntity = new LTNameEntity();
                    nameEntity.setUid(message.getFrom());
                    nameEntity.setName(message.getSenderName());
                    nameEntity.setType(LTNameEntity.EntityType.USER);
                    box.put(nameEntity);
                }
            }

            if(!StringUtils2.isEmpty(message.getToUid())&&!StringUtils2.isEmpty(message.getToName())){
                QueryBuilder<LTNameEntity> builder = box.query();
                builder.equal(LTNameEntity_.uid,message.getToUid(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.and();
                builder.equal(LTNameEntity_.type, LTNameEntity.EntityType.USER.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                LTNameEntity nameEntity = builder.build().findFirst();
                if(nameEntity!=null){
                    if(!TextUtils.equals(nameEntity.getName(),message.getToName())){
                        nameEntity.setName(message.getToName());
                        box.put(nameEntity);
                    }
                }
                else{
                    nameEntity = new LTNameEntity();
                    nameEntity.setUid(message.getToUid());
                    nameEntity.setName(message.getToName());
                    nameEntity.setType(LTNameEntity.EntityType.USER);
                    box.put(nameEntity);
                }
            }
        }
        else if(message.getChatType() == LTChatType.DISCUSS || message.getChatType() == LTChatType.GROUP){
            if(!StringUtils2.isEmpty(message.getFrom())&&!StringUtils2.isEmpty(message.getSenderName())){
                QueryBuilder<LTNameEntity> builder = box.query();
                builder.equal(LTNameEntity_.uid,message.getFrom(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.and();
                builder.equal(LTNameEntity_.type, LTNameEntity.EntityType.USER.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                LTNameEntity nameEntity = builder.build().findFirst();
                if(nameEntity!=null){
                    if(!TextUtils.equals(nameEntity.getName(),message.getSenderName())){
                        nameEntity.setName(message.getSenderName());
                        box.put(nameEntity);
                    }
                }
                else{
                    nameEntity = new LTNameEntity();
                    nameEntity.setUid(message.getFrom());
                    nameEntity.setName(message.getSenderName());
                    nameEntity.setType(LTNameEntity.EntityType.USER);
                    box.put(nameEntity);
                }
            }

            if(!StringUtils2.isEmpty(message.getToUid())&&!StringUtils2.isEmpty(message.getToName())){
                QueryBuilder<LTNameEntity> builder = box.query();
                builder.equal(LTNameEntity_.uid, message.getToUid(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.and();
                // Example: a GROUP message from u1 named Alice to g9 named Team yields the rows
                // (u1, USER, Alice) and (g9, GROUP, Team). Sent as a DISCUSS message, the second
                // row would be (g9, DISCUSS, Team).
                builder.equal(LTNameEntity_.type, message.getChatType() == LTChatType.GROUP ?
                        LTNameEntity.EntityType.GROUP.toString() : LTNameEntity.EntityType.DISCUSS.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                LTNameEntity nameEntity = builder.build().findFirst();
                if (nameEntity != null) {
                    if (!TextUtils.equals(nameEntity.getName(), message.getToName())) {
                        nameEntity.setName(message.getToName());
                        box.put(nameEntity);
                    }
                } else {
                    nameEntity = new LTNameEntity();
                    nameEntity.setUid(message.getToUid());
                    nameEntity.setName(message.getToName());
                    nameEntity.setType(message.getChatType() == LTChatType.GROUP ?
                            LTNameEntity.EntityType.GROUP : LTNameEntity.EntityType.DISCUSS);
                    box.put(nameEntity);
                }
            }
        }
    }

    /**
     * 获取指定id及类型对应的名称
     * @return 名称，未找到时返回null
     */
    public String getName(String friendPmId, LTNameEntity.EntityType type){
        Box<LTNameEntity> nameEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTNameEntity.class);
        QueryBuilder<LTNameEntity> builder = nameEntityBox.query();
        builder.equal(LTNameEntity_.uid, friendPmId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.and();
        builder.equal(LTNameEntity_.type, type.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Uses the same id and type match as saveNameFromMessage, so a name saved for a USER is
        // not found under GROUP.
        LTNameEntity nameEntity = builder.build().findFirst();
        if(nameEntity!=null){
            return nameEntity.getName();
        }
        else{
            return null;
        }
    }
}
