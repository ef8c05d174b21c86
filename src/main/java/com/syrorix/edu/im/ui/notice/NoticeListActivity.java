/*
 * Lists the stored push notices newest first, opens the notice whose id arrived in the launching
 * intent, and lets rows be deleted. onCreate binds the list layout to noticeItems and reads the
 * target id, then subscribeData attaches an ObjectBox query whose LiveData rebuilds noticeItems
 * whenever the PushMessage box changes. Item view models call back into removeMessage on delete.
 * noticeItems is the one list shared by the query observer and removal: it is changed in place and
 * then set again so the binding refreshes.
 */
package com.syrorix.edu.im.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.ChatSdkManager;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.NotifyManager;
import unnamed.PushMessageTable;

public class NoticeListActivity extends ImBaseActivity {

    /**
     * Backing list for the bound rows; the same ArrayList instance is reused across query updates
     * and removals.
     */
    public MutableLiveData<List<NoticeItemViewModel>> noticeItems = new MutableLiveData<>();

    /**
     * Id of the notice to open automatically; it is set to null after the first match so later
     * query emissions do not reopen it.
     */
    public String noticeId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, the main screen from the notification helper is
        // started.
        Intent intent = unnamed.ChatSdkManager.INSTANCE.getNotificationHelper().getMainIntent();
        // CLEAR_TOP means an existing main screen in the task is brought forward with the
        // activities above it cleared, rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout is bound to noticeItems, and each row gets its NoticeItemViewModel
        // through the BR.noticeItem variable in list_item_system_notice.
        bindViewModel(R.layout.layout_list_live_binding_max_height, BR.VIEW_MODEL, true, LiveListViewModel.class, viewModel -> {
            viewModel
                    .bindData(
                            BR.noticeItem,
                            R.layout.list_item_system_notice,
                            noticeItems,
                            null
                    );
            viewModel.setEmptyText(getString(R.string.im_empty_message_notice));
        });
        setTitle(getString(R.string.im_message_notice));

        // The id must be read before subscribeData, because the first query result may already
        // contain the target notice.
        noticeId = getIntent().getStringExtra("extra_id");

        subscribeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notice_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings entry opens the notice-settings fragment, and super still runs for every
        // item.
        if (item.getItemId() == R.id.menu_set) {
            SimpleFragment.start(this, getString(R.string.im_message_notice_set), R.layout.fragment_system_notice_set, BR.SYSTEM_NOTICE_SET_VIEW_MODEL, SystemNoticeSetViewModel.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes one notice: this does nothing until the query has filled the list. The system
     * notification is removed by the message's type, and the entity is removed from the store.
     */
    public void removeMessage(NoticeItemViewModel item) {
        List<NoticeItemViewModel> items = noticeItems.getValue();
        if (items != null) {
            NotifyManager.INSTANCE.removeNotify(item.message.getType());
            AppManager.INSTANCE.getUserBoxStore().boxFor(PushMessage.class).remove(item.message);
            // Removing the item locally and setting the list again updates the view right away,
            // without waiting for the query observer.
            items.remove(item);
            noticeItems.setValue(items);
        }
    }

    public void subscribeData() {
        QueryBuilder<PushMessage> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(PushMessage.class).query();
        // Sorting by the time property descending puts the newest notice at the top.
        queryBuilder.orderDesc(PushMessageTable.timeProperty);
        Query<PushMessage> query = queryBuilder.build();

        // This LiveData is tied to the activity lifecycle and delivers the current results first,
        // then again on each change to the box.
        new ObjectBoxLiveData<>(query).observe(this, t -> {
            List<NoticeItemViewModel> items = noticeItems.getValue();
            if (items == null) {
                items = new ArrayList<>();
            } else {
                // The previous rows are cleared and rebuilt from the full result, so no stale or
                // duplicate rows remain.
                items.clear();
            }

            if (t != null) {
                for (PushMessage message : t) {
                    NoticeItemViewModel noticeItemViewModel = new NoticeItemViewModel(message);
                    items.add(noticeItemViewModel);

                    // open the notice passed in the intent once it shows up
                    if (noticeId != null && TextUtils.equals(message.getId(), noticeId)) {
                        // The id is cleared before opening, so any later emission of the same
                        // result set finds noticeId null and skips the open.
                        noticeId = null;
                        noticeItemViewModel.openNotice(this);
                    }
                }
            }
            noticeItems.setValue(items);
        });
    }
}
