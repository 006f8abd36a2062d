/*
 * Works with a bus timetable as epoch milliseconds on today's date. getSortedArriveTimes turns its
 * HH:mm strings into ascending times, and getPosition counts how many of those times have already
 * passed.
 */
package me.bravorix.util;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import me.bravorix.model.Bus;

public class BusUtils {

	public static int getPosition(long[] arriveTimes){
		long currentTime = System.currentTimeMillis();
		
		// Returns i+1 at the last time not after now. For 9:00, 10:00 and 11:00, it returns 2 at
		// 10:30 and 3 at 12:00, and before 9:00 the loop falls through to 0. The input must be
		// sorted.
		for (int i=0;i<arriveTimes.length;i++){
			if (currentTime >= arriveTimes[i]){
				if ((i+1) == arriveTimes.length){
					return i+1;
				}else if (currentTime < arriveTimes[i+1]){
					return i+1;
				}
			}
		}
		
		return 0;
	}
	
	public static long[] getSortedArriveTimes(Bus bus){
		String[] arriveTimeDatas = bus.getArriveTimes();		
		long[] arriveTimes = new long[arriveTimeDatas.length];
		
		for (int i=0;i<arriveTimeDatas.length;i++){
			// Only hours and minutes are parsed; each time is placed on today's date, at the start of
			// its minute (no seconds, no milliseconds).
			DateFormat formatter = new SimpleDateFormat("HH:mm");
			long arriveTime = 0;
			
			try {
				Time currentTime = new Time(System.currentTimeMillis());
				Date d = formatter.parse(arriveTimeDatas[i]);
				
				currentTime.setHours(d.getHours());
				currentTime.setMinutes(d.getMinutes());
				currentTime.setSeconds(0);
				arriveTime = currentTime.getTime() / 1000 * 1000;
			} catch (ParseException e) { }
			arriveTimes[i] = arriveTime;
		}
		
		Arrays.sort(arriveTimes);
		
		return arriveTimes;
	}
}
