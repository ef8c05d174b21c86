/*
 * Provides Joda LocalDate helpers for calendar views. They count week and month differences, build
 * the cell list of a month grid and the seven days of a week, compare months, and assemble a day's
 * lunar, festival and holiday data. A first-day type equal to DAY_OF_WEEK_START selects
 * Monday-first weeks; any other value means Sunday-first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class CalendarHelper {

    /**
     * 以周一为周首日的类型值，其他值以周日为周首日
     */
    public static final int DAY_OF_WEEK_START = 301;

    /**
     * @param DayStart 周首日类型
     * @return 两个日期所在周的周首日之间相差的周数
     */
    public static int weeksBetween(LocalDate startDate, LocalDate endDate, int DayStart) {
        // Both dates are moved to their week start before counting, so only week boundaries
        // matter. With Monday-first weeks, a Wednesday to the following Monday gives 1.
        LocalDate start, end;
        //周首日转换：等于DAY_OF_WEEK_START时以周一为周首日，否则以周日为周首日
        if (DayStart == DAY_OF_WEEK_START) {
            start = startOfWeekMonday(startDate);
            end = startOfWeekMonday(endDate);
        } else {
            start = startOfWeekSunday(startDate);
            end = startOfWeekSunday(endDate);
        }
        // Whole weeks are counted; the result is negative when endDate is in an earlier week.
        return Weeks.weeksBetween(start, end).getWeeks();
    }

    /**
     * @return 获取周首日(周日)
     */
    public static LocalDate startOfWeekSunday(LocalDate date) {
        // Joda numbers days Monday=1 to Sunday=7 within a Monday–Sunday week. So
        // withDayOfWeek(SUNDAY) alone would move forward, which is why the date first steps back
        // one week. For example, a Wednesday goes back 7 days, then to that week's Sunday, 3 days
        // before the original date.
        if (date.dayOfWeek().get() == DateTimeConstants.SUNDAY) {
            return date;
        } else {
            date = date.minusWeeks(1);
            return date.withDayOfWeek(DateTimeConstants.SUNDAY);
        }
    }

    /**
     * @return 距开始日日期的月数
     * 以开始日期月首日为（最小取值）起始日，计算与结束日期的月数之差
     */
    public static int monthsBetween(LocalDate startDate, LocalDate endDate) {
        //月首日
        LocalDate start,end;
        // Snapping both dates to day 1 counts month boundaries only, so the 31st of one month to
        // the 1st of the next gives 1.
        start=startDate.withDayOfMonth(1);
        end=endDate.withDayOfMonth(1);
        return Months.monthsBetween(start,end).getMonths();
    }

    /**
     * 月视图使用的数据构造
     */
    public static List<LocalDate> buildMonthGrid(LocalDate month, int DAY_OF_WEEK_START_TYPE, boolean showOtherMonthDays) {
        // 前一月和后一月
        LocalDate preMonth = month.plusMonths(-1);
        // nextMonthDays holds the length of month itself, not of the following month.
        LocalDate nextMonth = month.plusMonths(1);
        //获取本月和前一月的天数
        int nextMonthDays = month.dayOfMonth().getMaximumValue();
        // premonthDays is the last day number of the previous month, used to count the leading
        // cells backwards.
        int premonthDays = preMonth.dayOfMonth().getMaximumValue();

        //月首日
        LocalDate monthFirstDayLocal = new LocalDate(month.getYear(), month.getMonthOfYear(), 1);
        //月首日周数
        int weekFirstDay = monthFirstDayLocal.getDayOfWeek();
        //月末日周数
        LocalDate monthLasttDayLocal = new LocalDate(month.getYear(), month.getMonthOfYear(), nextMonthDays);
        // weekFirstDay and weekLastDay use Joda numbering, Monday=1 to Sunday=7.
        int weekLastDay = monthLasttDayLocal.getDayOfWeek();

        List<LocalDate> dayInMonth = new ArrayList<>();
        //1.1.默认周首日
        //1.2.月首日周数为周日(为7，而不是1)
        if (DAY_OF_WEEK_START_TYPE != DAY_OF_WEEK_START && weekFirstDay != 7) {
            // With Sunday-first weeks, weekFirstDay previous-month days are added. A month
            // starting on Wednesday (3) gets premonthDays-2, premonthDays-1 and premonthDays. A
            // Sunday start (7) is skipped and adds none.
            for (int i = 0; i < weekFirstDay; i++) {
                dayInMonth.add(new LocalDate(preMonth.getYear(), preMonth.getMonthOfYear(), premonthDays - (weekFirstDay - i - 1)));//起始日~前月最大-起始周数
            }
        }
        //2.1.指定周首日周一（转换周数），前月显示到周日
        //2.2.月首日为周一时不显示前一月日期
        if (DAY_OF_WEEK_START_TYPE == DAY_OF_WEEK_START) {
            // With Monday-first weeks, weekFirstDay-1 days are added. A Wednesday start gets
            // premonthDays-1 and premonthDays, and a Monday start gets none.
            for (int i = 0; i < weekFirstDay - 1; i++) {
                dayInMonth.add(new LocalDate(preMonth.getYear(), preMonth.getMonthOfYear(), premonthDays - (weekFirstDay - i - 2)));//无起始日周数
            }
        }

        // Every day of the month itself is added, from 1 to its length.
        for (int i = 0; i < nextMonthDays; i++) {
            dayInMonth.add(new LocalDate(month.getYear(), month.getMonthOfYear(), i + 1));
        }

        //距日历末尾填充
        //3.1.指定周首日周一（转换周数），后月显示到周日
        //3.2.最后一天为周日，不显示后一月日期
        if (DAY_OF_WEEK_START_TYPE == DAY_OF_WEEK_START) {
            // With Monday-first weeks, a month ending on Friday (5) gets the 1st and 2nd of the
            // next month; one ending on Sunday gets none.
            for (int i = 0; i < 7 - weekLastDay; i++) {
                dayInMonth.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1));
            }
        }
        //4.1.默认周首日
        //4.2.最后一天为周六(为6)，不显示后一月日期
        if (DAY_OF_WEEK_START_TYPE != DAY_OF_WEEK_START) {
            //最后一天为周日时按0计
            if (weekLastDay == 7) {
                // Sunday counts as 0 so that 6-0 adds six next-month days for Monday to Saturday.
                // A Saturday end (6) adds none.
                weekLastDay = 0;
            }
            for (int i = 0; i < 6 - weekLastDay; i++) {
                dayInMonth.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1));
            }
        }
        //5.月视图只显示4周时（28天）填充到5周(35天)
        if (dayInMonth.size() == 28) {
            // The total is 28 only when the month has exactly 28 days and no padding was added, so
            // days 1 to 7 of the next month form a fifth row.
            for (int i = 0; i < 7; i++) {
                dayInMonth.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1));
            }
        }
        //6.月视图只显示5周时（35天）填充到6周(42天)
        if (showOtherMonthDays && dayInMonth.size() == 35) {
            // This block runs only when other-month days are shown and the grid has five rows; it
            // appends a sixth row.
            int dayOffset = 0;
            int lastDayOfMonth = dayInMonth.get(dayInMonth.size() - 1).getDayOfMonth();
            //6.1.最后一天为月末
            if (lastDayOfMonth == nextMonthDays) {
                // When the last cell is the month's own last day, no next-month days exist yet, so
                // the new row starts at 1.
                for (int i = 0; i < 7; i++) {
                    dayInMonth.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1));
                }
            } else {
                //6.2.最后一天为非月末
                for (int i = 0; i < 7; i++) {
                    // Otherwise the row continues from the last next-month day shown; a grid
                    // ending on the 3rd gets the 4th to the 10th.
                    dayInMonth.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), lastDayOfMonth + dayOffset + 1));
                    dayOffset++;
                }
            }
        }
        return dayInMonth;
    }

    public static LocalDate startOfWeekMonday(LocalDate date) {
        // The minimum day of a Joda week is Monday, so this returns the Monday of the same week; a
        // Monday is returned as is.
        return date.dayOfWeek().withMinimumValue();
    }

    /**
     * 周视图使用的数据构造: 从周首日起的7天
     */
    public static List<LocalDate> buildWeekDays(LocalDate date, int DAY_OF_WEEK_START_TYPE) {
        List<LocalDate> days = new ArrayList<>();

        //周首日转换：等于DAY_OF_WEEK_START时以周一为周首日，否则以周日为周首日
        LocalDate dayStart = DAY_OF_WEEK_START_TYPE == DAY_OF_WEEK_START? startOfWeekMonday(date) : startOfWeekSunday(date);

        // The days are seven consecutive dates starting at the chosen week start.
        for(int i =0;i<7;i++){
            days.add(dayStart.plusDays(i));
        }

        return days;
    }

    public static List<String> getHolidayList() {
        // The HolidayTable list reference itself is returned, not a copy.
        return HolidayTable.holidayList;
    }

    public static List<String> getWorkdayList() {
        return HolidayTable.workdayList;
    }

    public static boolean isSameMonth(LocalDate item, LocalDate date) {
        return item.getYear() == date.getYear() && item.getMonthOfYear() == date.getMonthOfYear();
    }

    public static boolean isPreviousMonth(LocalDate item, LocalDate date) {
        //上一个月份
        LocalDate minDate = date.plusMonths(-1);
        // Only month numbers are compared; the year of item is not checked.
        return item.getMonthOfYear() == minDate.getMonthOfYear();
    }

    public static boolean isNextMonth(LocalDate item, LocalDate date) {
        //下一个月份
        LocalDate minDate = date.plusMonths(1);
        return item.getMonthOfYear() == minDate.getMonthOfYear();
    }

    public static boolean isToday(LocalDate date) {
        // new LocalDate() is today in the default time zone.
        return new LocalDate().equals(date);
    }

    /**
     * 构造月视图单元的日期
     */
    public static CalendarDayInfo buildDayInfo(LocalDate day) {
        // For year 1900 the info is returned with none of its fields set here.
        CalendarDayInfo info = new CalendarDayInfo();

        final int year = day.getYear();
        final int month = day.getMonthOfYear();
        final int dayOfMonth = day.getDayOfMonth();

        //农历查询
        PlaybackSettings set = LunarCalendar.lunarOf(year,month,dayOfMonth);

        // The lunar lookup runs before this check, for every year.
        if (year != 1900) {

            info.lunar = set;

            info.date = day;

            //节假日、特殊日期
            //key
            String monthKey = month < 10 ? "0" + month : month + "";
            // The key is the two-digit month followed by the unpadded day: March 5 gives "035" and
            // December 25 gives "1225".
            String key = monthKey + dayOfMonth;
            info.festival = FestivalLookup.lookup(year, key);

            //是否假日
            info.holiday = HolidayTable.holidayOf(year,month,dayOfMonth);

            //阳历对应的农历节事信息
            info.lunarFestival = HolidayTable.lunarFestivalOf(set.monthsOfYear,set.dayOfMonth,set.years);
        }
        return info;
    }
}
