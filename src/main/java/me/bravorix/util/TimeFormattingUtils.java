/*
 * Formats timestamps and calendar dates into display strings, taking patterns and weekday names
 * from resources; a null timestamp gives an empty string.
 */
package me.bravorix.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.bravorix.R;

public class TimeFormattingUtils {

    public static String getString(Context context, 
                                             Timestamp timeStamp, 
                                             String format) 
    {
        String s = "";
        if(timeStamp != null) {
            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            s = sdf.format(timeStamp);
        }

        return s;
    }
    
    public static String getMonthDateString(Context context,
                                                Timestamp timeStamp) 
    {
        return getString(context, 
            timeStamp, 
            context.getResources().getString(R.string.month_date));
    }
    
    public static String getMonthSlashDateString(Context context,
                                                    Calendar calendar) 
    {
        final String[] days = context.getResources().getStringArray(R.array.days);

        // MONTH is zero-based and DAY_OF_WEEK runs from 1 for Sunday to 7, so the days array needs
        // seven names starting from Sunday. For example, MONTH 2, DAY_OF_MONTH 5 and DAY_OF_WEEK 3
        // give 3/5 followed by a space and days[2].
        return (calendar.get(Calendar.MONTH) + 1) + "/" + 
                calendar.get(Calendar.DAY_OF_MONTH) + " " + 
                days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
