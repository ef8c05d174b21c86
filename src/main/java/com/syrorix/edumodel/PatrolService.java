package com.syrorix.edumodel;

import android.content.Context;

/**
 * Entry points of the patrol module. ServiceFactory loads the implementation by class name.
 */
public interface PatrolService {
    void init(Context context, Object client, String baseUrl, EduExtra... eduExtras);

    void launchPatrol(Context context, EduExtra... extra);

    void launchPatrolIssue(Context context, EduExtra... extra);

    void launchPatrolTarget(Context context, EduExtra... extra);

    void launchTask(Context context, EduExtra... extra);

    /**
     * No-op fallback used by ServiceFactory when the patrol module is absent.
     */
    class EmptyPatrolService implements PatrolService {
        @Override
        public void init(Context context, Object client, String baseUrl, EduExtra... eduExtras) {
        }

        @Override
        public void launchPatrol(Context context, EduExtra... extra) {
        }

        @Override
        public void launchPatrolIssue(Context context, EduExtra... extra) {
        }

        @Override
        public void launchPatrolTarget(Context context, EduExtra... extra) {
        }

        @Override
        public void launchTask(Context context, EduExtra... extra) {
        }
    }
}
