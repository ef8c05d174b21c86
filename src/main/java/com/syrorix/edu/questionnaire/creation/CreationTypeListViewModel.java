/*
 * Shows the question types as a four-column grid, built from a string array of labels paired with
 * types and icons. Tapping a type opens CreationInputFragment in a placeholder activity, with the
 * chosen type under "extra_type" and the type's label as title. A static finishSignal lets a later
 * page close this picker: any non-null value is reset to null and then finishes the activity, so
 * it acts once.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.IGridItemDecoration;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.InputType;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.ItemRecord;

public class CreationTypeListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder {
    /**
     * 通知子页面任务结束
     */
    public static final MutableLiveData<Boolean> finishSignal = new MutableLiveData<>();

    public CreationTypeListViewModel(@NonNull Application application) {
        super(application);

        MutableLiveData<List<ItemRecord>> questionTypes = new MutableLiveData<>();
        // The same list is bound to the grid and captured by the click listener, so a position
        // maps straight to the record shown.
        final List<ItemRecord> items = getQuestionTypes(application);

        questionTypes.setValue(items);

        setDecoration(DecorationType.CUSTOM, new IGridItemDecoration(application));
        bindData(BindingVariables.creationTypeItem, R.layout.list_item_form_creation_type, questionTypes, null);

        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FragmentActivity activity = (FragmentActivity) getActivity2();
                if (null != activity) {
                    ItemRecord record = items.get(position);
                    Bundle args = new Bundle();
                    // record.origin is passed as the type that CreationInputFragment reads back
                    // from "extra_type".
                    args.putSerializable("extra_type", record.origin);
                    PlaceholderActivity.start(activity, record.label, CreationInputFragment.class, args);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public static List<ItemRecord> getQuestionTypes(Context context) {
        // The array must hold at least five entries, in the order choice, edit, rating, date-time,
        // location; with fewer, the lookup throws ArrayIndexOutOfBoundsException.
        String[] questionTypes = context.getResources().getStringArray(R.array.questionnaire_question_types);

        return Arrays.asList(new ItemRecord(InputType.CHOICE, questionTypes[0], R.drawable.ic_form_type_select), new ItemRecord(InputType.EDIT, questionTypes[1], R.drawable.ic_form_type_edit), new ItemRecord(InputType.RATING, questionTypes[2], R.drawable.ic_form_type_star), new ItemRecord(InputType.DATE_TIME, questionTypes[3], R.drawable.ic_form_type_date), new ItemRecord(InputType.LOCATION, questionTypes[4], R.drawable.ic_form_type_location));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        finishSignal.observe(lifecycleOwner, event -> {
            if (null != event) {
                // Clearing the value before finishing keeps the same signal from closing a picker
                // opened later, since LiveData hands its current value to new observers.
                finishSignal.setValue(null);
                FragmentActivity activity = (FragmentActivity) getActivity2();
                if (null != activity) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getApplication(), 4, RecyclerView.VERTICAL, false);
    }

    /**
     * No argument or binding work is needed; all setup happens in the constructor.
     */
    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {

    }

    @Override
    public int getMenuRes() {
        // Returns 0 and ignores menu selections, so the holder supplies no menu resource.
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }
}
