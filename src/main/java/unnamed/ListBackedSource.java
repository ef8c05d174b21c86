package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Wrapper around a {@link List} of {@link i00}, used to
 * construct a {@link k80.a}.
 */
public final class ListBackedSource implements TaskFactory {

    public final List<i00> items;

    /**
     * Uses an immutable empty list.
     */
    public ListBackedSource() {
        this(Collections.<i00>emptyList());
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller are seen here.
     */
    public ListBackedSource(List<i00> items) {
        this.items = items;
    }

    @Override
    public k80.a<Playlist> createTask(MasterPlaylist masterPlaylist) {
        return new h00<>(new f40(masterPlaylist), items);
    }

    @Override
    public k80.a<Playlist> createDefaultTask() {
        return new h00<>(new f40(), items);
    }
}
