package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.LocationInputViewModel;

import java.util.LinkedHashMap;

import unnamed.LocationSubType;
import unnamed.Question;

/**
 * 位置问题创建输入ViewModel，内部关联{@link LocationInputViewModel}，用于展示问题样式。
 * <p>
 * @see CreationInputWithSubTypeViewModel
 */
public class CreationInputLocationViewModel extends CreationInputWithSubTypeViewModel<LocationSubType> {

    /**
     * 关联的输入ViewModel
     */
    public LocationInputViewModel locationInput;

    public CreationInputLocationViewModel(@NonNull Application application) {
        super(application);
        // The preview starts at DETAIL, the same sub type as the first label.
        locationInput = new LocationInputViewModel(application, new Question(), LocationSubType.DETAIL, BaseInputViewModel.InputState.CREATION_DETAIL);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        locationInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void loadItem(Question item) {
        super.loadItem(item);
        // "address-detail" and any unknown typeId fall through to DETAIL.
        if (item != null) {
            if ("address-province".equals(item.typeId)) {
                selectSubType(LocationSubType.PROVINCE);
            } else if ("address-city".equals(item.typeId)) {
                selectSubType(LocationSubType.CITY);
            } else if ("address-county".equals(item.typeId)) {
                selectSubType(LocationSubType.COUNTY);
            } else {
                selectSubType(LocationSubType.DETAIL);
            }
        }
    }

    @NonNull
    @Override
    public LinkedHashMap<LocationSubType, String> getBoundLabels() {
        LinkedHashMap<LocationSubType, String> map = new LinkedHashMap<>();
        // Called from the base constructor before locationInput is assigned. The array needs at
        // least four labels in the order DETAIL, COUNTY, CITY, PROVINCE, which is also the order
        // the selector lists them.
        String[] labels = getApplication().getResources().getStringArray(R.array.questionnaire_creation_bound_location);
        map.put(LocationSubType.DETAIL, labels[0]);
        map.put(LocationSubType.COUNTY, labels[1]);
        map.put(LocationSubType.CITY, labels[2]);
        map.put(LocationSubType.PROVINCE, labels[3]);
        return map;
    }

    public LocationInputViewModel getLocationInput() {
        return locationInput;
    }

    @NonNull
    @Override
    public String toTypeId(LocationSubType subType) {
        // DETAIL and null both give "address-detail".
        if (subType != null) {
            switch (subType) {
                case PROVINCE:
                    return "address-province";
                case CITY:
                    return "address-city";
                case COUNTY:
                    return "address-county";
            }
        }
        return "address-detail";
    }

    @Override
    public void applySubType(LocationSubType subType) {
        // Keeps the preview's location type in step with the selection.
        super.applySubType(subType);
        locationInput.setLocationType(subType);
    }
}
