package unnamed;

import com.google.android.material.chip.ChipGroup;

/**
 * The chip-group listener a data-binding Impl sets: it hands the checked chip id to the binding
 * with the source id of the bound expression.
 */
public final class ChipCheckedCallback implements ChipGroup.OnCheckedChangeListener {
    public interface Listener {
        void _internalCallbackChipSelected(int sourceId, ChipGroup group, int checkedId);
    }

    public final Listener mListener;
    public final int mSourceId;

    public ChipCheckedCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        mListener._internalCallbackChipSelected(mSourceId, group, checkedId);
    }
}
