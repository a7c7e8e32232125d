/*
 * Date helpers for whole calendar days between two dates and fixed-pattern formatting, all in the
 * device's default time zone.
 */
package com.fenrebex.curtain.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * date1 到 date2 相差的自然天数，date2 在后为正
     */
    public static int getDifferentDays(Date date1, Date date2) {
        // Both dates are moved to local midnight before subtracting, and the millisecond gap is
        // rounded to days, so a 23- or 25-hour daylight-saving day still counts as one; 23:59 on
        // one day to 00:01 on the next gives 1.
        return (int) Math.round((startOfDay(date2) - startOfDay(date1)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 日期转为 yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 服务器时间 yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm，无法解析时原样返回
     */
    public static String timeChange(String time) {
        try {
            // parse reads the leading "yyyy-MM-dd HH:mm:ss" part, and the output drops only the
            // seconds, so "... 08:30:15" becomes "... 08:30".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
