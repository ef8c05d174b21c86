/*
 * Callbacks for DRM key loading and restoring, session acquisition and release, and session
 * manager errors.
 */
package unnamed;

public interface DrmEventListener {
    void onDrmKeysLoaded();

    void onDrmSessionManagerError(Exception error);

    void onDrmKeysRestored();

    void onDrmSessionAcquired();

    void onDrmSessionReleased();
}
