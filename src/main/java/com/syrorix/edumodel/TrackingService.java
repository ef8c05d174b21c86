/*
 * Declares analytics hooks for page stay times, named events and an apply-to-server call, with
 * times passed as Strings in no enforced format; EmptyTrackingService ignores every call and is
 * what ServiceFactory uses when no implementation loads.
 */
package com.syrorix.edumodel;

public interface TrackingService {
    void onPageStayEvent(String activityName, String startTime, String endTime, String stayTime);

    void onEvent(String eventName, String eventCategory, String eventLabel);

    void applyChangesToServer();

    class EmptyTrackingService implements TrackingService {

        @Override
        public void onPageStayEvent(String activityName, String startTime, String endTime, String stayTime) {

        }

        @Override
        public void onEvent(String eventName, String eventCategory, String eventLabel) {

        }

        @Override
        public void applyChangesToServer() {

        }
    }
}
