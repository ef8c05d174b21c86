package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's authorities and broadcast actions under the names the chat, drive, forms and base
 * screens use (each is AppUrls' value for the same thing), the file picker's limits, and the pages
 * whose time on screen is tracked (page class to its event and page name).
 */
public final class AppAuthorityProvider {
    /** The document, picture and video files the in-app file picker lists. */
    public static final String[] ALLOWED_SUFFIXES = {".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt",
            ".zip", ".rar", ".jpg", ".jpeg", ".png", ".gif", ".mp4", ".3gp", ".mov", ".mp3", ".amr"};
    /** The largest file that may be sent, 100 MB, as AttachmentViewModel checks before an upload. */
    public static final long MAX_SIZE = 104857600L;
    public static final Map<Class<?>, String[]> pageInfo = new HashMap<>();

    private AppAuthorityProvider() {
    }

    public static String getAuthority() {
        return AppUrls.getFileProviderAuthority();
    }

    public static String getFileProviderAuthority() {
        return AppUrls.getFileProviderAuthority();
    }

    public static String getForceLogoutAction() {
        return AppUrls.getLogoutAction();
    }

    /** A chat's settings or the user's chat settings changed: the conversation list reloads. */
    public static String getAction() {
        return AppUrls.getImListChangedAction();
    }

    public static String getUserConfigChangedAction() {
        return AppUrls.getImListChangedAction();
    }

    public static String getBroadcastAction() {
        return AppUrls.getMessageNotifyAction();
    }
}
