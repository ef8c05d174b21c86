package unnamed;

import com.syrorix.base.adapter.CommonRVAdapter;

import io.reactivex.functions.Consumer;

/** Adds each item it receives to the adapter (the week rows of ShiftCycleActivity). */
public class AdapterItemConsumer<T> implements Consumer<T> {
    public CommonRVAdapter<T> adapter;

    public AdapterItemConsumer(CommonRVAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(T item) {
        adapter.add(item);
    }
}
