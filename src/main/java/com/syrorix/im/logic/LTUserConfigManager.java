/*
 * Keeps the user's do-not-disturb list in the local ObjectBox store and keeps it in step with the
 * server copy over the shared socket. Local changes from configSilence write the store and then
 * push the whole list with a set request. A config_change notice, or a direct call to
 * loadSilenceConfig, fetches the server copy, replaces the store when the text differs, and tells
 * the single registered listener on the main thread. Entries are stored under the key uid:type but
 * travel as type:uid:1 items joined by semicolons.
 */
package com.syrorix.im.logic;

import io.objectbox.Box;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import com.syrorix.im.entity.LTSilenceConfig;
import com.syrorix.im.entity.LTSilenceConfig_;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.notification.LTNoticeNotification;
import com.syrorix.im.net.protocal.LTConfigRequest;
import com.syrorix.im.net.protocal.LTConfigResponse;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTStringUtils;

import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;


public class LTUserConfigManager implements LTSocketManager.LTIMNotificationListener {
    
    public static final String NOTIFICATION_EVENT_CONFIG_CHANGE = "config_change";
    
    public static volatile LTUserConfigManager manager;
    
    /**
     * Only one listener is kept; setUserConfigListener replaces it, and it is read on the main
     * thread.
     */
    public LTUserConfigListener mConfigListener;
    
    public static LTUserConfigManager getManager(){
        if(manager == null){
            synchronized (LTUserConfigManager.class){
                if(manager == null){
                    manager = new LTUserConfigManager();
                }
            }
        }
        return manager;
    }
    
    /**
     * Notices are routed here only once getManager has created the instance; a second instance
     * would replace the first in the socket manager's tag map.
     */
    public LTUserConfigManager(){
        LTSocketManager.getManager().addIMNotificationListener(NOTIFICATION_EVENT_CONFIG_CHANGE, this);
    }
    
    /**
     * 保存sql
     * 发送请求
     * TODO 未处理请求结果
     * @param type  群组/会话
     */
    public void configSilence(String type, String uid, boolean isChecked) {
        // Example: type group with uid 42 stores key 42:group, and the pushed list then contains
        // group:42:1. An exception from the store write or the send is swallowed, so the caller
        // gets no signal.
        if (isChecked) {
            Box<LTSilenceConfig> box = BoxStoreHolder.getBoxStore().boxFor(LTSilenceConfig.class);
            final LTSilenceConfig config = new LTSilenceConfig();
            config.setType(type);
            config.setUid(uid);
            config.setKey(uid + ":" + type);
            try {
                box.put(config);
                setSilenceConfig();
            } catch (Exception ignored){ }
        }else {
            Box<LTSilenceConfig> box = BoxStoreHolder.getBoxStore().boxFor(LTSilenceConfig.class);
            QueryBuilder<LTSilenceConfig> builder = box.query();
            builder.equal(LTSilenceConfig_.key, uid + ":" + type, QueryBuilder.StringOrder.CASE_SENSITIVE);
            LTSilenceConfig LTSilenceConfig = builder.build()
                    .findFirst();
            // When no entry matches, nothing is removed and no request is sent.
            if (LTSilenceConfig != null) {
                box.remove(LTSilenceConfig);
                setSilenceConfig();
            }
        }
    }
    
