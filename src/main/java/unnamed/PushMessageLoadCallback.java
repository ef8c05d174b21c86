package unnamed;

import com.syrorix.edu.im.ui.PushMessageListFragment;
import com.syrorix.edu.im.ui.viewmodel.PushMessageItemViewModel;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Adds one loaded page of messages to the push message list, newest first, and sets its load
 * state: an empty page ends paging, a failed query shows its error.
 */
public class PushMessageLoadCallback implements Observer<List<LTMessage>> {
    private final PushMessageListFragment fragment;
    private final List<PushMessageItemViewModel> items;

    public PushMessageLoadCallback(PushMessageListFragment fragment, List<PushMessageItemViewModel> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<LTMessage> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            items.add(new PushMessageItemViewModel(messages.get(i)));
        }
        PushMessageListFragment.messageItemsOf(fragment).setValue(items);
        PushMessageListFragment.loadStateOf(fragment).setValue(messages.isEmpty() ? NetworkStatus.end() : NetworkStatus.success());
    }

    @Override
    public void onError(Throwable e) {
        PushMessageListFragment.loadStateOf(fragment).setValue(NetworkStatus.error(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
