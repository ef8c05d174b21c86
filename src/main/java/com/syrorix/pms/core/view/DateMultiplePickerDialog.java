/*
 * Shows a month calendar in a dialog where the user picks a span of days, then reports the
 * earliest and latest checked day to a listener. newInstance stores the context, show() builds the
 * dialog from initTimePiker, and the calendar's multi-select callback runs onCalendarChange. That
 * callback either widens two picked days into the full span between them or clears the selection.
 * The header text, the calendar and the last checked count are fields shared by these steps, so
 * show() must run before any calendar callback touches them.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.R;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDate;

import com.necer.painter.CalendarPainter;
import com.necer.enumeration.CheckModel;
import com.annimon.stream.Stream;
import com.necer.painter.InnerPainter;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarMultipleChangedListener;

/**
 * 日期选择器
 */
public class DateMultiplePickerDialog {

    public interface OnDateMultipleSelectChangedListener {
        void onDateMultipleSelectChanged(LocalDate from,LocalDate to);
    }


    /**
     * Set by newInstance and used to inflate the layout and build the dialog, so it must be
     * non-null before show().
     */
    public Context context = null;
    public OnDateMultipleSelectChangedListener onDateMultipleSelectChangedListener = null;
    /**
     * dataTv and monthCalendar are assigned in initTimePiker and then read by onCalendarChange and
     * by the confirm button.
     */
    public TextView dataTv;
    public MonthCalendar monthCalendar;
    /**
     * Created in show(); both the cancel and the confirm buttons dismiss it.
     */
    public AlertDialog dailog;

    private View initTimePiker() {
        View view = LayoutInflater.from(context).inflate(R.layout.school_dailog_data_multiple_picker,null);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dailog.dismiss());
        view.findViewById(R.id.toLast).setOnClickListener(v -> monthCalendar.toLastPager());
        view.findViewById(R.id.toNext).setOnClickListener(v -> monthCalendar.toNextPager());
        view.findViewById(R.id.btn).setOnClickListener(v -> {
            if(onDateMultipleSelectChangedListener !=null){
                // With no checked day the listener is skipped, but the dialog still closes below.
                if(monthCalendar.getTotalCheckedDateList().size()!=0){
                    // Sorting the checked days and taking the first and the last gives the span
                    // ends, whatever order the days were tapped in.
                    LocalDate from =  Stream.of(monthCalendar.getTotalCheckedDateList()).sorted(LocalDate::compareTo).findFirst().get();
                    LocalDate to = Stream.of(monthCalendar.getTotalCheckedDateList()).sorted(LocalDate::compareTo).findLast().get();
                    onDateMultipleSelectChangedListener.onDateMultipleSelectChanged(from,to);
                }
            }
            dailog.dismiss();
        });
        dataTv = (TextView) view.findViewById(R.id.dataTv);
        // Until the first calendar callback, the header shows today's year and month in the same
        // 年/月 format that onCalendarChange uses.
        String data = String.format(Locale.CHINA, "%d年%d月", LocalDate.now().getYear(), LocalDate.now().getMonthOfYear());
        dataTv.setText(data);
        monthCalendar = (MonthCalendar) view.findViewById(R.id.monthCalendar);
        monthCalendar.setCheckMode(CheckModel.MULTIPLE);
        InnerPainter calendarPainter = new InnerPainter(context);
        monthCalendar.setCalendarPainter(calendarPainter);
        // Registers the field lambda, which already exists because field initializers run at
        // construction.
        monthCalendar.setOnCalendarMultipleChangedListener(onCalendarMultipleChangedListener);

        return view;

    }

    /**
     * Kept as one instance so onCalendarChange can detach it and then re-register the same
     * listener.
     */
    public OnCalendarMultipleChangedListener onCalendarMultipleChangedListener = (calendar, year, month, localDate, pivotDate, currPagerCheckInfo) -> onCalendarChange(calendar, year, month, localDate, pivotDate, currPagerCheckInfo);

    /**
     * Total number of checked days after the previous callback; it is compared with the new pivot
     * count to decide whether to clear.
     */
    public long lastCount = 0;
    // 日期点击事件（多选）
    private void onCalendarChange(BaseCalendar calendar, int year, int month, List<LocalDate> localDate, List<LocalDate> pivotDate, DateChangeBehavior currPagerCheckInfo) {
        dataTv.setText(String.format(Locale.CHINA, "%d年%d月", year, month));
        // Detached while the checked days are rewritten, so any change callback that
        // setCheckedDates raises does not re-enter this method; it is re-attached at the end.
        monthCalendar.setOnCalendarMultipleChangedListener(null);
        long c = Stream.of(pivotDate).count();
        // With two picked days, every day strictly between them is added. For example, the 5th and
        // the 8th add the 6th and the 7th, and all four are then checked as LocalDate.toString
        // strings.
        if(c==2){
            LocalDate min = Stream.of(pivotDate).sorted(LocalDate::compareTo).findFirst().get();
            LocalDate max = Stream.of(pivotDate).sorted(LocalDate::compareTo).findLast().get();
            LocalDate t = min.plusDays(1);
            while(!t.isEqual(max)){
                pivotDate.add(t);
                t=t.plusDays(1);
            }
            monthCalendar.setCheckedDates(Stream.of(pivotDate).map(LocalDate::toString).toList());
        }else if(c>2){
            if(lastCount!=c){
                monthCalendar.setCheckedDates(new ArrayList<>());
            }
        }
        lastCount = Stream.of(monthCalendar.getTotalCheckedDateList()).count();
        monthCalendar.setOnCalendarMultipleChangedListener(onCalendarMultipleChangedListener);
    }

    public DateMultiplePickerDialog() {

    }

    public DateMultiplePickerDialog setOnDateMultipleSelectChangedListener(OnDateMultipleSelectChangedListener onDateMultipleSelectChangedListener){
        this.onDateMultipleSelectChangedListener = onDateMultipleSelectChangedListener;
        return this;
    }

    public static DateMultiplePickerDialog newInstance(Context context){
        Objects.requireNonNull(context);
        DateMultiplePickerDialog dateMultiplePickerDialog = new DateMultiplePickerDialog();
        dateMultiplePickerDialog.context = context;
        return dateMultiplePickerDialog;
    }


    public void show(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker());
        dailog = builder.create();
        dailog.show();
    }

}
