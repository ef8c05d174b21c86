/*
 * Searches files in one drive space by typed text and file category, and shows the matches as a
 * live list. bind reads the space's business key from the extras, and every later search sends
 * that key with the user id, the text and the current classifyType's value. A search starts either
 * when an EditText is clicked or when the category changes through setClassifyType, which reuses
 * the input's current text. Each search clears the list to a loading state and replaces it with
 * the mapped results when the callback arrives.
 */
package com.syrorix.drive;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.type.DriveClassifyType;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DriveRepository;
import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class DriveSearchListViewModel extends LiveListViewModel implements View.OnClickListener, SimpleFragment.SimpleViewModel {
    /**
     * Set only by bind from the "extra_data" extra; a search run before bind sends null.
     */
    public String businessKey;
    public MutableLiveData<Resource<List<DriveItemViewModel>>> liveResource = new MutableLiveData<>();
    /**
     * Starts as ALL, so searches run before any category is picked use ALL's value.
     */
    public DriveClassifyType classifyType = DriveClassifyType.ALL;

    public DriveSearchListViewModel(@NonNull Application application) {
        super(application);
        setEmptyListText(application.getString(R.string.drive_msg_searching_file_not_found));
        setVariableIdAndResourceIdAndResource(BR.driveItemVM, R.layout.drive_list_item, liveResource);
    }

    @Override
    public void bind(Bundle extras, ViewDataBinding binding) {
        // The extras must not be null, since getString is called on them directly.
        businessKey = extras.getString("extra_data");
    }

    public void cancelClicked(View view) {
        // getActivity can return null once the view model is detached, and then nothing is
        // finished.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Bindable
    public DriveClassifyType getClassifyType() {
        return classifyType;
    }

    private void search(String text) {
        // Unlike the main list, loading starts with null data, so old results disappear while a
        // new search runs.
        liveResource.setValue(Resource.loading(null));
        AppManager.INSTANCE.getService(DriveRepository.class).searchFiles(AppManager.INSTANCE.getProfileOrDefault().getUserId(), businessKey, text, classifyType.value)
                .enqueue(new ICallback<List<DriveResponseData>>() {
                    @Override
                    public void onCallback(ApiResult<List<DriveResponseData>> result) {
                        Resource<List<DriveResponseData>> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                        List<DriveItemViewModel> value = null;
                        // Each match gets its own BindHolder for drive_list_item and
                        // BR.driveItemVM; a failed result leaves value null.
                        if (resource.isOk()) {
                            value = Stream.ofNullable(resource.getData())
                                    .map(responseData -> new DriveItemViewModel(getApplication(), responseData
                                            , new ViewModelObservable.BindHolder(R.layout.drive_list_item, BR.driveItemVM), null))
                                    .collect(Collectors.toList());
                        }
                        liveResource.setValue(Resource.parse(resource, value));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only clicks on an EditText start a search, using the text it holds at that moment; an
        // empty text is still sent.
        if (view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            search(value);
        }
    }

    public Drawable getIconByType(DriveClassifyType type) {
        Resources resources = getApplication().getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.drive_type_size_small);
        // The type's icon resource is decoded at full size and then scaled with filtering to a
        // square of drive_type_size_small pixels on each side, so every category icon is drawn at
        // the same size.
        return new BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, type.iconResId), dimensionPixelSize, dimensionPixelSize, true));
    }

    public void setClassifyType(DriveClassifyType type, EditText searchInput) {
        // Picking the category that is already selected does nothing, so no duplicate request goes
        // out.
        if (this.classifyType != type) {
            this.classifyType = type;
            // Tells data binding that the @Bindable classifyType property changed, so views bound
            // to it update before the new search runs.
            notifyPropertyChanged(BR.classifyType);
            search(searchInput.getText().toString());
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        ((BaseToolbarActivity) getActivity()).hideToolbarElevation();
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {

    }
}
