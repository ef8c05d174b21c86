package unnamed;

import android.net.Uri;

/**
 * What the hold-to-talk button shows while AudioRecorderManager records: the popup, the volume,
 * the last seconds, the cancel zone, and the recorded clip.
 */
public interface AudioRecordCallback {
    void onPrepare();

    void showPopup();

    void onVolumeChanged(int level);

    void onCountdown(int timeLeft);

    void onCancelZone();

    void onNormalZone();

    void onTooShort();

    void onRecorded(Uri filePath, int duration);

    void onFinish();
}
