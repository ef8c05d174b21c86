/*
 * Backs the category grid in the classify bottom sheet and writes the user's choice to a shared
 * LiveData. setSelectedLiveType stores that LiveData and builds one item per DriveClassifyType,
 * marking the one equal to its current value. A click maps the position back to the enum constant,
 * stores it in the LiveData and dismisses the hosting dialog. The list stays empty until
 * setSelectedLiveType has been called.
 */
package com.syrorix.drive.classify;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.type.DriveClassifyType;

import java.util.List;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class DriveClassifyListViewModel extends LiveListViewModel implements OnItemClickListener {
    public MutableLiveData<Resource<List<DriveClassifyItemViewModel>>> classifyLiveResource = new MutableLiveData<>();
    public MutableLiveData<DriveClassifyType> selectedLiveType;

    public DriveClassifyListViewModel(@NonNull Application application) {
        super(application);
        setVariableIdAndResourceIdAndResource(BR.classifyItemVM, R.layout.drive_list_item_classify, classifyLiveResource);
        setDividerType(DividerType.CUSTOM, null);
        setItemClickListener(this);
    }

    public void setSelectedLiveType(MutableLiveData<DriveClassifyType> selectedLiveType) {
        this.selectedLiveType = selectedLiveType;
        // Items follow the order of DriveClassifyType.values(), which lets onItemClick map a
        // position straight back to its constant.
        classifyLiveResource.setValue(
                Resource.finish(
                        Stream.of(DriveClassifyType.values())
                                .map(t -> new DriveClassifyItemViewModel(getApplication(), t, this.selectedLiveType.getValue() == t))
                                .collect(Collectors.toList())
                )
        );
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns; with seven types, for example, the rows hold 3, 3 and 1 items.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (selectedLiveType != null) {
            // Writing to the shared LiveData is how the choice reaches the caller; if none was
            // set, the click only closes the dialog.
            selectedLiveType.setValue(DriveClassifyType.values()[position]);
        }
        // The hosting fragment is assumed to be a DialogFragment, so a click always closes the
        // picker when one is attached.
        DialogFragment fragment = (DialogFragment) getFragment();
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
