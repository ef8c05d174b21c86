package com.syrorix.im.discuss;

/**
 * Told how a discussion request goes: started, done, or failed with the server's code and reason
 * (local codes: -1 not sent, -2 cancelled, -3 timed out).
 */
public interface LTQuitDiscussDelegate {
    void onQuitStart();

    void onQuitSuccess();

    void onQuitFailed(String code, String reason);
}
