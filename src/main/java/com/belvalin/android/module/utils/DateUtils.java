/*
 * Formats and parses dates with fixed patterns in the default time zone and locale, and computes
 * spans between time strings. Each method builds its own SimpleDateFormat, so no formatter
 * instance is shared across calls or threads. parseDateTime turns a ParseException into 0, and
 * getMillisBetween inherits that behaviour, while parseDate lets the exception reach the caller.
 * getDecimalHours and getHoursSince catch any exception and return a zero result instead.
 */
package com.belvalin.android.module.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 描    述：时间的格式化类
 */

public class DateUtils {
    /**
     * 格式化时间（输出类似于 yyyy-MM-dd HH:mm:ss）
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 格式化日期（输出类似于 yyyy-MM-dd）
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date());
    }
    public static String getCurrentMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(new Date());
    }

    /**
     * 将字符串转成时间格式
     */
    public static Date parseDate(String date) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // An unparseable string throws ParseException to the caller rather than producing a
        // default.
        return simpleDateFormat.parse(date);
    }

    /**
     * 将字符串转成时间戳（毫秒）（输入格式 yyyy-MM-dd HH:mm:ss）
     */
    public static long parseDateTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 0 stays the result when parsing fails, which callers cannot tell apart from the epoch
        // instant itself.
        long time = 0;
        try {
            time = formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getFirstDayOfMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the current month and year are kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatter.format(calendar.getTime());
    }

    public static String getLastDayOfPreviousMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Day 0 is out of range, so the lenient Calendar rolls back to the last day of the
        // previous month. When the current month is January, this crosses into the prior year.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        return formatter.format(calendar.getTime());
    }

    //返回两个时间相差的毫秒数
    public static long getMillisBetween(String startTime,String endTime) {
        long start = DateUtils.parseDateTime(startTime);
        long end = DateUtils.parseDateTime(endTime);
        // Unparseable input counts as 0, so one bad string makes the result equal the other
        // value's epoch milliseconds, or its negation.
        return (end - start);
    }
    //返回小时的小数点
    public static String getDecimalHours(String startTime,String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "00:00";
        }
        // Both times parse onto the same base day, so the difference is only the clock gap. An end
        // earlier than the start gives a negative gap.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long diff = 0;
        try {
            Date d2 = simpleDateFormat.parse(endTime);
            Date d3 = simpleDateFormat.parse(startTime);
            diff = d2.getTime()-d3.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            // Example: 08:15 to 17:45 is 9 h 30 min, so 9 + 30 / 60.0 = 9.5, formatted as "9.5".
            // 22:00 to 06:00 gives hours -16 and minutes 0, formatted as "-16.0".
            double decimalHours = hours + minutes / 60.0;
            String dh = new DecimalFormat("0.0").format(decimalHours);
            return dh;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, and formats to "0.0".
        return new DecimalFormat("0.0").format(0L);
    }
    //返回小时
    public static long getHoursSince(String startTime,Date current) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "0000-00-00 00:00:00";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date d2 = simpleDateFormat.parse(startTime);
            diff = current.getTime()-d2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            // The result counts whole hours. A gap of 1 day 3 h 45 min yields 24 + 3 + 45 / 60 =
            // 27 under integer division.
            long decimalHours = days * 24 + hours + minutes / 60;
            return decimalHours;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
