/*
 * Configures a location question by picking an address granularity: DETAIL, PROVINCE, CITY or
 * COUNTY. The choice is mirrored into an embedded LocationInputViewModel, built for
 * CREATION_DETAIL display. setResponseData restores it from setting.level, and save writes it
 * back.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.LocationInputViewModel;
import com.syrorix.questionnaire2.type.AddressType;

import java.util.LinkedHashMap;

import unnamed.FormQuestion;
import unnamed.FormQuestion.QuestionSetting;

public class CreationInputLocationViewModel extends CreationInputWithSubTypeViewModel<AddressType> {
    public LocationInputViewModel inputViewModel;
    public LocationInputViewModel getInputViewModel() {
        return inputViewModel;
    }

    public CreationInputLocationViewModel(@NonNull Application application) {
        super(application);
        // The embedded model starts at DETAIL, which matches the first entry offered below.
        inputViewModel = new LocationInputViewModel(application, new FormQuestion(), AddressType.DETAIL, BaseInputViewModel.DisplayType.CREATION_DETAIL);
    }

    @NonNull
    @Override
    public LinkedHashMap<AddressType, String> getSubTypes() {
        LinkedHashMap<AddressType, String> addressTypeStringLinkedHashMap = new LinkedHashMap<>();
        String[] typeNames = getApplication().getResources().getStringArray(R.array.ques_creation_bound_location);
        // Insertion order sets the menu order, and the string array needs at least four entries.
        addressTypeStringLinkedHashMap.put(AddressType.DETAIL, typeNames[0]);
        addressTypeStringLinkedHashMap.put(AddressType.PROVINCE, typeNames[1]);
        addressTypeStringLinkedHashMap.put(AddressType.CITY, typeNames[2]);
        addressTypeStringLinkedHashMap.put(AddressType.COUNTY, typeNames[3]);
        return addressTypeStringLinkedHashMap;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        getInputViewModel().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void subTypeSelected(AddressType addressType) {
        super.subTypeSelected(addressType);
        // Keeps the embedded model's level in step with the selection, since save reads the level
        // from there.
        getInputViewModel().setAddressType(addressType);
    }

    @Override
    public void setResponseData(FormQuestion data) {
        super.setResponseData(data);
        if(data != null) {
            // Defaults to DETAIL first, so a question without a setting does not keep an earlier
            // level.
            this.setSelectedSubTypeHolder(AddressType.DETAIL);
            QuestionSetting setting = data.setting;
            if(setting != null) {
                this.setSelectedSubTypeHolder(AddressType.parse(setting.level));
            }
        }
    }


    @Override
    public boolean save(FormQuestion questionData, @NonNull QuestionSetting setting) {
        // The level is written before super.save so the base save sees it.
        setting.level = getInputViewModel().getAddressType().value;
        return super.save(questionData, setting);
    }
}
