/*
 * Holds four int constants, 2132082698 to 2132082701, consecutive and alphabetical, which javac
 * copies into referencing classes.
 */
package cn.com.syrorix.edu.repository2;

public final class R$xml {
    public static final int standalone_badge = 2132082698;
    public static final int standalone_badge_gravity_bottom_end = 2132082699;
    public static final int standalone_badge_gravity_bottom_start = 2132082700;
    public static final int standalone_badge_gravity_top_start = 2132082701;
}
