/*
 * Lazily created singleton for group data; syncAllGroup builds one request for all groups and
 * hands it to the shared socket manager to send.
 */
package com.syrorix.im.logic;

import com.syrorix.im.entity.LTGroup;
import com.syrorix.im.net.protocal.LTSyncAllGroupRequest;

import java.util.List;

public class LTGroupManager {

    public static volatile LTGroupManager manager;

    public static LTGroupManager getManager(){
        if(manager == null){
            synchronized (LTGroupManager.class){
                if(manager == null)
                    manager = new LTGroupManager();
            }
        }

        return manager;

    }

    public void syncAllGroup(){

        //获取所有的群信息
        LTSyncAllGroupRequest request = new LTSyncAllGroupRequest();

        LTSocketManager.getManager().send(request);
    }


    public void saveGroups(List<LTGroup> groups){
    }
}
