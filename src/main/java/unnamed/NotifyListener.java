package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;

/**
 * Told of each notification broadcast (ImBaseFragment.MessageNotifyReceiver): its type, whether it
 * is sticky, and its data.
 */
public interface NotifyListener {
    void onNotify(NotifyType type, boolean sticky, NotifyInfo info);
}