    /**
     * Returns null, not an empty string, when nothing is stored; entries follow the box order,
     * e.g. group:42:1;chat:7:1 for two entries.
     */
    public String getSilenceConfigString(){
        Box<LTSilenceConfig> box = BoxStoreHolder.getBoxStore().boxFor(LTSilenceConfig.class);
        List<LTSilenceConfig> list = box.getAll();
        if (LTCheckUtils.isEmpty(list)) return null;
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i< list.size();i++){
            LTSilenceConfig item = list.get(i);
            sb.append(item.getType());
            sb.append(":");
            sb.append(item.getUid());
            sb.append(":");
            sb.append("1");
            if(i!=list.size()-1){
                sb.append(";");
            }
        }
        return sb.toString();
    }
    
    /**
     * 判断是否设置了免打扰
     * @param type 群组 / 会话
     * @param uid  群组 / 会话 uid
     */
    public boolean isSilence(String type, String uid){
        Box<LTSilenceConfig> box = BoxStoreHolder.getBoxStore().boxFor(LTSilenceConfig.class);
        QueryBuilder<LTSilenceConfig> builder = box.query();
        // Must build the key in the same uid:type order as configSilence and saveSilenceConfig, or
        // lookups miss.
        builder.equal(LTSilenceConfig_.key, uid+ ":" + type, QueryBuilder.StringOrder.CASE_SENSITIVE);
        LTSilenceConfig result = builder
                .build().findFirst();
        return result != null;
    }
    
    /**
     * 加载服务器免打扰配置
     */
    public void loadSilenceConfig(){
        LTConfigRequest get = new LTConfigRequest("get");
        // The socket manager delivers this callback on the main thread, so the store update below
        // runs there too.
        LTSocketManager.getManager().send(get,new LTIMPacketListener.LTIMSimplePacketListener(){
            @Override
            public void onResponse(LTRequestPacket reqPacket, LTResponsePacket resPacket) {
                super.onResponse(reqPacket, resPacket);
                LTConfigResponse response = (LTConfigResponse)resPacket;
                // Errors flagged for return go to onResponseError, which this listener does not
                // override; other errors end at this check.
                if(!response.isError()){
                    // 与本地数据比较，如果不一致，处理成新的
                    String newConfig = response.getValue();
                    // The comparison is on exact text, so the same entries in another order, or an
                    // empty server value against the null local one, count as a change and rewrite
                    // the store.
                    if(!TextUtils.equals(getSilenceConfigString(), newConfig)){
                        LTLogUtil.i("LTUserConfigManager", "load silence config changed");
                        saveSilenceConfig(response.getValue());
                        // 通知监听者配置已变更
                        Observable.just(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LTSimpleObserver<Integer>(){
                                    @Override
                                    public void onNext(Integer integer) {
                                        super.onNext(integer);
                                        // Read when the posted task runs, so a listener set in the
                                        // meantime receives the event.
                                        if(mConfigListener != null){
                                            mConfigListener.onUserConfigChanged(ConfigType.SILENCE);
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }
    
    @Override
    public void onNotification(String type, String module, Element content) throws IOException {
        LTNoticeNotification nn = new LTNoticeNotification(content);
        // Drops notices for other events that reach this listener.
        if(!TextUtils.equals(nn.getEvent(), NOTIFICATION_EVENT_CONFIG_CHANGE)){
            return;
        }
        String data = nn.getData();
        if(TextUtils.isEmpty(data)){
            return;
        }
        // Only this data value starts a reload; any other value is ignored.
        if(TextUtils.equals(data, "conf3")){
            loadSilenceConfig();
        }
    }
    
    /**
     * 保存sql
     * @param silenceConfig 数据格式配置
     *                      Type1:Key1:Value1; Type2:Key2:Value2; ...
     */
    public void saveSilenceConfig(String silenceConfig) {
        Box<LTSilenceConfig> box = BoxStoreHolder.getBoxStore().boxFor(LTSilenceConfig.class);
        // The store is cleared before parsing, so a blank or unparsable value leaves no entries at
        // all.
        box.removeAll();
        if(LTStringUtils.isBlank(silenceConfig)){
            return;
        }
        String[] configs = silenceConfig.split(";");
        if(LTCheckUtils.isEmpty(configs)){
            return;
        }
        List<LTSilenceConfig> configList = new ArrayList<>();
        for(String config: configs){
            String[] ss = config.split(":");
            // Example: group:42:1;chat:7:0;bad keeps only group/42, stored under key 42:group.
            // Entries whose value is 0, or that do not have exactly three parts, are skipped.
            if(ss.length == 3){
                if(!TextUtils.equals("0", ss[2])){
                    LTSilenceConfig silenceConfigEntity = new LTSilenceConfig();
                    silenceConfigEntity.setType(ss[0]);
                    silenceConfigEntity.setUid(ss[1]);
                    silenceConfigEntity.setKey(silenceConfigEntity.getUid() + ":" + silenceConfigEntity.getType());
                    configList.add(silenceConfigEntity);
                }
            }
        }
        box.put(configList);
    }
    
    public void setSilenceConfig(){
        // Sends the full current list, or null when it is empty; no listener is passed, so the
        // outcome is not observed here.
        LTConfigRequest silenceSet = new LTConfigRequest("set", getSilenceConfigString());
        LTSocketManager.getManager().send(silenceSet);
    }
    
    public void setUserConfigListener(LTUserConfigListener configListener){
        this.mConfigListener = configListener;
    }
    
    public interface LTUserConfigListener{
        void onUserConfigChanged(ConfigType type);
    }
    
    public enum  ConfigType{
        SILENCE,                // 免打扰配置更改
    }
}
