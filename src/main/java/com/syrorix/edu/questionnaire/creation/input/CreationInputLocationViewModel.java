/*
 * Configures location questions whose sub-type sets how detailed the address is, from a full
 * address down to province only. The selected sub-type decides the saved type id, loadItem maps a
 * stored type id back, and applySubType passes each change to the embedded preview input, which
 * also receives the lifecycle owner.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.LocationInputViewModel;

import java.util.LinkedHashMap;

import com.syrorix.edu.questionnaire.AddressType;
import unnamed.Question;

/**
 * 位置问题创建输入ViewModel，内部关联{@link LocationInputViewModel}，用于展示问题样式。
 * <p>
 * @see CreationInputWithSubTypeViewModel
 */
public class CreationInputLocationViewModel extends CreationInputWithSubTypeViewModel<AddressType> {

    /**
     * 关联的输入ViewModel
     */
    public LocationInputViewModel locationInput;

    public CreationInputLocationViewModel(@NonNull Application application) {
        super(application);
        // The preview starts at DETAIL, the sub-type listed first in getBoundLabels.
        locationInput = new LocationInputViewModel(application, new Question(), AddressType.DETAIL, BaseInputViewModel.InputState.CREATION_DETAIL);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        locationInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void loadItem(Question item) {
        super.loadItem(item);
        if (item != null) {
            // Unknown or missing type ids, including address-detail, fall back to DETAIL.
            if ("address-province".equals(item.typeId)) {
                selectSubType(AddressType.PROVINCE);
            } else if ("address-city".equals(item.typeId)) {
                selectSubType(AddressType.CITY);
            } else if ("address-county".equals(item.typeId)) {
                selectSubType(AddressType.COUNTY);
            } else {
                selectSubType(AddressType.DETAIL);
            }
        }
    }

    @NonNull
    @Override
    public LinkedHashMap<AddressType, String> getBoundLabels() {
        LinkedHashMap<AddressType, String> map = new LinkedHashMap<>();
        // Needs at least four array entries, read by position as DETAIL, COUNTY, CITY, PROVINCE;
        // this order becomes the selector order.
        String[] labels = getApplication().getResources().getStringArray(R.array.questionnaire_creation_bound_location);
        map.put(AddressType.DETAIL, labels[0]);
        map.put(AddressType.COUNTY, labels[1]);
        map.put(AddressType.CITY, labels[2]);
        map.put(AddressType.PROVINCE, labels[3]);
        return map;
    }

    public LocationInputViewModel getLocationInput() {
        return locationInput;
    }

    @NonNull
    @Override
    public String toTypeId(AddressType subType) {
        // DETAIL and null both give address-detail.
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
    public void applySubType(AddressType subType) {
        super.applySubType(subType);
        // Keeps the preview's location type in step with the selection.
        locationInput.setLocationType(subType);
    }
}
