/*
 * Checks the do-not-disturb settings of LTUserConfigManager against a real ObjectBox store, which
 * BoxStoreHolder opens in the app's cache folder. The test parses and saves a server config
 * string, queries its entries, switches one off, and then clears everything with a blank config.
 * Cleanup closes the store and resets BoxStoreHolder's static fields after each test.
 */
package com.syrorix.im.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BoxStoreHolder;

/** Do-not-disturb entries kept in the chat's ObjectBox store (BoxStoreHolder opens MyObjectBox). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SilenceConfigBoxTest {

    /**
     * BoxStoreHolder's fields are static and outlive the test, so without this cleanup the next
     * test would find an open store and initBoxStore would not run again.
     */
    @After
    public void closeStore() {
        if (BoxStoreHolder.boxStore != null) {
            BoxStoreHolder.boxStore.close();
        }
        BoxStoreHolder.boxStore = null;
        BoxStoreHolder.initialized = false;
    }

    @Test
    public void serverConfigIsStoredQueriedAndCleared() {
        Application app = ApplicationProvider.getApplicationContext();
        // The context and settings must be set before initBoxStore, which opens the store for the
        // given user name.
        BoxStoreHolder.setContext(app);
        BoxStoreHolder.setSettings(new LTIMConfigure.Builder(app, "http://localhost/")
                .setAppFolder(app.getCacheDir().getAbsolutePath()).build());
        BoxStoreHolder.initBoxStore("silence-user");
        LTUserConfigManager manager = new LTUserConfigManager();

        // "0" entries and malformed items are skipped
        manager.saveSilenceConfig("group:42:1;user:7:0;bad;user:9:1");
        assertTrue(manager.isSilence("group", "42"));
        assertFalse(manager.isSilence("user", "7"));
        // For "group:42:1;user:7:0;bad;user:9:1", the string keeps input order but drops
        // "user:7:0" and "bad", leaving "group:42:1;user:9:1".
        assertEquals("group:42:1;user:9:1", manager.getSilenceConfigString());

        manager.configSilence("group", "42", false);
        assertFalse(manager.isSilence("group", "42"));
        // Switching an entry off removes it rather than storing it as "0".
        assertEquals("user:9:1", manager.getSilenceConfigString());

        // a new config replaces the old set; a blank one leaves nothing
        manager.saveSilenceConfig(" ");
        // An emptied set reads back as null, not as an empty string.
        assertNull(manager.getSilenceConfigString());
    }
}
