package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the picker's list of paths to the preview screen in memory: a long list is too big for
 * intent extras.
 */
public class SelectionHolder {
    public static final SelectionHolder INSTANCE = new SelectionHolder();

    public final List<String> data = new ArrayList<>();

    public static SelectionHolder getInstance() {
        return INSTANCE;
    }

    public void setData(List<String> paths) {
        data.clear();
        if (paths != null) {
            data.addAll(paths);
        }
    }

    public List<String> getData() {
        return new ArrayList<>(data);
    }

    public List<String> getSources() {
        return getData();
    }

    public void clear() {
        data.clear();
    }
}
