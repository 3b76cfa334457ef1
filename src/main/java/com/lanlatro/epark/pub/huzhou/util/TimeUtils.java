/*
 * Formats a duration given in whole minutes into Chinese hour, minute and day text for display.
 * The String variant parses its input first, and the int variant also breaks out days and
 * guarantees a non-empty result.
 */
package com.lanlatro.epark.pub.huzhou.util;

public class TimeUtils {
    //时间转换(以分为单位)
    public static String formateTimeHM(String time){
        String result = "";
        // Integer.parseInt throws NumberFormatException for null or non-numeric input; nothing
        // here catches it.
        int mm = Integer.parseInt(time);
        int minute = mm % 60; //分钟
        // Traced examples: 120 gives minute 0, so "2小时"; 125 gives "2小时5分"; 45 gives "45分". An
        // input of 0 takes this branch and yields "0小时".
        if(minute == 0){
            int hour = mm / 60; //小时
            result += hour+"小时";
        }else if(mm > 60){
            int hour = mm / 60; //小时
            result += hour+"小时"+minute+"分";
        }else {
            result += mm+"分";
        }

        return result;
    }

    public static String formateTimeDayHM(int mm){
        String result = "";
        // Example 1441: day 1, hour 0, minute 1, which gives "1天0小时1分钟". Example 1500: day 1, hour
        // 1, minute 0, which gives "1天1小时".
        int day = mm / (24*60);
        int hour = (mm - (day*24*60)) / 60;
        int minute = mm - (day*24*60) - (hour*60);

        String dd = "";
        String hh = "";
        String mmm = "";

        if(day == 0){
            dd = "";
        }else {
            dd = day+"天";
        }

        if(hour == 0){
            hh = "";
        }else {
            hh = hour+"小时";
        }

        if(minute == 0){
            mmm = "";
        }else {
            mmm = minute+"分钟";
        }

        // Once days are shown, a zero hour is written out explicitly as "0小时" so the day and
        // minute parts stay separated.
        if(day>0 && hour==0 && minute>0){
            result = dd+"0小时"+mmm;
        }else if(day>0 && hour==0 && minute==0){
            result = dd+"0小时0分钟";
        }else {
            result = dd+hh+mmm;
        }

        // Only an input of 0 leaves every part empty here, giving "0分钟".
        if(result.equals("")){
            result = "0分钟";
        }

        return result;
    }
}
