/*
 * Builds the statistics view models for questionnaire questions, plus the static chart helpers
 * they share. createItemViewModel maps a question's typeId string to a subclass that renders that
 * answer type. createPieData, createBarData and createMultiBarData wrap MPAndroidChart entries
 * into styled chart data. They share one lazily built color palette and the ChartValueFormatter.
 * getTitle renders the question heading that every subclass inherits.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AppManager;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import unnamed.ChartColors;
import com.github.mikephil.charting.data.PieData;
import com.syrorix.edu.questionnaire.DateTimeType;
import com.syrorix.edu.questionnaire.EditType;
import com.syrorix.edu.questionnaire.AddressType;
import com.github.mikephil.charting.data.PieDataSet;
import unnamed.Question;
import com.github.mikephil.charting.utils.MPPointF;

public class BaseCountItemViewModel extends ViewModelObservable {

    /**
     * Question this row summarises; getTitle reads its xh, content and required fields, and
     * subclasses read its typeId, options and users.
     */
    public final Question item;

    public BaseCountItemViewModel(@NonNull Application application, Question item) {
        super(application);
        this.item = item;
    }

    /**
     * Chooses the subclass by exact, case-sensitive match on typeId; the text, date/time and
     * address variants share one class each and differ only by the enum passed in. A "photo"
     * question and any unmatched or null typeId both yield null, so callers must skip null
     * results.
     */
    public static BaseCountItemViewModel createItemViewModel(Application application, Question question) {
        if ("single-choice".equals(question.typeId)) {
            return new CountRadioItemViewModel(application, question);
        } else if ("multi-choice".equals(question.typeId)) {
            return new CountBoxItemViewModel(application, question);
        } else if ("single-line-text".equals(question.typeId)) {
            return new CountEditItemViewModel(application, question, EditType.NONE);
        } else if ("multi-line-text".equals(question.typeId)) {
            return new CountEditItemViewModel(application, question, EditType.MULTI_LINES);
        } else if ("digital-text".equals(question.typeId)) {
            return new CountEditItemViewModel(application, question, EditType.NUMBER);
        } else if ("phone-number-text".equals(question.typeId)) {
            return new CountEditItemViewModel(application, question, EditType.PHONE_NO);
        } else if ("identity-number-text".equals(question.typeId)) {
            return new CountEditItemViewModel(application, question, EditType.CHINA_ID);
        } else if ("scale".equals(question.typeId)) {
            return new CountRatingItemViewModel(application, question);
        } else if ("date".equals(question.typeId)) {
            return new CountDateTimeItemViewModel(application, question, DateTimeType.DATE);
        } else if ("time".equals(question.typeId)) {
            return new CountDateTimeItemViewModel(application, question, DateTimeType.TIME);
        } else if ("date-time".equals(question.typeId)) {
            return new CountDateTimeItemViewModel(application, question, DateTimeType.DATE_TIME);
        } else if ("address-province".equals(question.typeId)) {
            return new CountLocationItemViewModel(application, question, AddressType.PROVINCE);
        } else if ("address-city".equals(question.typeId)) {
            return new CountLocationItemViewModel(application, question, AddressType.CITY);
        } else if ("address-county".equals(question.typeId)) {
            return new CountLocationItemViewModel(application, question, AddressType.COUNTY);
        } else if ("address-detail".equals(question.typeId)) {
            return new CountLocationItemViewModel(application, question, AddressType.DETAIL);
        } else if ("photo".equals(question.typeId)) {
            return null;
        }
        return null;
    }

    /**
     * Value text is switched off on the data set, but the formatter, size and gray color are still
     * attached to the PieData. Slices are separated by 3 units and push out 5 units when selected.
     */
    public static PieData createPieData(Context context, List<PieEntry> values) {
        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(3.0f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        // 移动距离
        pieDataSet.setSelectionShift(5.0f);
        pieDataSet.setColors(getChartColors());
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new ChartValueFormatter());
        pieData.setValueTextSize(12);
        pieData.setValueTextColor(ContextCompat.getColor(context, R.color.colorGrayDark));
        return pieData;
    }

    /**
     * Lazily filled cache shared by every caller; null until the first getChartColors call, after
     * which the same list instance is returned.
     */
    public static List<Integer> chartColors;

    /**
     * The first call resolves colors through the application held by AppManager, so that
     * application must already be available. MPAndroidChart picks a color by entry index modulo
     * list size, so this order decides which slice or bar gets which color. The ten resource
     * colors come first in a fixed, non-numeric order, then the three extra arrays, then a single
     * default color.
     */
    public static List<Integer> getChartColors() {
        if (chartColors != null) {
            return chartColors;
        }
        List<Integer> colors = new ArrayList<>();
        Application application = AppManager.INSTANCE.getApplication();
        colors.add(ContextCompat.getColor(application, R.color.colorChart1));
        colors.add(ContextCompat.getColor(application, R.color.colorChart6));
        colors.add(ContextCompat.getColor(application, R.color.colorChart3));
        colors.add(ContextCompat.getColor(application, R.color.colorChart5));
        colors.add(ContextCompat.getColor(application, R.color.colorChart4));
        colors.add(ContextCompat.getColor(application, R.color.colorChart7));
        colors.add(ContextCompat.getColor(application, R.color.colorChart8));
        colors.add(ContextCompat.getColor(application, R.color.colorChart9));
        colors.add(ContextCompat.getColor(application, R.color.colorChart10));
        colors.add(ContextCompat.getColor(application, R.color.colorChart2));
        // Extra colors are appended after the resource colors, so they appear only on charts with
        // more than ten entries.
        for (int extraColor : ChartColors.extraColorsA) {
            colors.add(extraColor);
        }
        for (int extraColor : ChartColors.extraColorsB) {
            colors.add(extraColor);
        }
        for (int extraColor : ChartColors.extraColorsC) {
            colors.add(extraColor);
        }
        colors.add(ChartColors.defaultColor());
        return chartColors = colors;
    }


    public static class ChartValueFormatter extends ValueFormatter {
        /**
         * Keeps exactly one decimal place with thousands grouping, e.g. 1234.56f becomes "1,234.6"
         * and then "1,234.6%" in getFormattedValue.
         */
        public DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value) {
            return decimalFormat.format(value) + "%";
        }

        /**
         * The Y value is cast to int, which truncates, so 3.0 gives "3" in the person_count
         * string.
         */
        @Override public String getBarLabel(BarEntry entry) {
            return AppManager.INSTANCE.getApplication().getString(R.string.person_count, String.valueOf((int)entry.getY()));
        }

        /**
         * Slices with a zero or negative value get an empty label. Otherwise the entry's data
         * object supplies the text through toString, and the library default is used only when no
         * data is set.
         */
        @Override public String getPieLabel(float value, PieEntry pieEntry) {
            if (value <= 0) {
                return "";
            }
            Object label = pieEntry.getData();
            if (label != null) {
                return label.toString();
            }
            return super.getPieLabel(value, pieEntry);
        }
    }

    /**
     * With no barColor arguments every bar takes the shared palette; with one color, as
     * CountBoxItemViewModel passes, all bars share it. Values are hidden twice, by transparent
     * text and by disabling drawing.
     */
    public static BarData createBarData(Context context, List<BarEntry> barEntries, int... barColor) {
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setValueTextColor(Color.TRANSPARENT);
        barDataSet.setDrawValues(false);
        if (barColor.length <= 0) {
            barDataSet.setColors(getChartColors());
        } else {
            barDataSet.setColors(barColor);
        }
        BarData barData = new BarData(barDataSet);
        barData.setValueFormatter(new ChartValueFormatter());
        barData.setValueTextColor(ContextCompat.getColor(context, R.color.colorGrayDark));
        barData.setValueTextSize(10f);
        // Width is in x-axis units, so with bars at x = 0, 1, 2 each bar fills 0.3 of its slot.
        barData.setBarWidth(0.3f);
        return barData;
    }

    /**
     * Each data set gets one solid color chosen by its position in the argument list, wrapping
     * around the multiBarColors array.
     */
    public static BarData createMultiBarData(Context context, BarDataSet... barDataSet) {
        for (int i = 0; i < barDataSet.length; i++) {
            // With two sets and a palette of three, set 0 takes multiBarColors[0] and set 1 takes
            // multiBarColors[1]. A fourth set would wrap back to index 0.
            barDataSet[i].setColor(ChartColors.multiBarColors[i % ChartColors.multiBarColors.length]);
            barDataSet[i].setValueTextColor(Color.TRANSPARENT);
        }
        BarData barData = new BarData(Arrays.asList(barDataSet));
        barData.setValueFormatter(new ChartValueFormatter());
        barData.setValueTextColor(ContextCompat.getColor(context, R.color.colorGrayDark));
        barData.setValueTextSize(10f);
        return barData;
    }

    /**
     * The heading is prefixed with the number and a dot when xh is set, e.g. "3. Your age". For
     * required questions, " *" is appended and only the asterisk is colored red.
     */
    public CharSequence getTitle() {
        String text;
        if (item.xh != null) {
            text = String.format(Locale.getDefault(), "%d. %s", item.xh, item.content);
        } else {
            text = item.content;
        }
        if (item.required) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            spannableString.append(" *");
            @ColorInt int colorRed = ContextCompat.getColor(getApplication(), R.color.colorRed);
            // The span covers just the last character, so in "3. Your age *" only the trailing "*"
            // is red.
            spannableString.setSpan(new ForegroundColorSpan(colorRed), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return text;
    }

}
