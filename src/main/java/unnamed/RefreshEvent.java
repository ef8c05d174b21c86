package unnamed;

/**
 * What a questionnaire2 "my forms" row starts when it is made (AppContextHolder.getService). Its
 * callers tell no more than start(); it holds whether it was started.
 */
public class RefreshEvent {
    public boolean started;

    public void start() {
        started = true;
    }
}
