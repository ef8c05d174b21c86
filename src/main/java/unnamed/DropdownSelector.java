package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.ToastUtils;
import retrofit2.Call;

/**
 * A popup list of items that the host fetches with createCall. show loads the list the first time
 * and then pops it up at the clicked view; the first entry is the host's default name and selects
 * null, the others select their item.
 */
public class DropdownSelector<T, L extends List<T>> {
    public final Host<T, L> host;
    public L items;
    public ICallback<L> loading;

    public DropdownSelector(Host<T, L> host) {
        this.host = host;
    }

    public L getItems() {
        return items;
    }

    public void show(View view) {
        if (items != null) {
            popup(view);
            return;
        }
        if (loading != null) {
            return;
        }
        loading = new ICallback<L>() {
            @Override
            public void onCallback(ApiResult<L> result) {
                loading = null;
                if (result.status == Status.SUCCESS) {
                    items = host.toItems(result.data);
                    popup(view);
                } else if (host.getHostActivity() != null) {
                    ToastUtils.showShortToast(host.getHostActivity(), result.message);
                }
            }
        };
        loading.executeByCall(host.createCall());
    }

    private void popup(View view) {
        FragmentActivity activity = host.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenu().add(Menu.NONE, 0, 0, host.getDefaultName());
        int n = items == null ? 0 : items.size();
        for (int i = 0; i < n; i++) {
            menu.getMenu().add(Menu.NONE, i + 1, i + 1, String.valueOf(items.get(i)));
        }
        menu.setOnMenuItemClickListener(item -> {
            int i = item.getItemId();
            host.onItemSelected(i == 0 ? null : items.get(i - 1));
            return true;
        });
        menu.show();
    }

    public interface Host<T, L extends List<T>> {
        Call<IResponse<L>> createCall();

        FragmentActivity getHostActivity();

        String getDefaultName();

        void onItemSelected(T item);

        /** The fetched data as the list to show; a host may reorder or complete it. */
        @SuppressWarnings("unchecked")
        default L toItems(Object data) {
            return (L) data;
        }
    }
}
