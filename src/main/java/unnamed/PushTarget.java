package unnamed;

/**
 * The push service a push came through.
 */
public enum PushTarget {
    JPUSH, XIAOMI, HUAWEI, MEIZU, OPPO
}
