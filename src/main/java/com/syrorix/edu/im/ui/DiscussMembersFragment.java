/*
 * Shows the members of one discussion group as a data-bound list in one of three modes, and
 * handles taps and the menu according to that mode. onCreateContentView reads the arguments built
 * by newArguments and loads the members from the repository. It maps each emission through
 * buildMemberList into the shared members list that the list binding receives. onItemClick and
 * onOptionsItemSelected read that same list, so a list position is used directly as an index into
 * it. In pick mode a tap returns the chosen member to the calling activity; in remove mode the
 * confirm menu item removes the selected members.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel;
import com.syrorix.edu.im.util.FriendsDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatUtils;
import com.syrorix.databindingtools.BR;
import unnamed.DiscussMemberRepository;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.RepositoryResource;
import com.syrorix.databindingtools.ViewModelInitializer;

public class DiscussMembersFragment extends ImBaseFragment implements OnItemClickListener {

    /**
     * DEFAULT opens a member's profile on tap, AT_SOMEONE returns the picked member (or everyone)
     * to the caller, and RM_MEMBERS builds items with the checkbox flag set and shows a confirm
     * menu.
     */
    public enum ListMode {
        DEFAULT,
        AT_SOMEONE,
        RM_MEMBERS,
    }

    /**
     * Both are read from the arguments; the member whose id equals masterId is checked and placed
     * ahead of all sorted members.
     */
    public String discussId, masterId;
    public ListMode mode = ListMode.DEFAULT;
    /**
     * Rebuilt in place on every load; the same instance is returned to the list binding, indexed
     * by onItemClick and scanned by onOptionsItemSelected.
     */
    public List<DiscussMemberItemViewModel> members = new ArrayList<>();

    /**
     * These keys must match the ones read in onCreateContentView; the mode is stored as a
     * Serializable, which every enum is.
     */
    public static Bundle newArguments(ListMode mode, String id, String masterId) {
        Bundle args = new Bundle();
        args.putSerializable("extra_type", mode);
        args.putString("extra_master", masterId);
        args.putString("extra_id", id);
        return args;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and remove mode could not show its
        // confirm item.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // A missing or null mode keeps the DEFAULT set by the field initializer.
            ListMode mode = (ListMode) args.getSerializable("extra_type");
            if (mode != null) {
                this.mode = mode;
            }
            discussId = args.getString("extra_id");
            masterId = args.getString("extra_master");
        }
        ViewDataBinding binding = inflateBinding(inflater, R.layout.layout_list_live_binding_max_height, container, BR.list,
                LiveListViewModel.class, new ViewModelInitializer<LiveListViewModel>() {
                    @Override
                    public void onInitialize(LiveListViewModel list) {
                        list.setItemClickListener(DiscussMembersFragment.this);
                        RepositoryResource<List<DiscussMemberProfile>> pair = AppManager.INSTANCE.getService(DiscussMemberRepository.class).loadMembers(discussId, null);
                        // A null emission leaves the previous entries untouched and returns the
                        // same list instance again.
                        LiveData members = Transformations.map(pair.data, (List<DiscussMemberProfile> memberList) -> {
                            if (memberList != null) {
                                // Clearing first keeps repeated emissions from appending the same
                                // members again.
                                DiscussMembersFragment.this.members.clear();
                                if (mode == ListMode.AT_SOMEONE) {
                                    // Entry standing for "all members"
                                    DiscussMembersFragment.this.members.add(new DiscussMemberItemViewModel(null, false));
                                }
                                buildMemberList(DiscussMembersFragment.this.members, memberList);
                            }
                            return DiscussMembersFragment.this.members;
                        });

                        // The repository's status live data is passed along with the mapped member
                        // list.
                        list.bindData(BR.members, R.layout.list_item_discuss_member, members, pair.status);
                        // Resource ids, not resolved colors or pixel sizes, are handed to the
                        // decoration.
                        int colorDivider = R.color.colorDivider;
                        int colorBg = R.color.colorGray;
                        int leftPadding = R.dimen.small_less_text_size;
                        int rightPadding = R.dimen.big_padding;
                        int dividerHeight = R.dimen.heavy_padding;
                        list.setDecoration(LiveListViewModel.DecorationType.CUSTOM,
                                new FriendsDividerItemDecoration(inflater.getContext(), RecyclerView.VERTICAL, colorDivider, colorBg,
                                        leftPadding, rightPadding, dividerHeight));
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The confirm item exists only in remove mode, so onOptionsItemSelected has nothing to
        // react to in the other modes.
        if (mode == ListMode.RM_MEMBERS) {
            inflater.inflate(R.menu.menu_discuss_create, menu);
        }
    }

    // The master comes first, then teachers, parents and others, each sorted by name.
    public final void buildMemberList(List<DiscussMemberItemViewModel> target, List<DiscussMemberProfile> memberList) {
        // Every item is created with the checkbox flag only in remove mode, checked only when it
        // is the master, and with enabled set to false.
        boolean cb = mode == ListMode.RM_MEMBERS;
        List<DiscussMemberItemViewModel> out = new ArrayList<>();
        MyProfile myProfile = AppManager.INSTANCE.getProfileOrDefault();
        for (DiscussMemberProfile item : memberList) {
            String uid = item.getUserProfile().getId();
            boolean isMaster = TextUtils.equals(uid, masterId);
            DiscussMemberItemViewModel vm = new DiscussMemberItemViewModel(item, cb);
            vm.setChecked(isMaster);
            vm.setEnabled(false);
            boolean isMe = TextUtils.equals(uid, myProfile.getUserId());
            // The current user is added only in DEFAULT mode, so they cannot be picked or removed.
            // A master who is someone else is always added straight to target, ahead of the sorted
            // rest.
            if (isMaster && isMe) {
                if (mode == ListMode.DEFAULT) {
                    target.add(vm);
                }
            } else if (isMaster) {
                target.add(vm);
            } else if (isMe) {
                if (mode == ListMode.DEFAULT) {
                    out.add(vm);
                }
            } else {
                out.add(vm);
            }
        }
        // Teachers (non-empty subjects) sort before everyone else; among non-teachers, parents
        // (non-empty students) sort before others; rows in the same group compare by display name.
        // Example: a parent against a teacher gives t1=0 and t2=1, the flags differ, and the last
        // branch returns 1, so the teacher goes first. Rows without a profile compare as equal.
        Collections.sort(out, (o1, o2) -> {
            DiscussMemberProfile p1 = o1.profile, p2 = o2.profile;
            if (p1 != null && p2 != null) {
                int t1 = 0, t2 = 0, p1p = 0, p2p = 0;
                if (p1.extra != null && p1.extra.subjects != null && p1.extra.subjects.size() > 0) {
                    t1 = 1;
                }
                if (p2.extra != null && p2.extra.subjects != null && p2.extra.subjects.size() > 0) {
                    t2 = 1;
                }
                if (p1.extra != null && p1.extra.students != null && p1.extra.students.size() > 0) {
                    p1p = 1;
                }
                if (p2.extra != null && p2.extra.students != null && p2.extra.students.size() > 0) {
                    p2p = 1;
                }
                if (t1 != 0 && t2 != 0 || t1 == 0 && t2 == 0) {
                    // Two teachers are ordered by name only
                    if (t1 != 0 || p1p != 0 && p2p != 0 || p1p == 0 && p2p == 0) {
                        return ChatUtils.compareNames(o1.profile.getDisplayName(), o2.profile.getDisplayName());
                    } else {
                        return p1p != 0 ? -1 : 1;
                    }
                } else {
                    return t1 != 0 ? -1 : 1;
                }
            }
            return 0;
        });
        // Sorted members follow whatever target already holds: the "all members" entry in
        // AT_SOMEONE mode, and the master.
        target.addAll(out);

        // Mark the first item of each group with its group title
        boolean foundTeacher = false;
        boolean foundParent = false;
        boolean foundOthers = false;
        // Only the first member of each group gets a title. The master is scanned too, so a master
        // with subjects takes the teacher title. The others title is set only after a teacher or
        // parent row has been seen, so a list of plain members gets no titles.
        for (DiscussMemberItemViewModel item : target) {
            DiscussMemberProfile p = item.profile;
            // Skips the "all members" entry, the only item built without a profile.
            if (p == null) {
                continue;
            }

            if (p.extra != null && p.extra.subjects != null && p.extra.subjects.size() > 0) {
                if (!foundTeacher) {
                    item.setTag(getString(R.string.teacher));
                    foundTeacher = true;
                }
                continue;
            }

            if (p.extra != null && p.extra.students != null && p.extra.students.size() > 0) {
                if (!foundParent) {
                    item.setTag(getString(R.string.parent));
                    foundParent = true;
                }
                continue;
            }
            if (!foundOthers && (foundTeacher || foundParent)) {
                item.setTag(getString(R.string.others));
                foundOthers = true;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used directly as an index, because the bound list is this same
        // instance.
        DiscussMemberItemViewModel vm = members.get(position);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mode == ListMode.AT_SOMEONE) {
            // The profile-less "all members" entry returns the id "all"; the name always comes
            // from the item view model.
            String id = vm.profile == null ? "all" : vm.profile.getUserProfile().getId();
            Intent intent = new Intent();
            intent.putExtra("extra_id", id);
            intent.putExtra("extra_name", vm.getName());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (mode == ListMode.DEFAULT) {
            // DEFAULT rows always carry a profile, since the profile-less entry is added only in
            // AT_SOMEONE mode.
            UserInfoActivity.start(activity, vm.profile.getUserProfile().getId(), discussId);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_discuss_create_ok) {
            ArrayList<String> memberIds = new ArrayList<>();
            for (DiscussMemberItemViewModel itemViewModel : members) {
                if (itemViewModel.isSelected()) {
                    // Collects member ids, not user ids, of the rows whose isSelected is true.
                    memberIds.add(itemViewModel.profile.getMemberId());
                }
            }
            // With nothing selected, the tap only reaches the superclass handling below.
            if (mode == ListMode.RM_MEMBERS && memberIds.size() > 0) {
                AppManager.INSTANCE.getService(DiscussMemberRepository.class).removeMembers(discussId, memberIds, getActivity())
                        .observe(this, new Observer<ApiResult<Void>>() {
                            @Override
                            public void onChanged(@Nullable ApiResult<Void> result) {
                                // The screen closes only on a successful result; a null or failed
                                // result leaves it open.
                                if (result != null && result.isSuccess()) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
