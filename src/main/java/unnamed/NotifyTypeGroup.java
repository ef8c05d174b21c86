/*
 * A tagged item grouping notify types, whose count method sums unread counts through the
 * NotifyManager singleton.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;

public class NotifyTypeGroup extends TaggedItem {
    public NotifyType[] types;

    public int countEnabledTypes(){
        // -1 means types is null or none of them has a notification. The first type with a
        // notification lifts the count to 0, and only flagged types add their unread count; e.g.
        // two types with notifications, one flagged with 3 unread, gives 3.
        int count =-1;
        if(types!=null){
            for (NotifyType type : types) {
                if(NotifyManager.INSTANCE.hasNotify(type)){
                    count= count==-1?0: count;
                    if(type.isFlagged){
                        count+=NotifyManager.INSTANCE.getUnReadCount(type);
                    }
                }
            }
        }
        return count;
    }

    public NotifyType[] getTypes() {
        return types;
    }

    public NotifyTypeGroup(int id, String name, boolean isRequired, Class<?> activityType, NotifyType... types) {
        super(id, name);
        this.types = types;
    }

    public NotifyTypeGroup(int id, String name,Class<?> activityType, NotifyType... types) {
        this(id,name,false,activityType,types);
    }

    public void setRequired(boolean required) {}

    public void setOptional(boolean optional) {}

    public void setCancelable(boolean cancelable) {}
}
