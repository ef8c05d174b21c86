/*
 * Builds the fixed list of five question kinds from a string array and icons, and shows it in a
 * three-column grid. A tap opens a placeholder activity hosting CreationInputFragment, with the
 * tapped kind's InputType in a bundle. The static LIVE_FINISH LiveData is shared by every
 * instance. Once setLifecycleOwner has registered its observer, any non-null value in it finishes
 * the hosting activity. The menu and bind hooks required by SimpleFragment.SimpleViewModel are
 * left empty or return 0.
 */
package com.syrorix.questionnaire2.creation;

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
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.InputType;

import java.util.Arrays;
import java.util.List;

public class CreationTypeListViewModel extends LiveListViewModel implements SimpleFragment.SimpleViewModel {
    /**
     * Static, so any code can trigger it and a value can outlive the screen that set it; the
     * observer below resets it to null after each non-null value.
     */
    public static final MutableLiveData<Boolean> LIVE_FINISH = new MutableLiveData<>();

    public CreationTypeListViewModel(@NonNull Application application) {
        super(application);

        MutableLiveData<List<CreationInputType>> dataMutableLiveData = new MutableLiveData<>();
        // The same list object feeds both the adapter data and the click listener, so a clicked
        // position indexes the very item shown at that position.
        List<CreationInputType> typeList = getTypeList(application);
        dataMutableLiveData.setValue(typeList);

        setDecoration(LiveListViewModel.DecorationType.CUSTOM, null);
        bindData(BR.creationType, R.layout.ques_list_item_creation_type, dataMutableLiveData, null);
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The null check covers getActivity2 returning null; the cast assumes the host is
                // a FragmentActivity.
                FragmentActivity activity = (FragmentActivity)getActivity2();
                if(activity != null) {
                    CreationInputType type = typeList.get(position);
                    Bundle bundle = new Bundle();
                    // Whatever reads this bundle on the other side must use the same "extra_type"
                    // key; the InputType enum travels as a Serializable.
                    bundle.putSerializable("extra_type", type.inputType);
                    PlaceholderActivity.start(activity, type.name, CreationInputFragment.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Index i of the string array names the i-th type below, so the array needs at least five
     * entries or this throws ArrayIndexOutOfBoundsException. Arrays.asList returns a fixed-size
     * list, so add or remove on the result throws UnsupportedOperationException.
     */
    public static List<CreationInputType> getTypeList(Context context) {
        String[] nameArray = context.getResources().getStringArray(R.array.ques_question_types);
        List<CreationInputType> typeList = Arrays.asList(
                // 单选/多选
                new CreationInputType(InputType.CHOICE, nameArray[0], R.drawable.ques_ic_type_select_on),
                // 文本
                new CreationInputType(InputType.EDIT, nameArray[1], R.drawable.ques_ic_type_edit),
                // 评分
                new CreationInputType(InputType.RATING, nameArray[2], R.drawable.ques_ic_type_star),
                // 位置
                new CreationInputType(InputType.LOCATION, nameArray[3], R.drawable.ques_ic_type_location),
                // 时间
                new CreationInputType(InputType.DATE_TIME, nameArray[4], R.drawable.ques_ic_type_date)
        );
        return typeList;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // With three columns, the five types lay out as one row of three and one row of two.
        return new GridLayoutManager(getApplication(), 3, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each call registers one more observer, tied to the given owner's lifecycle. Only null is
        // tested, so a posted false finishes the activity just as true does.
        LIVE_FINISH.observe(lifecycleOwner, finish -> {
            if(finish != null) {
                // Reset once this dispatch ends, so every current observer still sees the value.
                // LiveData hands its last value to new observers, so a stale true would finish
                // the next screen that observes it.
                LIVE_FINISH.postValue(null);
                FragmentActivity activity = (FragmentActivity)getActivity2();
                if(activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem menuItem) {
    }

    @Override
    public void bind(Bundle bundle, ViewDataBinding binding) {
    }
}
