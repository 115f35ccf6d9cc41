/*
 * Formats dates and millisecond timestamps into fixed text patterns, creating a new
 * SimpleDateFormat on each call, which uses the default locale and time zone.
 */
package com.privifen.ldx.tool;

import android.content.Context;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormat {
    private long mTimeStamp;
    private Context mContext;


    public TimeFormat(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }
    /**
     * type is a SimpleDateFormat pattern; an invalid pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static String format(Date date,String type){
        SimpleDateFormat sdf=new SimpleDateFormat(type);
        return sdf.format(date);
    }
    /**
     * times is epoch milliseconds, which format accepts as a Number; a null value makes format
     * throw IllegalArgumentException.
     */
    public static String getTransUtils(Long times){
        SimpleDateFormat formatTransUtils=new SimpleDateFormat("yyyy-MM-dd");
        return formatTransUtils.format(times);
    }

    /**
     * Returns year and month joined by a hyphen, not the year alone.
     */
    public static String getYear(Long times){
        SimpleDateFormat formatTransUtils=new SimpleDateFormat("yyyy-MM");
        return formatTransUtils.format(times);
    }

    /**
     * Yields a zero-padded two-digit month such as 03.
     */
    public static String getMonth(Long times){
        SimpleDateFormat formatTransUtils=new SimpleDateFormat("MM");
        return formatTransUtils.format(times);
    }

    public static String getVideoTimeUtils(Long times){
        SimpleDateFormat formatTransUtils=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatTransUtils.format(times);
    }
}
