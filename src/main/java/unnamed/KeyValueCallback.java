/*
 * Callback that receives one key and its value per onKeyValue call.
 */
package unnamed;

public interface KeyValueCallback {
    void onKeyValue(String key, String value);
}
