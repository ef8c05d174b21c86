/*
 * Abstract base that stores the given Application in a public field; DEFAULT_LEVEL is a shared,
 * mutable static.
 */
package unnamed;

import android.app.Application;

/**
 * @Description: 持有Application的基类
 */

public abstract class ApplicationHolder {
    public static int DEFAULT_LEVEL = 0x03;
    public Application application;
    public ApplicationHolder(Application application){
        this.application = application;
    }
}
