package unnamed;

/**
 * What a questionnaire2 "forms to fill" row starts when it is made (AppContextHolder.getService).
 * Its callers tell no more than start(); it holds whether it was started.
 */
public class MessageService {
    public boolean started;

    public void start() {
        started = true;
    }
}
