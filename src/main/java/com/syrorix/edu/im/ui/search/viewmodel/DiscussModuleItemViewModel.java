/*
 * Searches the discussions from DiscussRepository by name and shows matches as
 * DiscussItemViewModel rows in the default list mode. The discussion list is requested once in the
 * constructor, and filterItems matches against whatever value it holds at that moment.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussFragment;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.DiscussRepository;
import unnamed.RepositoryResource;
import unnamed.PlaybackCallback;

public class DiscussModuleItemViewModel extends GlobalSearchModuleItemViewModel<DiscussItemViewModel> {
    public RepositoryResource<List<DiscussProfile>> discussData;

    public DiscussModuleItemViewModel(@NonNull Application application) {
        this(application, "", null);
    }

    public DiscussModuleItemViewModel(@NonNull Application application, String keyword, PlaybackCallback callback) {
        super(application, keyword, callback);
        bindData(BR.discussItem, R.layout.list_item_discuss, resultsLiveData, null);

        discussData = AppManager.INSTANCE.getService(DiscussRepository.class).query(null, null);
    }

    @Override
    public void filterItems(String keyword) {
        List<DiscussProfile> allDiscusses = discussData.liveData.getValue();
        // An unloaded list or an empty keyword adds nothing, and nothing replays the keyword when
        // the list arrives later.
        if (allDiscusses == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        for (DiscussProfile discuss : allDiscusses) {
            // Only discussions for which isMine is true qualify, and the name match is a
            // case-sensitive substring test.
            boolean matched = discuss.isMine() && discuss.getName() != null && discuss.getName().contains(keyword);
            if (matched) {
                DiscussItemViewModel item = new DiscussItemViewModel(discuss, DiscussFragment.ListMode.DEFAULT, keyword);
                // Adding stops at the first addItem that returns true.
                if (addItem(item)) {
                    break;
                }
            }
        }
    }
}
