/*
 * Records usage events in a local entity box and sends them to the server in batches. onEvent and
 * onPageStayEvent each build a TrackingEvent for the current user and organization, store it, and
 * then call uploadIfNeeded. uploadIfNeeded starts uploadEvents when more than 20 events are stored
 * or more than 600000 ms have passed since the last upload. uploadEvents takes a snapshot of the
 * stored events, turns each one into a request through buildRequest, and sends them as a single
 * list. Its callback clears the uploading flag and, on success, removes the snapshot and saves the
 * upload time to shared preferences.
 */
package cn.com.syrorix.edu.repository;

import android.content.Context;
import android.os.Build;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TrackingEvent;

import com.syrorix.commontools.Resource;
import com.syrorix.edumodel.TrackingService;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.AppInitConfig;
import unnamed.ElementStream;
import unnamed.EntityBox;
import unnamed.Joiner;
import unnamed.TrackingRequest;

public class TrackingServiceImpl implements TrackingService {

    /**
     * True while a batch request is in flight. Only the callback clears it, and only when the
     * result reports its end, whether or not that result is ok.
     */
    public boolean uploading;
    /**
     * Millis of the last successful upload. A value of 0 means it has not yet been loaded from
     * preferences, and getLastUploadTime loads it on first use.
     */
    public long lastUploadTime;

    @Override
    public synchronized void applyChangesToServer() {
        // Skips the count and time checks in uploadIfNeeded and tries to upload everything that is
        // stored now.
        final EntityBox<TrackingEvent> events = AppManager.INSTANCE.getDatabase().boxFor(TrackingEvent.class);
        uploadEvents(events);
    }

    public synchronized void uploadEvents(final EntityBox<TrackingEvent> events) {
        // A call made while a batch is in flight does nothing, so the events stay in the box for a
        // later trigger.
        if (!uploading) {
            uploading = true;
            // Only this snapshot is removed on success, so events stored while the request runs
            // stay in the box for the next batch.
            final List<TrackingEvent> pending = events.getAll();
            AppManager.INSTANCE.getApi().uploadTrackingEvents(
                    ElementStream.of(pending)
                            .map(this::buildRequest)
                            .collect(Joiner.toList()))
                    .observe(new ICallback<String>() {
                        @Override
                        public void onCallback(Resource<String> result) {
                            // Results that have not ended are ignored, so the flag stays set until
                            // the final result arrives.
                            if (result.isEnd()) {
                                uploading = false;
                                // On failure nothing is removed and lastUploadTime is not updated,
                                // so the same events are sent again by a later upload.
                                if (result.isOk()) {
                                    events.remove(pending);
                                    lastUploadTime = AppManager.INSTANCE.currentTimeMillis();
                                    // Saving the time to preferences keeps the ten-minute rule
                                    // working after the app restarts.
                                    AppManager.INSTANCE.getContext()
                                            .getSharedPreferences("preference_app", Context.MODE_PRIVATE)
                                            .edit()
                                            .putLong("tracking_upload_time", lastUploadTime)
                                            .apply();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Uploads once more than 20 events are stored or ten minutes have passed since the last upload.
     */
    public final void uploadIfNeeded(EntityBox<TrackingEvent> events) {
        // For example, 21 stored events upload at once, while 20 stored events wait until more
        // than 600000 ms have passed since getLastUploadTime().
        if (events.count() > 20
                || AppManager.INSTANCE.currentTimeMillis() - getLastUploadTime()
                > 600000) {
            uploadEvents(events);
        }
    }

    public final long getLastUploadTime() {
        // Lazy load from preferences. If no time was ever saved, the default is now, so a first
        // run waits ten minutes or for 21 events.
        if (lastUploadTime == 0) {
            lastUploadTime = AppManager.INSTANCE.getContext()
                    .getSharedPreferences("preference_app", Context.MODE_PRIVATE)
                    .getLong("tracking_upload_time", AppManager.INSTANCE.currentTimeMillis());
        }
        return lastUploadTime;
    }

    /**
     * Each request gets the fixed platform "Android", the device model, and both the page and
     * event values from the same TrackingEvent. Version fields are set only when an init config is
     * present.
     */
    public final TrackingRequest buildRequest(TrackingEvent event) {
        TrackingRequest.Builder builder = new TrackingRequest.Builder()
                .setPkgName(AppManager.INSTANCE.getPackageName())
                .setPlatform("Android")
                .setRom(Build.MODEL)
                .setUserId(event.getUserId())
                .setOrganizationId(event.getOrganizationId())
                .setPage(event.getModule(), event.getPage(), event.getEntryTime(), event.getExitTime())
                .setEvent(event.getModule(), event.getPage(), event.getEvent(), event.getEventTime());
        AppInitConfig initConfig = AppManager.INSTANCE.getInitConfig();
        if (initConfig != null) {
            builder.setVersionCode(String.valueOf(initConfig.versionCode))
                    .setVersionName(initConfig.versionName);
        }
        return builder.build();
    }

    @Override
    public void onEvent(String module, String page, String event) {
        // A null module is replaced by a fixed default label.
        if (module == null) {
            module = "系统";
        }
        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setModule(module);
        trackingEvent.setPage(page);
        trackingEvent.setEvent(event);
        // A new SimpleDateFormat is created on each call, so no formatter instance is shared
        // between threads.
        trackingEvent.setEventTime(
                new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                ).format(AppManager.INSTANCE.currentTimeMillis())
        );
        trackingEvent.setUserId(AppManager.INSTANCE.getUser().getUserId());
        trackingEvent.setOrganizationId(AppManager.INSTANCE.getOrganizationId());

        final EntityBox<TrackingEvent> events = AppManager.INSTANCE.getDatabase().boxFor(TrackingEvent.class);
        // The event is stored before the check, so the count in uploadIfNeeded includes it.
        events.put(trackingEvent);
        uploadIfNeeded(events);
    }

    @Override
    public void onPageStayEvent(String module, String page, String entryTime, String exitTime) {
        // Null module and page are replaced by fixed default labels. Page-stay events set no event
        // time, only the entry and exit strings they were given.
        if (module == null) {
            module = "系统";
        }
        if (page == null) {
            page = "主页面";
        }
        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setModule(module);
        trackingEvent.setPage(page);
        trackingEvent.setEntryTime(entryTime);
        trackingEvent.setExitTime(exitTime);
        trackingEvent.setUserId(AppManager.INSTANCE.getUser().getUserId());
        trackingEvent.setOrganizationId(AppManager.INSTANCE.getOrganizationId());

        final EntityBox<TrackingEvent> events = AppManager.INSTANCE.getDatabase().boxFor(TrackingEvent.class);
        events.put(trackingEvent);
        uploadIfNeeded(events);
    }

}
