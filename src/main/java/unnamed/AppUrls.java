/*
 * Builds the app's broadcast action names, file provider authority and server URLs for images and
 * APK downloads. Action names and the authority are the channel value from AppManager.INSTANCE
 * with a fixed suffix appended. Every URL is formatted first and then passed through
 * ServerEnvironment.toLocal.
 */
package unnamed;

import android.text.TextUtils;

public  class AppUrls {
    public  static  String prefixAction(String action)
    {
        return AppManager.INSTANCE.getChannel()+action;
    }
    public static String getMessageNotifyAction() {
        return prefixAction(".action.message.notify");
    }
    public static String getImListChangedAction() {
        return prefixAction(".action.im.list.changed");
    }

    public static String getLogoutAction() {
        return prefixAction(".action.logout");
    }
    public static String getFriendRequestIgnoreAction(){
        return prefixAction(".action.friend.request.ignore");
    }

    public static String buildImageUrl(String image) {
        // A null or empty name gives null; otherwise "idPhoto/123" becomes an https URL ending in
        // /edu/img/idPhoto/123 before toLocal runs.
        return TextUtils.isEmpty(image) ? null : ServerEnvironment.toLocal(String.format("%s://%s/edu/img/%s", "https", "api.school-app.example", image));
    }

    public static String getIdPhotoUrl(String idcard){
        return buildTypedImageUrl("idPhoto", idcard);
    }

    public static String buildTypedImageUrl(String type, String entityId) {
        // A null or empty entityId gives null instead of a URL ending in the type and a slash.
        return TextUtils.isEmpty(entityId) ? null : buildImageUrl(type + "/" + entityId);
    }
    public static String getApkUrl(String channel, String version) {
        return ServerEnvironment.toLocal(String.format("https://apk.school-app.example/%s/edu-%s.apk", channel, version));
    }

    public static String getFileProviderAuthority() {
        return prefixAction(".fileprovider");
    }

}
