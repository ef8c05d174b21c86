/*
 * Drives the date range row of the count list. It keeps the chosen range as a pair of "yyyy-MM-dd"
 * strings in LiveData and turns that pair into the row's text. Clicking the row opens a range
 * picker dialog. setSelection must run once before any click has an effect, because it builds the
 * picker from the first range it receives. Later confirmations in the picker go back through
 * setSelection and then notify the binding that rangeDate changed.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CountDateFilterViewModel extends ViewModelObservable {

    public MutableLiveData<Pair<String, String>> liveRangeData = new MutableLiveData<>();
    /**
     * Formats in UTC, which the constructor sets, because the picker's values are milliseconds at
     * UTC midnight. Formatted in a zone west of UTC, those values would show the previous day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public MaterialDatePicker<Pair<Long, Long>> datePicker;

    public CountDateFilterViewModel(@NonNull Application application) {
        super(application);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_count_date_filter, BR.countDateFilterVM);
    }

    public LiveData<Pair<String, String>> getLiveRangeData() {
        return liveRangeData;
    }

    @Bindable
    public String getRangeDate() {
        final Pair<String, String> range = liveRangeData.getValue();
        if (range != null) {
            final String first = range.first;
            final String second = range.second;
            if (TextUtils.equals(first, second)) {
                return first;
            } else {
                return first + " ~ " + second;
            }
        }
        return null;
    }

    /**
     * Does nothing until setSelection has built the picker. The dialog is shown in the child
     * fragment manager of the hosting fragment.
     */
    public void rangeDateClicked(View view) {
        if (datePicker != null)
            datePicker.show(getFragment().getChildFragmentManager(), "range-dialog-fragment");
    }

    /**
     * A null pair is ignored. Setting the value notifies observers of getLiveRangeData. The picker
     * is built only once, so its initial selection is always the first pair passed here; later
     * calls only update the strings.
     */
    public void setSelection(Pair<Long, Long> pair) {
        if (pair != null) {
            liveRangeData.setValue(new Pair<>(dateFormat.format(pair.first), dateFormat.format(pair.second)));
            // The picker is created lazily, starting from the first selection
            if (datePicker == null) {
                final MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
                builder.setTitleText("");
                builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
                builder.setSelection(pair);
                builder.setTheme(R.style.ThemeOverlay_App_DatePicker);
                datePicker = builder.build();

                // setSelection only updates the LiveData, so the Bindable rangeDate text must be
                // signalled separately or the row keeps showing the old range.
                datePicker.addOnPositiveButtonClickListener(selection -> {
                    setSelection(selection);
                    notifyPropertyChanged(BR.rangeDate);
                });
            }
        }
    }
}
