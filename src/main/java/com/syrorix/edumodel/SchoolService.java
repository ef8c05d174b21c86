/*
 * Declares the school-side module's entry points: an init call shaped like ParentService's, and
 * launch methods for sign, leave, public affairs, vote, recipe, class circle, taker approval,
 * class management, shift and books. It also has one query for the class circle refresh time.
 * Extras travel as a varargs of EduExtra, so a caller may pass none. ServiceFactory loads the
 * implementation by class name and falls back to the nested EmptySchoolService when that fails or
 * the loaded object is not a SchoolService, so every method stays callable when no implementation
 * loads.
 */
package com.syrorix.edumodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface SchoolService {

    void init(Context context, Object teacherProfile, String key, EduExtra... extras);

    void launchSign(Context context, EduExtra... extras);

    void launchSignLog(Context context, EduExtra... extras);

    void launchStatistics(Context context, EduExtra... extras);

    void launchLeave(Context context, EduExtra... extras);

    void launchLeaveDetail(Context context, EduExtra... extras);

    /**
     * The ById variants take no separate id parameter, so the id has to reach the implementation
     * through the extras.
     */
    void launchLeaveDetailById(Context context, EduExtra... extras);

    void launchPublicAffairs(Context context, EduExtra... extras);

    void launchPublicAffairsDetail(Context context, EduExtra... extras);

    void launchPublicAffairsDetailById(Context context, EduExtra... extras);

    void launchVote(Context context, EduExtra... extras);

    void launchVoteDetail(Context context, EduExtra... extras);

    void launchRecipe(Context context, EduExtra... extras);

    void launchClassCircle(Context context, EduExtra... extras);

    /**
     * Overloaded for an Activity or a Fragment host, each paired with a requestCode.
     */
    void launchClassCircleDetail(Activity activity, int requestCode, EduExtra... extras);

    void launchClassCircleDetail(Fragment fragment, int requestCode, EduExtra... extras);

    void launchTakerApproval(Context context, EduExtra... extras);

    void launchClassManagement(Context context, EduExtra... extras);

    void launchShift(Context context, EduExtra... extras);

    /**
     * The only method here that returns a value; the empty implementation returns null, so callers
     * must handle a null time.
     */
    String getClassCircleRefreshTime(Context context);

    void launchBooks(Context context, EduExtra... extras);

    /**
     * Every void method is a no-op, so calls made through ServiceFactory simply do nothing when no
     * implementation loaded.
     */
    class EmptySchoolService implements SchoolService {
        @Override
        public void init(Context context, Object teacherProfile, String key, EduExtra... extras) {
        }

        @Override
        public void launchSign(Context context, EduExtra... extras) {

        }

        @Override
        public void launchSignLog(Context context, EduExtra... extras) {

        }

        @Override
        public void launchStatistics(Context context, EduExtra... extras) {

        }

        @Override
        public void launchLeave(Context context, EduExtra... extras) {

        }

        @Override
        public void launchLeaveDetail(Context context, EduExtra... extras) {

        }

        @Override
        public void launchLeaveDetailById(Context context, EduExtra... extras) {

        }

        @Override
        public void launchPublicAffairs(Context context, EduExtra... extras) {

        }

        @Override
        public void launchPublicAffairsDetail(Context context, EduExtra... extras) {

        }

        @Override
        public void launchPublicAffairsDetailById(Context context, EduExtra... extras) {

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
        public void launchTakerApproval(Context context, EduExtra... extras) {

        }

        @Override
        public void launchClassManagement(Context context, EduExtra... extras) {

        }

        @Override
        public void launchShift(Context context, EduExtra... extras) {

        }

        @Override
        public String getClassCircleRefreshTime(Context context) {
            return null;
        }

        @Override
        public void launchBooks(Context context, EduExtra... extras) {

        }
    }
}
