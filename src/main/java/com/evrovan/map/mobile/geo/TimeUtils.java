package com.evrovan.map.mobile.geo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats shared by the app: history times, log timestamps and file names, and the
 * commute hours that pick the home or work suggestion.
 */
public class TimeUtils {

	public static final String FULL_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	public static final String MILLIS_DASH_PATTERN = "yyyy-MM-dd-HH-mm-ss-SSS";

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

	/** Morning hours [start, end) in which the way to work is suggested. */
	private static final int WORK_START_HOUR = 6;
	private static final int WORK_END_HOUR = 10;
	/** Evening hours [start, end) in which the way home is suggested. */
	private static final int HOME_START_HOUR = 16;
	private static final int HOME_END_HOUR = 21;

	private static final long DAY_MILLIS = 24L * 3600 * 1000;

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatDate(long time) {
		return format(FULL_DATE_PATTERN, new Date(time));
	}

	/** Parses a time written by formatDate. */
	public static long parseFullDate(String text) throws ParseException {
		return new SimpleDateFormat(FULL_DATE_PATTERN, Locale.CHINA).parse(text).getTime();
	}

	public static String formatWithMillis(Date date) {
		return format(MILLIS_PATTERN, date);
	}

	public static String formatWithMillis(long time) {
		return formatWithMillis(new Date(time));
	}

	/** For file names: no spaces or colons. */
	public static String formatWithMillisDash(Date date) {
		return format(MILLIS_DASH_PATTERN, date);
	}

	/**
	 * Parses a time written by formatWithMillis (or formatDate). Text that is neither gives the
	 * epoch, so it counts as long ago.
	 */
	public static Date parseDate(String text) {
		if (text != null) {
			String[] patterns = {MILLIS_PATTERN, FULL_DATE_PATTERN};
			for (String pattern : patterns) {
				try {
					return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
				} catch (ParseException e) {
					// try the next pattern
				}
			}
		}
		return new Date(0);
	}

	public static String formatTime(SimpleDateFormat format, long time) {
		synchronized (format) {
			return format.format(new Date(time));
		}
	}

	/** A duration in milliseconds as hours and minutes, e.g. "1小时30分钟" or "45分钟". */
	public static String formatTime(int millis) {
		int minutes = Math.max(0, millis) / 60000;
		int hours = minutes / 60;
		minutes = minutes % 60;
		if (hours > 0) {
			return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
		}
		return minutes + "分钟";
	}

	public static String formatChineseDate(Long time) {
		return format("yyyy年M月d日", new Date(time));
	}

	/** Calendar days from 'from' to 'to' (negative when 'to' is earlier). */
	public static int daysBetween(Calendar to, Calendar from) {
		Calendar a = startOfDay(to);
		Calendar b = startOfDay(from);
		long diff = a.getTimeInMillis() - b.getTimeInMillis();
		return (int) Math.round(diff / (double) DAY_MILLIS);
	}

	public static long millisUntilTomorrow(long now) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		Calendar tomorrow = startOfDay(cal);
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		return tomorrow.getTimeInMillis() - now;
	}

	public static boolean isWeekend() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}

	public static boolean isInNavWorkTime() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= WORK_START_HOUR && hour < WORK_END_HOUR;
	}

	public static boolean isInNavHomeTime() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= HOME_START_HOUR && hour < HOME_END_HOUR;
	}

	private static Calendar startOfDay(Calendar c) {
		Calendar day = (Calendar) c.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}
}
