/*
 * Receives one dept's contacts for DeptTreeActivity and adds the answer's child depts and staff to
 * the given DeptNode. If the node is the activity's tree root, the screen builds its view.
 * Otherwise a new adapter is attached to the row's nested recycler, one level deeper than its
 * parent. When a switcher is given, it returns to its first child once the stream ends or fails.
 */
package unnamed;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.ui.contacts.DeptTreeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes a dept's contacts for DeptTreeActivity: fills the node with its child depts and staff,
 * then lists them (the root in the screen's own list, a child under its row), or shows the error.
 */
public class DeptCallback implements Observer<IResponse<DeptNode>> {
    public final DeptTreeActivity activity;
    public final ViewSwitcher switcher;
    public final DeptNode node;
    public final CommonRVAdapter parentAdapter;
    public final RecyclerView recycler;

    public DeptCallback(DeptTreeActivity activity, ViewSwitcher switcher, DeptNode node,
                        CommonRVAdapter parentAdapter, RecyclerView recycler) {
        this.activity = activity;
        this.switcher = switcher;
        this.node = node;
        this.parentAdapter = parentAdapter;
        this.recycler = recycler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.markDisposable(d);
    }

    @Override
    public void onNext(IResponse<DeptNode> response) {
        // A failed answer, or one without data, shows the server's message and leaves the node
        // unchanged.
        if (!response.isOk() || response.data == null) {
            activity.showError(response.getErrMessage());
            return;
        }
        // The results are appended to the node's existing lists rather than replacing them.
        node.getDepts().addAll(response.data.getDepts());
        node.getUsers().addAll(response.data.getUsers());
        // This is an identity check, so only the activity's own tree object counts as the root.
        if (node == activity.tree) {
            activity.initView();
        } else if (recycler != null) {
            // The level is the parent adapter's level plus one, or 1 when the parent is not a
            // DeptTreeAdapter; a row in a level 2 list gets its children at level 3.
            activity.createAdapter(recycler, node, parentAdapter,
                    parentAdapter instanceof DeptTreeAdapter ? ((DeptTreeAdapter) parentAdapter).level + 1 : 1);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showError(e.getMessage());
        // An error ends the stream without onComplete, so it is called here to reset the switcher.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (switcher != null) {
            switcher.setDisplayedChild(0);
        }
    }
}
