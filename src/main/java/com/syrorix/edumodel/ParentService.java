/*
 * Declares the parent-side module's entry points: init, which takes a context, a teacher profile
 * typed as Object, a key and extras; a count refresh; and launch methods that each take a varargs
 * of EduExtra. The nested EmptySchoolService makes every method a no-op. ServiceFactory uses it
 * when its named implementation class cannot be loaded or the loaded object is not a
 * ParentService, so callers can call through without checking for null.
 */
package com.syrorix.edumodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface ParentService {

    void init(Context context, Object teacherProfile, String key, EduExtra... extras);

    void refreshEduCount();

    void launchVote(Context context, EduExtra... extras);

    void launchVoteDetail(Context context, EduExtra... extras);

    void launchRecipe(Context context, EduExtra... extras);

    void launchClassCircle(Context context, EduExtra... extras);

    /**
     * The two overloads differ only in the host, an Activity or a Fragment, which is passed along
     * with the requestCode.
     */
    void launchClassCircleDetail(Activity activity, int requestCode, EduExtra... extras);

    void launchClassCircleDetail(Fragment fragment, int requestCode, EduExtra... extras);

    void launchTaker(Context context, EduExtra... extras);

    class EmptySchoolService implements ParentService {

        @Override
        public void init(Context context, Object teacherProfile, String key, EduExtra... extras) {
        }

        @Override
        public void refreshEduCount() {
        }

        @Override
        public void launchVote(Context context, EduExtra... extras) {
        }

        @Override
        public void launchVoteDetail(Context context, EduExtra... extras) {

        }

        @Override
        public void launchRecipe(Context context, EduExtra... extras) {

        }

        @Override
        public void launchClassCircle(Context context, EduExtra... extras) {

        }

        @Override
        public void launchClassCircleDetail(Activity activity, int requestCode, EduExtra... extras) {

        }

        @Override
        public void launchClassCircleDetail(Fragment fragment, int requestCode, EduExtra... extras) {

        }

        @Override
        public void launchTaker(Context context, EduExtra... extras) {

        }
    }
}
