package unnamed;

/**
 * The error fields every answer of WeChat's sign-in API may carry; errcode 0 (absent) is success.
 */
public class BaseModel {
    public int errcode;
    public String errmsg;

    public boolean isOk() {
        return errcode == 0;
    }
}
