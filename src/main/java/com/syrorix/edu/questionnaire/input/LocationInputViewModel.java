/*
 * Drives an address question whose depth is set by locationType: province only, down to city, down
 * to county, or down to a free-text detail line. Each picker gets its options from a loader that
 * requests regions under the parent's id and keeps the first inner list of the response. Choosing
 * an item calls the matching setter, and the setters cascade downward: setProvince clears city,
 * setCity clears county, and setCounty clears the detail text. The visibility getters read the
 * selection and the input state, so each level appears only once its parent is chosen.
 * getSubmission joins the chosen names with commas.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.List;

import retrofit2.Call;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.SpinnerPopupListHelper;
import com.syrorix.edu.questionnaire.AddressType;
import unnamed.NamedItem;
import unnamed.Question;
import unnamed.SurveySubmission;
import com.syrorix.commontools.util.ToastUtils;

public class LocationInputViewModel extends BaseInputViewModel {
    /**
     * Deepest level this question asks for; it decides which pickers exist, which rows are visible
     * and how far getSubmission reads.
     */
    public AddressType locationType;
    public SpinnerPopupListHelper<NamedItem, List<List<NamedItem>>> provincePicker;
    public SpinnerPopupListHelper<NamedItem, List<List<NamedItem>>> cityPicker;
    public SpinnerPopupListHelper<NamedItem, List<List<NamedItem>>> countyPicker;
    public NamedItem province;
    public NamedItem city;
    public NamedItem county;
    public String detailAddress;

    /**
     * The switch falls through from the finest level, so every coarser picker is created too. CITY
     * builds the city and province pickers but leaves countyPicker null, which is why setCity and
     * setProvince check the pickers for null.
     */
    public LocationInputViewModel(@NonNull Application application, Question question, AddressType type, InputState state) {
        super(application, question, state);
        locationType = type;
        switch (type) {
            case DETAIL:
            case COUNTY:
                countyPicker = new SpinnerPopupListHelper<>(new CountyLoader());
                // fall through
            case CITY:
                cityPicker = new SpinnerPopupListHelper<>(new CityLoader());
                // fall through
            case PROVINCE:
                provincePicker = new SpinnerPopupListHelper<>(new ProvinceLoader());
                break;
        }
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_location, BindingVariables.locationInputViewModel);
    }

    /**
     * Segments are prepended from the finest level upward. For DETAIL with province A, city B,
     * county C and detail D, value grows from ",D" to ",C,D" to ",B,C,D" and ends as "A,B,C,D".
     * Any required level that is missing returns the base submission instead.
     */
    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        SurveySubmission.SurveyQuestion result;
        String value;
        value = "";
        // builds "province,city,county,detail" by falling through from the finest level
        switch (locationType) {
            case DETAIL:
                if (TextUtils.isEmpty(detailAddress)) {
                    return super.getSubmission();
                }
                value = "," + detailAddress + value;
            case COUNTY:
                if (county == null) {
                    return super.getSubmission();
                }
                value = "," + county.getName() + value;
            case CITY:
                // A municipality may have no city, and its city segment is then left out. A
                // province A ending in 市 with county C gives "A,C".
                if (city != null) {
                    value = "," + city.getName() + value;
                } else
                    if (!isMunicipality())
                        return super.getSubmission();
            case PROVINCE:
                if (province == null) {
                    return super.getSubmission();
                }
                value = province.getName() + value;
                break;
        }
        result = new SurveySubmission.SurveyQuestion(question.id, question.typeId, value, null, null);
        return result;
    }

    // a province whose name ends with 市 has its counties listed directly under it
    public final boolean isMunicipality() {
        return province != null && province.getName().endsWith("市");
    }

    public void onProvinceClick(View view) {
        if (!isNormal()) return;
        provincePicker.selectList(view);
    }

    public void onCityClick(View view) {
        if (!isNormal()) return;
        cityPicker.selectList(view);
    }

    public void onCountyClick(View view) {
        if (!isNormal()) return;
        countyPicker.selectList(view);
    }

    /**
     * Only the three visibility bindings are refreshed here. The pickers created in the
     * constructor stay as they were.
     */
    public void setLocationType(AddressType type) {
        this.locationType = type;
        notifyPropertyChanged(BindingVariables.detailVisibility);
        notifyPropertyChanged(BindingVariables.countyVisibility);
        notifyPropertyChanged(BindingVariables.cityVisibility);
    }

    @Bindable
    public int getCityVisibility() {
        // In both creation states the row depends only on the type. During INPUT_NORMAL it also
        // waits for a non-municipality province. Any other state hides it.
        boolean visible = locationType == AddressType.DETAIL || locationType == AddressType.COUNTY || locationType == AddressType.CITY;
        switch (state) {
            case CREATION_DETAIL:
                return visible ? View.VISIBLE : View.GONE;
            case CREATION_LIST:
                return visible ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                return visible && province != null && !isMunicipality() ? View.VISIBLE : View.GONE;
        }
        return View.GONE;
    }

    @Bindable
    public String getCityName() {
        return city != null ? city.getName() : getApplication().getString(R.string.questionnaire_location_select_city);
    }

    /**
     * Clearing the county through setCounty also drops the detail text. Clearing the county list
     * makes the next county click load the list again for the new city.
     */
    public void setCity(NamedItem city) {
        this.city = city;
        notifyPropertyChanged(BindingVariables.cityName);
        notifyPropertyChanged(BindingVariables.countyVisibility);
        setCounty(null);
        if (countyPicker != null)
            countyPicker.clearList();
    }

    @Bindable
    public int getCountyVisibility() {
        boolean visible = locationType == AddressType.DETAIL || locationType == AddressType.COUNTY;
        switch (state) {
            case CREATION_DETAIL:
                return visible ? View.VISIBLE : View.GONE;
            case CREATION_LIST:
                return visible ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                // The county row opens once a city is chosen, or right after a municipality
                // province is chosen. This matches the parents CountyLoader accepts.
                return visible && (city != null || isMunicipality()) ? View.VISIBLE : View.GONE;
        }
        return View.GONE;
    }

    @Bindable
    public String getCountyName() {
        return county != null ? county.getName() : getApplication().getString(R.string.questionnaire_location_select_county);
    }

    public void setCounty(NamedItem county) {
        this.county = county;
        notifyPropertyChanged(BindingVariables.countyName);
        notifyPropertyChanged(BindingVariables.detailVisibility);
        // Detail text belongs to one county, so it is cleared whenever the county changes, even
        // when the new county is null.
        detailAddress = null;
        notifyPropertyChanged(BindingVariables.detailText);
    }

    @Bindable
    public int getDetailVisibility() {
        boolean visible = locationType == AddressType.DETAIL;
        switch (state) {
            case CREATION_DETAIL:
                return visible ? View.VISIBLE : View.GONE;
            case CREATION_LIST:
                return visible ? View.VISIBLE : View.GONE;
            case INPUT_NORMAL:
                return county != null && visible ? View.VISIBLE : View.GONE;
            // A completed answer always shows this row, whatever the type, because getDetailText
            // then returns the stored answer text.
            case INPUT_COMPLETED:
                return View.VISIBLE;
        }
        return View.GONE;
    }

    @Bindable
    public String getDetailText() {
        return state == InputState.INPUT_COMPLETED ? getAnswerText() : detailAddress;
    }

    /**
     * Stores the typed text without notifying detailText. The value is read later by
     * getSubmission.
     */
    public void setDetailText(String address) {
        detailAddress = address;
    }

    public int getEditVisibility() {
        return state == InputState.INPUT_COMPLETED ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getProvinceName() {
        return province != null ? province.getName() : getApplication().getString(R.string.questionnaire_location_select_province);
    }

    /**
     * Starts the full cascade: a new province nulls the city, then the county, then the detail
     * address. The city list is emptied so it is fetched again under the new province.
     */
    public void setProvince(NamedItem city) {
        this.province = city;
        notifyPropertyChanged(BindingVariables.provinceName);
        notifyPropertyChanged(BindingVariables.cityVisibility);
        setCity(null);
        if (cityPicker != null)
            cityPicker.clearList();
    }

    /**
     * Shared picker callback. The activity comes from getActivity2 cast to FragmentActivity, and
     * convert returns only the first inner list, so a response must hold at least one list.
     */
    public abstract class LocationLoader implements SpinnerPopupListHelper.OnPopupHelperCallback<NamedItem, List<List<NamedItem>>> {

        @Override
        public FragmentActivity getFragmentActivity() {
            return (FragmentActivity) getActivity2();
        }

        @Override
        public List<NamedItem> convert(List<List<NamedItem>> response) {
            return response.get(0);
        }
    }

    public class ProvinceLoader extends LocationLoader {

        @Override
        public Call<IResponse<List<List<NamedItem>>>> getRequestCall() {
            // A null parent id requests the top-level regions.
            return AppManager.INSTANCE.getApiService().getRegions(null);
        }

        @Override
        public String getErrorMsg() {
            return getApplication().getString(R.string.questionnaire_location_failed_get_province);
        }

        @Override
        public void onItemSelected(NamedItem namedItem) {
            setProvince(namedItem);
        }
    }

    public class CityLoader extends LocationLoader {

        @Override
        public Call<IResponse<List<List<NamedItem>>>> getRequestCall() {
            // With no province chosen there is no id to query, so a toast is shown and null is
            // returned instead of a request.
            if (province != null) {
                return AppManager.INSTANCE.getApiService().getRegions(province.id);
            } else {
                ToastUtils.show(getFragmentActivity(), getApplication().getString(R.string.questionnaire_location_select_province_first));
                return null;
            }
        }

        @Override
        public String getErrorMsg() {
            return getApplication().getString(R.string.questionnaire_location_failed_get_city);
        }

        @Override
        public void onItemSelected(NamedItem namedItem) {
            setCity(namedItem);
        }
    }

    public class CountyLoader extends LocationLoader {

        @Override
        public Call<IResponse<List<List<NamedItem>>>> getRequestCall() {
            // A chosen city supplies the parent id. Otherwise a municipality's own id is used,
            // because its counties sit directly under it.
            if (city != null) {
                return AppManager.INSTANCE.getApiService().getRegions(city.id);
            } else if (isMunicipality()) {
                return AppManager.INSTANCE.getApiService().getRegions(province.id);
            } else {
                ToastUtils.show(getFragmentActivity(), getApplication().getString(R.string.questionnaire_location_select_city_first));
                return null;
            }
        }

        @Override
        public String getErrorMsg() {
            return getApplication().getString(R.string.questionnaire_location_failed_get_county);
        }

        @Override
        public void onItemSelected(NamedItem namedItem) {
            setCounty(namedItem);
        }
    }
}
