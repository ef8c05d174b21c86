package unnamed;

import java.util.EventListener;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
@FunctionalInterface
public interface EventCallback extends EventListener {
    /**
     * 事件回调
     *
     * @param event 事件参数
     */
    void onEvent(w42 event);
}
