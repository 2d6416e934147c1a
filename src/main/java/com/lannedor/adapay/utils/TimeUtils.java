/*
 * Formats the current time in the app's fixed patterns and builds [start, end] day ranges as
 * yyyy-MM-dd strings for today, yesterday, this and last week, and this and last month. Each range
 * starts from today(), the current local date at midnight, then shifts that Calendar; IsToday and
 * IsYesterday parse a timestamp and compare its midnight with today's.
 */
package com.lannedor.adapay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * A new SimpleDateFormat per call, since instances keep mutable parsing state and must not be
     * shared between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyyMMddHHmmss（请求时间）
     */
    public static String getStringToday() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 当前日期 yyyyMMdd
     */
    public static String getDateShort() {
        return format("yyyyMMdd", new Date());
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return format(DAY, new Date());
    }

    /**
     * Midnight of the current day in the default time zone; clearing the time fields keeps day
     * arithmetic and millisecond comparisons from depending on the current hour.
     */
    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Always two entries, start then end, even when both are the same day.
     */
    private static List<String> range(Calendar start, Calendar end) {
        List<String> list = new ArrayList<>();
        list.add(format(DAY, start.getTime()));
        list.add(format(DAY, end.getTime()));
        return list;
    }

    /**
     * 今天 [开始日期, 结束日期]，yyyy-MM-dd
     */
    public static List<String> getTodayRange() {
        return range(today(), today());
    }

    /**
     * 昨天
     */
    public static List<String> getYesterdayRange() {
        Calendar day = today();
        // Calendar.add rolls across months and years, so on the first of a month this gives the
        // last day of the month before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        return range(day, day);
    }

    /**
     * 本周（周一到今天）
     */
    public static List<String> getCurrentWeekRangeNoTime() {
        Calendar start = today();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so (d+5)%7 counts days since Monday: Monday
        // 2→0, Wednesday 4→2, Sunday 1→6, which makes Sunday the last day of the week.
        int offset = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        start.add(Calendar.DAY_OF_MONTH, -offset);
        return range(start, today());
    }

    /**
     * 上周（周一到周日）
     */
    public static List<String> getLastWeekRange() {
        Calendar start = today();
        int offset = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Seven more days back lands on the previous Monday; on a Wednesday that is 2+7=9 days
        // back, and the end six days later is the previous Sunday.
        start.add(Calendar.DAY_OF_MONTH, -offset - 7);
        // Cloned because add mutates the Calendar; adding to start itself would move the range's
        // first day.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return range(start, end);
    }

    /**
     * 本月（1号到今天）
     */
    public static List<String> getCurrentMonthRange() {
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        return range(start, today());
    }

    /**
     * 上月（1号到月底）
     */
    public static List<String> getLastMonthRange() {
        Calendar start = today();
        // Setting day 1 first makes start the first of the previous month; end then takes that
        // month's real length from getActualMaximum, e.g. 29 for a leap-year February.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    /**
     * 是否今天，time为yyyy-MM-dd HH:mm:ss
     */
    public static boolean IsToday(String time) throws ParseException {
        // ParseException propagates when time doesn't match yyyy-MM-dd HH:mm:ss.
        return daysAgo(time) == 0;
    }

    /**
     * 是否昨天，time为yyyy-MM-dd HH:mm:ss
     */
    public static boolean IsYesterday(String time) throws ParseException {
        return daysAgo(time) == 1;
    }

    /**
     * Returns 0 for today, 1 for yesterday and -1 for any other day, earlier or later; the time of
     * day is cleared first, so any moment within a day counts as that day.
     */
    private static int daysAgo(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = today();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Compared in milliseconds at midnight, which only works because both sides were truncated
        // the same way, by the set calls above and by today().
        if (day.getTimeInMillis() == today().getTimeInMillis()) {
            return 0;
        } else if (day.getTimeInMillis() == yesterday.getTimeInMillis()) {
            return 1;
        }
        return -1;
    }
}
