/*
 * Converts between date strings and Date values and does simple day arithmetic. Day-level work
 * uses the yyyy-MM-dd pattern through convertDate and convertDateStr, which addDay and diffOfDay
 * build on. The other methods format a compact timestamp or parse a date-time into epoch
 * milliseconds. Each call creates its own SimpleDateFormat.
 */
package com.belvatro.jf.sdk.push.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Time {

    private static final String FORMAT_TYPE_TIMESTAMP24 = "yyyyMMddHHmmss";

    /**
     * 在输入日期的基础上加上几天后的日期
     */
    public static String addDay(String dateStr, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertDate(dateStr));
        // Calendar rolls overflow into the next month or year, and negative days move backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return convertDateStr(calendar.getTime());
    }

    /**
     * 将字符串转换成时间
     */
    public static Date convertDate(String dateStr) {
        if (null == dateStr || dateStr.trim().length() == 0)
            return null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns null on failure instead of throwing.
        return format.parse(dateStr, new ParsePosition(0));
    }

    /**
     * 将时间转换为字符串
     */
    public static String convertDateStr(Date date) {
        if (null == date)
            return null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 计算日期天数差值
     * 
     * @param start
     *            开始日期
     * @param end
     *            结束日期
     * @return 结束日期与开始日期之间相差的天数
     */
    public static int diffOfDay(String start, String end) {
        // Dividing by 86400000 ms and rounding absorbs an hour lost or gained across a
        // daylight-saving change, so 47 or 49 hours still count as 2 days; the result is negative
        // when end precedes start.
        return (int) Math.round((convertDate(end).getTime() - convertDate(start).getTime()) / (1000.0 * 60 * 60 * 24));
    }

    public static String dateToStrDateTime24(Date date) {
        if (null == date)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TYPE_TIMESTAMP24);
        return format.format(date);
    }
    
    /**
     * 将时间字符串转换成绝对时刻(毫秒)
     * @param dateTime 日期时间（yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss）
     */
    public static long getTimeMillis(String dateTime) {
        long timeMillis = 0L;

        try {
            String sec = "";
            // A value of 16 characters or fewer, such as yyyy-MM-dd HH:mm, gets ":00" appended so
            // the single seconds pattern can parse it.
            if (dateTime.length() <= 16) {
                sec += dateTime + ":00";
            } else {
                sec = dateTime;
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(sec);
            timeMillis = date.getTime();
        } catch (ParseException e) {
            // On a parse failure the method returns 0.
            PushLog.error("@getTimeMillis", e.getMessage());
        }

        return timeMillis;
    }
}
