/*
 * Receives the dashboard's school badge counts once they have been loaded.
 */
package unnamed;

public interface EduCountCallBack {
    void onEduCountsLoaded(EduCounts counts);
}
