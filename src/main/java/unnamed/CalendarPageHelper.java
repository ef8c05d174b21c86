/*
 * Lays out and handles taps for one page of a calendar view: a month grid in MONTH mode, otherwise
 * a single week. The constructor builds the page's dates through CalendarHelper and sets rowCount
 * to dates/7. It allocates one empty RectF per date and takes the calendar's checked-date list and
 * measured bounds. Cell rectangles are filled later by computeCellRect, through
 * computeAllCellRects or getCellRect. Taps go through a GestureDetector that finds the rectangle
 * under the finger and passes its date to dispatchDateClick. The remaining methods derive the
 * default date, vertical offsets and filtered views of the same date list.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarPageHelper {
    public LocalDate pivotDate;
    public CalendarMode mode;
    public List<LocalDate> dates;
    public List<LocalDate> checkedDates;
    public List<RectF> cellRects;
    public Rect bounds;
    public BaseCalendar calendar;
    public int rowCount;
    public GestureDetector gestureDetector;

    public CalendarPageHelper(BaseCalendar calendar1,LocalDate pivotDate1,CalendarMode mode1){
        calendar=calendar1;
        mode=mode1;
        pivotDate=pivotDate1;
        dates=mode==CalendarMode.MONTH?CalendarHelper.buildMonthGrid(pivotDate,calendar.getFirstDayOfWeek(),calendar.l())
                :CalendarHelper.buildWeekDays(pivotDate,calendar.getFirstDayOfWeek());
        // Integer division: 35 dates give 5 rows and 42 give 6. The layout math below treats 5
        // rows and 1 row differently from other counts.
        rowCount=dates.size()/7;
        cellRects=createCellRects();
        checkedDates=calendar.getTotalCheckedDateList();
        // Bounds come from the measured size at construction and are not refreshed, so a helper
        // made before measurement holds a zero-size rect.
        bounds=new Rect(0,0,calendar1.getMeasuredWidth(),calendar1.getMeasuredHeight());

        GestureDetector.SimpleOnGestureListener gestureListener=new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector reports onSingleTapUp only if onDown returns true for the
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Cell rectangles line up index for index with dates. They stay empty until
                // computed, so a tap before layout matches no cell.
                for(int i=0;i<cellRects.size();i++){
                    if(cellRects.get(i).contains((int)e.getX(),(int)e.getY())){
                        LocalDate date=dates.get(i);
                        dispatchDateClick(date);
                        break;
                    }
                }
                return true;
            }
        };
        gestureDetector=new GestureDetector(calendar.getContext(),gestureListener);
    }

    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Fills reuse with the cell at row and col, then returns it. With 5 rows or 1 row the height
     * is split evenly. For any other count, each row is four fifths of a fifth of the height and
     * is shifted down by half the difference. Example: height 500, width 700, 6 rows gives d5 =
     * 100, d4 = 80, diff = 10, so row 2, col 3 becomes (300, 170, 400, 250).
     */
    public final RectF computeCellRect(RectF reuse,int row,int col){
        float calendarWidth=calendar.getMeasuredWidth();
        float calendarHeight=calendar.getMeasuredHeight();
        if(rowCount==5||rowCount==1){
            float d=calendarHeight/rowCount;
            float left=col*calendarWidth/7;
            float top=row*d;
            reuse.set(left,top,left+calendarWidth/7,top+d);
        }else{
            float d5=calendarHeight/5;
            float d4=d5*4/5;
            float left=col*calendarWidth/7;
            float top=row*d4;
            float diff=(d5-d4)/2;
            reuse.set(left,top+diff,left+calendarWidth/7,top+d4+diff);
        }
        return reuse;
    }
    /**
     * Indexes cellRects as row*7+col, so it relies on one rectangle per date, which
     * createCellRects provides.
     */
    public void computeAllCellRects(){
        for(int row=0;row<rowCount;row++){
            for(int col=0;col<7;col++){
                int index=row*7+col;
                RectF rectF=cellRects.get(index);
                computeCellRect(rectF,row,col);
            }
        }
    }
    /**
     * In month mode, a date from the previous month goes to calendar.t and one from the next month
     * to calendar.u. Every other date, including every week-mode tap, goes to calendar.s.
     */
    public final void dispatchDateClick(LocalDate date){
        if(mode==CalendarMode.MONTH&& CalendarHelper.isPreviousMonth(date,pivotDate)){
            calendar.t(date);
        }else if(mode==CalendarMode.MONTH&&CalendarHelper.isNextMonth(date,pivotDate)){
            calendar.u(date);
        }else{
            calendar.s(date);
        }
    }
    public List<LocalDate>getCheckedDates(){
        return checkedDates;
    }
    public Rect getBounds(){
        return bounds;
    }
    public CalendarItemAdapter getAdapter(){
        return calendar.getCalendarAdapter();
    }
    public CalendarDrawableProvider getBackground(){
        return calendar.getCalendarBackground();
    }

    public int getHeight(){
        return calendar.getMeasuredHeight();
    }

    public CalendarDatePainter getPainter(){
        return calendar.getCalendarPainter();
    }

    public CalendarMode getMode(){
        return mode;
    }
    public LocalDate getFirstDate(){
        // In month mode this is the first of the pivot's month, even when the grid opens with days
        // of the previous month. In week mode it is the first listed date.
        return mode==CalendarMode.MONTH?new LocalDate(pivotDate.getYear(),pivotDate.getMonthOfYear(),1):dates.get(0);
    }
    public List<LocalDate>getDateList(){
        return dates;
    }
    /**
     * Keeps grid order, and returns an empty list when checkedDates is null.
     */
    public List<LocalDate>getCheckedDatesInView(){
        List<LocalDate>dates=new ArrayList<>();
        for(int i=0;i<this.dates.size();i++){
            LocalDate date=this.dates.get(i);
            if(checkedDates!=null&&checkedDates.contains(date)){
                dates.add(date);
            }
        }
        return dates;
    }
    public List<LocalDate>getVisibleDates(){
        return dates;
    }
    /**
     * Returns the row index times the row height. The height is a fifth of the measured height for
     * 5 rows, otherwise 4/25 of it in integer steps. Example: height 500, index 15 in a 6-row grid
     * gives row 2 times 80 = 160. A date not in the list has index -1, which divides to row 0.
     */
    public int getYOffset(LocalDate date){
        int index=dates.indexOf(date);
        int row=index/7;
        int height=rowCount==5?calendar.getMeasuredHeight()/5:calendar.getMeasuredHeight()/5*4/5;
        return row*height;
    }
    public int getRowsHeight(){
        return calendar.getMeasuredHeight()*4/5;
    }
    public int getRowCount(){
        return rowCount;
    }

    public final List<RectF>createCellRects(){
        List<RectF>rects=new ArrayList<>();
        for(int i=0;i<dates.size();i++){
            rects.add(new RectF());
        }
        return rects;
    }
    public LocalDate getMiddleDate(){
        // Uses index size/2 + 1, so 42 dates give index 22 and 7 dates give index 4.
        return dates.get(dates.size()/2+1);
    }
    public LocalDate getPivotDate(){
        return pivotDate;
    }
    /**
     * Prefers the first checked date on the page, then today if it is on the page, else the page's
     * first date. The checked list is rebuilt on each getCheckedDatesInView call.
     */
    public LocalDate getDefaultDate(){
        LocalDate localDate=new LocalDate();
        if(getCheckedDatesInView().size()==0){
            if(dates.contains(localDate)){
                return localDate;
            }else{
                return dates.get(0);
            }
        }else{
            return getCheckedDatesInView().get(0);
        }
    }

    public int getDefaultOffset(){
        return getYOffset(getDefaultDate());
    }

    /**
     * Recomputes the rectangle in place before returning it, so the caller gets the instance
     * stored in cellRects, not a copy.
     */
    public RectF getCellRect(int row,int col){
        RectF rect=cellRects.get(row*7+col);
        computeCellRect(rect,row,col);
        return rect;
    }
    public boolean isDateEnabled(LocalDate date){
        return calendar.m(date);
    }

    public boolean isDateInView(LocalDate date){
        // Month mode tests whether the date falls in the pivot's month, so days of adjacent months
        // shown in the grid count as outside. Week mode tests list membership.
        return mode==CalendarMode.MONTH?CalendarHelper.isSameMonth(date,pivotDate):dates.contains(date);
    }
}
