/*
 * Builds an address answer from cascading picks of province, then city, then county, then free
 * detail text; addressType sets how deep the question goes. The setters cascade downward, so
 * changing a province clears the city, clearing the city clears the county and clearing the county
 * clears the detail text. A lower level therefore never outlives a change to its parent. The
 * visibility getters combine displayType, addressType and which parent levels are filled. A
 * province whose name ends in 市 is treated as having no city level. getAnswer joins the filled
 * levels with commas.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.AddressType;

import java.util.List;

import unnamed.FormQuestion;
import unnamed.Answer;
import unnamed.NamedItem;

public class LocationInputViewModel extends BaseInputViewModel {

    public NamedItem provinceData;
    public NamedItem cityData;
    public NamedItem countyData;
    public String detailText;
    /**
     * The deepest address level this question asks for; it drives both the visible inputs and how
     * far getAnswer walks.
     */
    public AddressType addressType;

    public LocationInputViewModel(@NonNull Application application, FormQuestion formQuestion, AddressType addressType, DisplayType displayType) {
        super(application, formQuestion, displayType);
        this.addressType = addressType;
    }

    public void provinceClicked(View view) {
    }

    public void cityClicked(View view) {
    }

    public void countyClicked(View view) {
    }

    /**
     * An inner class, so it can reach getActivity2 of the enclosing view model. It supplies the
     * host activity and uses only the first list of the two-level data as its items, which means
     * twoList must contain at least one list.
     */
    public abstract class AddressSpinnerCallback implements SpinnerPopupListHelper.OnPopupHelperCallback<NamedItem, List<List<NamedItem>>> {

        @Override
        public FragmentActivity getFragmentActivity() {
            return (FragmentActivity) getActivity2();
        }

        @Override
        public List<NamedItem> convert(List<List<NamedItem>> twoList) {
            return twoList.get(0);
        }
    }

    public AddressType getAddressType() {
        return addressType;
    }

    /**
     * All three visibility getters read addressType, so each one is re-notified.
     */
    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
        notifyPropertyChanged(BR.detailInputVisible);
        notifyPropertyChanged(BR.countyInputVisible);
        notifyPropertyChanged(BR.cityInputVisible);
    }

    /**
     * Treats a chosen province whose name ends with 市 as having no separate city level. Both
     * getAnswer and the visibility getters rely on this check.
     */
    private boolean isProvinceLevelMunicipality() {
        return provinceData != null && provinceData.getName().endsWith("市");
    }

    /**
     * The cases fall through on purpose, from the deepest level up to PROVINCE, and each level
     * prepends ",name" to what has been collected so far. If a required level is missing, the base
     * answer is returned instead. Example: DETAIL with province P, city C, county X and detail D
     * yields "P,C,X,D"; if P ends in 市 and no city was chosen, the result is "P,X,D".
     */
    @Override
    public Answer getAnswer() {
        // This local variable shadows the inherited data field, which is why the answer below
        // reads this.data.
        String data = "";
        switch (addressType) {
            case DETAIL:
                if (TextUtils.isEmpty(detailText)) {
                    return super.getAnswer();
                }
                data = "," + detailText;
            case COUNTY:
                if (countyData == null) {
                    return super.getAnswer();
                }
                data = "," + countyData.getName() + data;
            case CITY:
                // A missing city is allowed only under a municipality-style province; in that case
                // the city segment is simply left out.
                if (cityData == null) {
                    if (!isProvinceLevelMunicipality()) {
                        return super.getAnswer();
                    }
                } else {
                    data = "," + cityData.getName() + data;
                }
            case PROVINCE:
                if (provinceData == null) {
                    return super.getAnswer();
                }
                data = provinceData.getName() + data;
                break;
        }
        return new Answer(
                this.data.id,
                this.data.type,
                data,
                null,
                null
        );
    }

    /**
     * Clearing the county from here also clears the detail text, through setCountyData.
     */
    public void setCityData(NamedItem cityData) {
        this.cityData = cityData;
        notifyPropertyChanged(BR.cityLabel);
        notifyPropertyChanged(BR.countyInputVisible);
        setCountyData(null);
    }

    public void setCountyData(NamedItem countyData) {
        this.countyData = countyData;
        notifyPropertyChanged(BR.countyLabel);
        notifyPropertyChanged(BR.detailInputVisible);
        // The detail text is reset directly and then notified, because setDetailText does not
        // notify the view.
        detailText = null;
        notifyPropertyChanged(BR.detailText);
    }

    /**
     * Starts the whole downward reset: the city, the county and the detail text are all cleared.
     */
    public void setProvinceData(NamedItem provinceData) {
        this.provinceData = provinceData;
        notifyPropertyChanged(BR.provinceLabel);
        notifyPropertyChanged(BR.cityInputVisible);
        setCityData(null);
    }

    @Bindable
    public String getDetailText() {
        // Once the question is completed, this field shows the stored full answer instead of the
        // editable detail text.
        return (displayType == DisplayType.INPUT_COMPLETED) ? getAnswerContent() : detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_location, BR.locationInputVM);
    }

    /*
    data binding
     */

    public int getProvinceInputVisible() {
        // Not @Bindable, so it is only evaluated when the item is bound.
        return (displayType == DisplayType.INPUT_COMPLETED) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getProvinceLabel() {
        return (provinceData != null)
                ? provinceData.getName()
                : getApplication().getString(R.string.ques_location_select_province);
    }

    @Bindable
    public int getCityInputVisible() {
        // In creation modes the field depends only on addressType. During normal input it also
        // needs a province to be chosen that is not municipality-style. In every other mode it is
        // hidden.
        boolean isShow = (addressType == AddressType.DETAIL || addressType == AddressType.COUNTY || addressType == AddressType.CITY);
        switch (displayType) {
            case CREATION_LIST:
            case CREATION_DETAIL:
                return isShow ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                return (isShow && provinceData != null && !isProvinceLevelMunicipality()) ? View.VISIBLE : View.GONE;
        }
        return View.GONE;
    }

    @Bindable
    public String getCityLabel() {
        return (cityData != null) ? cityData.getName() : getApplication().getString(R.string.ques_location_select_city);
    }

    @Bindable
    public int getCountyInputVisible() {
        boolean isShow = (addressType == AddressType.DETAIL || addressType == AddressType.COUNTY);
        switch (displayType) {
            case CREATION_LIST:
            case CREATION_DETAIL:
                return isShow ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                // During input the county picker appears once a city is chosen, or right away
                // under a municipality-style province.
                return (isShow && (cityData != null || isProvinceLevelMunicipality())) ? View.VISIBLE : View.GONE;
        }
        return View.GONE;
    }

    @Bindable
    public String getCountyLabel() {
        return (countyData != null) ? countyData.getName() : getApplication().getString(R.string.ques_location_select_county);
    }

    @Bindable
    public int getDetailInputVisible() {
        boolean isShow = (addressType == AddressType.DETAIL);
        switch (displayType) {
            case CREATION_LIST:
            case CREATION_DETAIL:
                return isShow ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                // During input the detail field waits for a county to be chosen.
                return (isShow && countyData != null) ? View.VISIBLE : View.GONE;
            case INPUT_COMPLETED:
                // In completed mode this field is always shown, because getDetailText fills it
                // with the full stored address.
                return View.VISIBLE;
        }
        return View.GONE;
    }
}
