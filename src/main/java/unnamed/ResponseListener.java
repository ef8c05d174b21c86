/*
 * A callback with separate entry points for responses and for notifications.
 */
package unnamed;

public interface ResponseListener {

    void onResponse(ImMessage response);

    void onNotification(ImMessage notification);
}
