/*
 * Declares the calls the app makes into the school module: setup with a context, a client object,
 * a base URL and named values; a count refresh whose result can only come back through a
 * registered callback; and launches of the module's screens. EmptySchoolService implements every
 * method as a no-op, so a caller holding a SchoolService can call it without null checks.
 */
package unnamed;

import android.content.Context;

/**
 * What the app asks of the school module (com.syrorix.pms.core.SchoolServiceImpl, loaded by name
 * in ServiceLocator): start it with the session, fetch the dashboard counts, open its screens.
 */
public interface SchoolService {

    /**
     * The client is typed as Object, so an implementation must cast it to the type it expects; the
     * named values may be an empty array.
     */
    void init(Context context, Object client, String baseUrl, NamedValue... values);

    /**
     * Returns nothing: the counts can reach the caller only through the callback given to
     * setEduCountCallBack.
     */
    void refreshEduCount();

    void setEduCountCallBack(EduCountCallBack callBack);

    /**
     * Each launch takes the Context to start a screen from plus its parameters as named values,
     * and gives no result back to the caller.
     */
    void launchClassCircle(Context context, NamedValue... values);

    void launchClassManagement(Context context, NamedValue... values);

    void launchLeave(Context context, NamedValue... values);

    void launchLeaveDetail(Context context, NamedValue... values);

    void launchLeaveDetailById(Context context, NamedValue... values);

    void launchPatrol(Context context, NamedValue... values);

    void launchPatrolIssue(Context context, NamedValue... values);

    void launchRecipe(Context context, NamedValue... values);

    void launchSign(Context context, NamedValue... values);

    void launchStatistics(Context context, NamedValue... values);

    void launchTakerApproval(Context context, NamedValue... values);

    void launchVote(Context context, NamedValue... values);

    void launchVoteDetail(Context context, NamedValue... values);

    void launchPatrolTarget(Context context, NamedValue... values);

    /** Stands in when the module is absent: every call does nothing. */
    class EmptySchoolService implements SchoolService {
        /**
         * Ignores all arguments, nulls included, so nothing is set up.
         */
        @Override
        public void init(Context context, Object client, String baseUrl, NamedValue... values) {
        }

        /**
         * No count is produced, so a callback set on this implementation is never called.
         */
        @Override
        public void refreshEduCount() {
        }

        /**
         * The callback is dropped, not stored.
         */
        @Override
        public void setEduCountCallBack(EduCountCallBack callBack) {
        }

        /**
         * This and the launches below open no screen, so an entry that leads into the school
         * module does nothing here.
         */
        @Override
        public void launchClassCircle(Context context, NamedValue... values) {
        }

        @Override
        public void launchClassManagement(Context context, NamedValue... values) {
        }

        @Override
        public void launchLeave(Context context, NamedValue... values) {
        }

        @Override
        public void launchLeaveDetail(Context context, NamedValue... values) {
        }

        @Override
        public void launchLeaveDetailById(Context context, NamedValue... values) {
        }

        @Override
        public void launchPatrol(Context context, NamedValue... values) {
        }

        @Override
        public void launchPatrolIssue(Context context, NamedValue... values) {
        }

        @Override
        public void launchRecipe(Context context, NamedValue... values) {
        }

        @Override
        public void launchSign(Context context, NamedValue... values) {
        }

        @Override
        public void launchStatistics(Context context, NamedValue... values) {
        }

        @Override
        public void launchTakerApproval(Context context, NamedValue... values) {
        }

        @Override
        public void launchVote(Context context, NamedValue... values) {
        }

        @Override
        public void launchVoteDetail(Context context, NamedValue... values) {
        }

        @Override
        public void launchPatrolTarget(Context context, NamedValue... values) {
        }
    }
}
