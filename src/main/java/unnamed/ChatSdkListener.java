package unnamed;

/**
 * Handed to ChatSdkManager.init by the Application; the app overrides nothing of it.
 */
public interface ChatSdkListener {
}
