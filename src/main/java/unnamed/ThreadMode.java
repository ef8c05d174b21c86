package unnamed;

/**
 * Where an RxBus subscriber receives its events: on the posting thread or on the main thread.
 */
public enum ThreadMode {
    Posting, Main
}
