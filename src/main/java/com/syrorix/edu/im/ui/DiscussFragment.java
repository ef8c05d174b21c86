/*
 * Lists the user's own discussion groups, grouped by type, with a heading on the first item of
 * each type. onCreate reads the ListMode from the arguments before the view is built. Each item
 * view model receives that mode, and it also decides whether the create menu appears. The list is
 * a LiveData mapped from the repository's fetch result, and pull-to-refresh fetches again.
 */
package com.syrorix.edu.im.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;
import com.syrorix.edu.im.util.FriendsDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatUtils;
import com.syrorix.databindingtools.BR;
import unnamed.DiscussRepository;
import unnamed.RepositoryResource;

/**
 * 讨论群聊
 */
public class DiscussFragment extends ImBaseFragment {
    /**
     * Stays DEFAULT when no mode argument is given or it is null.
     */
    public ListMode mode = ListMode.DEFAULT;

    public enum ListMode {
        DEFAULT,
        SEND_TO,
    }

    /**
     * The "extra_type" key must match the one onCreate reads.
     */
    public static Bundle createArguments(ListMode mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_type", mode);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutListLiveBindingMaxHeightBinding binding = inflateBinding(inflater, R.layout.layout_list_live_binding_max_height, container, BR.LIST_VIEW_MODEL, LiveListViewModel.class,
                (vm) -> {
                    // The resource supplies both the data LiveData mapped below and the status
                    // LiveData handed to the list.
                    RepositoryResource<List<DiscussProfile>> source =
                            AppManager.INSTANCE.getService(DiscussRepository.class).fetchDiscussions(null, null);
                    // The mapping runs again on every emission of source.data and rebuilds the
                    // whole item list each time.
                    final LiveData<List<DiscussItemViewModel>> items = Transformations.map(source.data, input -> {
                        List<DiscussItemViewModel> discussItems = new ArrayList<>();
                        if (input != null) {
                            for (DiscussProfile discussProfile : input) {
                                // Groups not owned by the user are dropped here.
                                if (discussProfile.isMine()) { // 我的讨论群
                                    discussItems.add(new DiscussItemViewModel(discussProfile, mode, null));
                                }
                            }
                        }
                        // 排序：先按讨论组类型，再按名称
                        Collections.sort(discussItems, (o1, o2) -> {
                            DiscussType type1 = o1.getProfile().getDiscussType();
                            DiscussType type2 = o2.getProfile().getDiscussType();
                            if (type1 != type2) {
                                if (type1 == null || type2 == null) {
                                    // Items without a type sort after all typed ones; for example,
                                    // types [null, B, A] sort to A, B, null.
                                    return type1 == null ? 1 : -1;
                                }
                                // Typed items follow the enum's declaration order; the ordinals
                                // are small, so subtracting them cannot overflow.
                                return type1.ordinal() - type2.ordinal();
                            }
                            // Items of the same type, including two untyped ones, are ordered by
                            // display name through ChatUtils.compareNames.
                            return ChatUtils.compareNames(o1.getDisplayName().toString(), o2.getDisplayName().toString());
                        });
                        // 每种类型的第一项显示分组标题
                        DiscussType prev = null;
                        for (DiscussItemViewModel item : discussItems) {
                            DiscussType type = item.getProfile().getDiscussType();
                            // Sorting keeps each type together, so only its first item gets a
                            // heading; for types A, A, B, null, items 0 and 2 are tagged and
                            // untyped items never are.
                            if (type != prev && type != null) {
                                item.setTag(type.getLabel(getContext()));
                            }
                            prev = type;
                        }
                        return discussItems;
                    });

                    vm.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorDivider)));
                    // Each row uses list_item_discuss with the mapped items, and the list shows
                    // the repository's load status.
                    vm.bindData(BR.ITEM_VIEW_MODEL, R.layout.list_item_discuss, items, source.status);
                    vm.setDecoration(LiveListViewModel.DecorationType.CUSTOM,
                            new FriendsDividerItemDecoration(
                                    inflater.getContext(),
                                    LinearLayoutManager.VERTICAL,
                                    R.color.colorDivider,
                                    R.color.colorGray,
                                    R.dimen.small_less_text_size,
                                    R.dimen.big_padding,
                                    R.dimen.heavy_padding));
                    // Makes this fragment the refresh listener, so a pull runs onRefresh.
                    vm.setOnRefreshListener(DiscussFragment.this);
                });
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for the fragment.
        setHasOptionsMenu(true);

        Bundle arg = getArguments();
        if (arg != null) {
            // The mode is null when the extra is absent, which keeps the field at its default.
            ListMode mode = (ListMode) arg.getSerializable("extra_type");
            if (mode != null) {
                this.mode = mode;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // SEND_TO mode shows no menu, so creating a group is only available in DEFAULT.
        if (mode == ListMode.DEFAULT) {
            inflater.inflate(R.menu.menu_discuss, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_discuss_create) {
            // Opens FriendsFragment in DISCUSS_CREATE mode with no preset argument.
            PlaceholderActivity.start(getContext(), getString(R.string.discuss_create), FriendsFragment.class,
                    FriendsFragment.createArguments(null, FriendsFragment.Mode.DISCUSS_CREATE));
        }
        // Returns true for any item, so every selection is reported as handled here.
        return true;
    }

    // 下拉刷新时
    @Override
    public void onRefresh() {
        DiscussRepository discussRepository = AppManager.INSTANCE.getService(DiscussRepository.class);
        // The returned resource is discarded; the list keeps observing the resource obtained in
        // onCreateContentView.
        discussRepository.fetchDiscussions(null, null);
    }
}
