/*
 * Shows a form's publish screen from a FormRequestBody passed under "extra_data". A body marked
 * published gets the display layout and no menu; otherwise the editable layout is used, with a
 * publish menu item that calls publishNow. The initializer binds a PublishViewModel and hands it
 * the body. Results from two selection screens arrive through onActivityResult and become target
 * ids plus a short summary of names in the view model.
 */
package com.syrorix.questionnaire2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.BindingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormRequestBody;
import unnamed.ClassFilterItem;
import unnamed.GradeClassMap;
import unnamed.SelectedUser;

public class PublishFragment extends IFragment {

    public PublishViewModel publishViewModel;
    public FormRequestBody requestBody;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current targets unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                // Request code 23 returns a class list under "extra_data" and a GradeClassMap
                // under "extra_data_second"; every class in the map is appended to the list, which
                // is created when only the map came back.
                ArrayList<ClassFilterItem> selectedClasses = (ArrayList<ClassFilterItem>) data.getSerializableExtra("extra_data");
                GradeClassMap selectedTargets = (GradeClassMap) data.getSerializableExtra("extra_data_second");
                if (selectedTargets != null && selectedTargets.map != null) {
                    if (selectedClasses == null) {
                        selectedClasses = new ArrayList<>();
                    }
                    for (List<ClassFilterItem> list : selectedTargets.map.values()) {
                        selectedClasses.addAll(list);
                    }
                }

                // With no classes at all nothing is updated, so earlier targets stay. One class is
                // shown by its toString; with more, such as 4, the summary string is formatted
                // with the count 4.
                if (selectedClasses != null && selectedClasses.size() > 0) {
                    ArrayList<String> ids = new ArrayList<>();
                    for (ClassFilterItem clazz : selectedClasses) {
                        ids.add(clazz.id);
                    }
                    publishViewModel.setTargetIds(ids);

                    if (selectedClasses.size() > 1) {
                        publishViewModel.setTargetNames(getString(R.string.ques_publish_class_summary, selectedClasses.size()));
                    } else {
                        publishViewModel.setTargetNames(selectedClasses.get(0).toString());
                    }

                }
            } else if (requestCode == 26) {
                // Request code 26 returns selected users under "extra_data"; an empty or missing
                // list leaves the targets unchanged.
                ArrayList<SelectedUser> selectedUsers = (ArrayList<SelectedUser>) data.getSerializableExtra("extra_data");
                ArrayList<String> ids = new ArrayList<>();
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    for (SelectedUser user : selectedUsers) {
                        ids.add(user.id);
                    }
                    // Joins names with '、' and stops after the third; the total-count summary is
                    // appended only when more users remain. Example: five users A to E give
                    // "A、B、C" plus the summary for 5, while exactly three give "A、B、C" alone.
                    StringBuilder names = new StringBuilder();
                    boolean isFirst = true;
                    int index = 0;
                    for (SelectedUser selectedUser : selectedUsers) {
                        if (!isFirst) {
                            names.append('、');
                        } else {
                            isFirst = false;
                        }
                        names.append(selectedUser.name);
                        index++;
                        if (index >= 3) {//只展示前3个
                            if (selectedUsers.size() > index) {
                                names.append(getString(R.string.ques_publish_user_summary, selectedUsers.size()));//只展示发布给了多少人
                            }
                            break;
                        }
                    }
                    // Names show at most three users, but ids hold every selected user.
                    publishViewModel.setTargetNames(names.toString());
                    publishViewModel.setTargetIds(ids);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // On the first menu pass requestBody may still be null because onCreateView has not read
        // the arguments; the invalidateOptionsMenu call there rebuilds the menu once the body is
        // known.
        if (requestBody != null) {
            if (!requestBody.published) {
                inflater.inflate(R.menu.menu_publish, menu);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to run at all.
        setHasOptionsMenu(true);//包含menu
        Bundle args = getArguments();
        if (args != null) {
            requestBody = (FormRequestBody) args.getSerializable("extra_data");
            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();//重新调用Option Menu Item的创建
            }
        }
        View view;
        // A missing body falls back to the editable layout.
        if (requestBody != null && requestBody.published) {
            view = inflater.inflate(R.layout.ques_fragment_publish_display, container, false);
        } else {
            view = inflater.inflate(R.layout.ques_fragment_publish, container, false);
        }
        // The body is handed over inside the initializer, so the view model receives it before the
        // view is returned; it may be null when no arguments were given.
        BindingUtil.bindViewModel(this, view, BR.publishVM, PublishViewModel.class, viewModel -> {
            publishViewModel = viewModel;
            publishViewModel.setRequestBody(requestBody);
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_publish) {
            // Reachable only when the publish menu was inflated, that is, when the body is not
            // marked published.
            publishViewModel.publishNow();
        }

        return super.onOptionsItemSelected(item);
    }
}
