/*
 * Base view model for one question in a form's answer statistics, plus static helpers that build
 * MPAndroidChart bar and pie data. instance picks the view model by question type: choice
 * questions get the box model when multiple is set and the radio model otherwise; rating questions
 * get the rating model; text, date-time and location questions get this base class with the
 * matching answer list; any other type gives null. The base item shows a numbered title, the
 * answer count and a button that opens the answer detail list. All charts share one cached color
 * palette and the IValueFormatter labels.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.CreationType;
import com.syrorix.questionnaire2.type.InputType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.FormAnswer;
import unnamed.FormQuestion;
import unnamed.FormResponseData;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BaseCountItemViewModel extends ViewModelObservable {
    /**
     * Cache filled by the first getColors call and reused after that.
     */
    public static List<Integer> COLOR_LIST;
    public final FormQuestion data;
    public FormResponseData formResponseData;
    /**
     * May be null, in which case getAnswerCount reports "0".
     */
    public ArrayList<FormAnswer> answerList;
    /**
     * Shown as the number in front of the title; set through setIndex.
     */
    public int index;
    public BaseCountItemViewModel(@NonNull Application application,
                                  FormQuestion data,
                                  ArrayList<FormAnswer> answerList,
                                  FormResponseData formResponseData) {
        super(application);
        this.data = data;
        this.answerList = answerList;
        this.formResponseData = formResponseData;
    }

    /**
     * With no colors passed, the bars use the shared palette; otherwise they use the colors given.
     * A highlight alpha of 0 hides the highlight when a bar is tapped.
     */
    public static BarData getBarData(Context context, List<BarEntry> barEntries, int... colors) {
        BarDataSet dataSet = new BarDataSet(barEntries, "");
        dataSet.setHighLightAlpha(0);
        dataSet.setDrawIcons(false);
        if (colors.length <= 0) {
            dataSet.setColors(getColors());
        } else {
            dataSet.setColors(colors);
        }
        BarData data = new BarData(dataSet);
        data.setValueFormatter(new IValueFormatter());
        data.setValueTextColor(ContextCompat.getColor(context, R.color.colorGrayA0));
        data.setValueTextSize(13);
        data.setBarWidth(0.5f);
        return data;
    }

    /**
     * Variant with several data sets, each given one color from the template, with smaller and
     * darker value text than the single-set version.
     */
    public static BarData getBarData(Context context, BarDataSet... dataSets) {
        for (int i = 0; i < dataSets.length; i++) {
            // Colors are taken by index modulo VORDIPLOM_COLORS.length, so extra data sets reuse colors from
            // the start.
            dataSets[i].setColor(ColorTemplate.VORDIPLOM_COLORS[i % ColorTemplate.VORDIPLOM_COLORS.length]);
            dataSets[i].setHighLightAlpha(0);
        }
        BarData barData = new BarData(Arrays.asList(dataSets));
        barData.setValueFormatter(new IValueFormatter());
        barData.setValueTextColor(ContextCompat.getColor(context, R.color.colorGrayDark));
        barData.setValueTextSize(10);
        return barData;
    }

    /**
     * The ten chart resource colors come first, followed by the ColorTemplate colors. Resources are read only
     * once, with the application context.
     */
    public static List<Integer> getColors() {
        // Every caller gets the same list instance, so changing it would change the colors of
        // every chart that uses the palette.
        if (COLOR_LIST != null) {
            return COLOR_LIST;
        }
        List<Integer> data = new ArrayList<>();
        Application context = AppContextHolder.INSTANCE.getApplication();
        data.add(ContextCompat.getColor(context, R.color.ques_chart_1));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_2));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_3));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_4));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_5));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_6));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_7));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_8));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_9));
        data.add(ContextCompat.getColor(context, R.color.ques_chart_10));
        for (int color : ColorTemplate.COLORFUL_COLORS) {
            data.add(color);
        }
        for (int color : ColorTemplate.JOYFUL_COLORS) {
            data.add(color);
        }
        for (int color : ColorTemplate.PASTEL_COLORS) {
            data.add(color);
        }
        data.add(ColorTemplate.getHoloBlue());
        COLOR_LIST = data;
        return data;
    }

    /**
     * Pie slices use the shared palette, have no space between them, and carry white value text.
     */
    public static PieData getPieData(Context context, List<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setColors(getColors());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter());
        data.setValueTextSize(12);
        data.setValueTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        return data;
    }

    public static BaseCountItemViewModel instance(Application application, FormQuestion formQuestion, FormResponseData formResponseData) {
        if (InputType.CHOICE.value.equals(formQuestion.type)) {
            // multiple is a Boolean object, so a missing setting or a null flag is treated as
            // single choice and gives the radio model.
            if (formQuestion.setting != null && formQuestion.setting.multiple != null && formQuestion.setting.multiple) {
                return new CountBoxItemViewModel(application, formQuestion,formResponseData);
            } else {
                return new CountRadioItemViewModel(application, formQuestion,formResponseData);
            }
        } else if (InputType.EDIT.value.equals(formQuestion.type)) {
            // Text questions count their completions, date-time questions their datetimes, and
            // location questions their addresses.
            return new BaseCountItemViewModel(application, formQuestion, formQuestion.completions, formResponseData);
        } else if (InputType.RATING.value.equals(formQuestion.type)) {
            return new CountRatingItemViewModel(application, formQuestion, formResponseData);
        } else if (InputType.DATE_TIME.value.equals(formQuestion.type)) {
            return new BaseCountItemViewModel(application, formQuestion, formQuestion.datetimes, formResponseData);
        } else if (InputType.LOCATION.value.equals(formQuestion.type)) {
            return new BaseCountItemViewModel(application, formQuestion, formQuestion.addresses, formResponseData);
        }
        // No view model exists for any other question type, so the caller must handle null.
        return null;
    }

    public void detailClicked(View v) {
        // Sends the question's input type, the answers and the response data to
        // CountDetailListViewModel, opened in a SimpleFragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_type", InputType.parse(data.type));
        bundle.putSerializable("extra_data", answerList);
        bundle.putSerializable("extra_data_second", formResponseData);
        SimpleFragment.start(getActivity2(),
                getApplication().getString(R.string.ques_count_answer_detail_label), R.layout.layout_list_live_binding_max_height, BR.liveVM, CountDetailListViewModel.class, bundle);
    }

    public String getAnswerCount() {
        // Counts the answers in answerList; a null list counts as 0.
        return String.valueOf(answerList != null ? answerList.size() : 0);
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_count_simple, com.syrorix.questionnaire2.BR.baseCountItemVM);
    }

    /**
     * With index 2 and content "Age", the title is "2. Age". A required question becomes "2. Age
     * *", with only the final star colored red.
     */
    public CharSequence getTitle() {
        String title = String.format(Locale.getDefault(), "%d. %s", index,data.content);
        if (data.required) {
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.append(" *");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplication(), R.color.colorRed)), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return title;
    }

    public boolean isShowChart() {
        // Charts appear only for survey forms, and formResponseData must not be null.
        return CreationType.parse(formResponseData.type) == CreationType.SURVEY;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Shared label formatter for the bar and pie charts of these items.
     */
    public static class IValueFormatter extends ValueFormatter {
        public DecimalFormat mFormat;
        public IValueFormatter() {
            // The pattern keeps one decimal place and groups thousands, so getFormattedValue turns
            // 12.5 into "12.5%" and 1234 into "1,234.0%".
            this.mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getBarLabel(BarEntry entry) {
            // The value from entry.getY() is truncated to an int before it is put in the answer-count
            // text.
            return AppContextHolder.INSTANCE.getApplication().getString(R.string.ques_answer_count,String.valueOf((int) entry.getY()));
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value) + "%";
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            // Slices with a zero or negative value get no label. Otherwise the entry's attached
            // data object is used, and the default label only when there is none.
            if (value <= 0) {
                return "";
            }
            Object data = pieEntry.getData();
            if (data != null) {
                return data.toString();
            }
            return super.getPieLabel(value, pieEntry);
        }
    }
}
