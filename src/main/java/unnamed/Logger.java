/*
 * Fans log calls out to a replaceable array of Tree instances: the forest Tree forwards each call
 * to every element of trees, and with the default empty array each call does nothing. tag stores a
 * per-thread tag on each current tree and returns forest so a call can follow it, as in
 * tag("net").debug(...).
 */
package unnamed;

import java.util.ArrayList;

public final class Logger  {
    
    public static final Tree[] EMPTY_TREES = new Tree[0];

    static {
        new ArrayList<>();
    }

    /**
     * Volatile so a newly assigned array is seen by all threads; each loop reads the field once
     * and iterates that snapshot.
     */
    public static volatile Tree[] trees = EMPTY_TREES;
    /** Sets the tag on every planted tree for the current thread. */
    public static Tree tag(String tag) {
        for (Tree tree : trees) {
            tree.explicitTag.set(tag);
        }
        return forest;
    }

    public static final Tree forest = new Tree() {
        @Override public void verbose(String message, Object... args) {
            for (Tree tree : trees) {
                tree.verbose(message, args);
            }
        }

        @Override public void debug(String message, Object... args) {
            for (Tree tree : trees) {
                tree.debug(message, args);
            }
        }

        @Override public void error(Throwable t) {
            for (Tree tree : trees) {
                tree.error(t);
            }
        }

        @Override public void info(String message, Object... args) {
            for (Tree tree : trees) {
                tree.info(message, args);
            }
        }
    };

    public static abstract class Tree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();
        public abstract void error(Throwable t);
        public abstract void verbose(String message, Object... args);
        public abstract void debug(String message, Object... args);

        public abstract void info(String message,Object... args);
    }

}
