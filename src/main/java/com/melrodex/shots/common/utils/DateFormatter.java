/*
 * Turns server timestamps, given in seconds, into short display strings: elapsed-age labels with
 * localized unit suffixes, clock times, relative day names and day-separator labels. Methods that
 * take a server timestamp convert it to device milliseconds by subtracting
 * settings.getServerTimeDelta() and multiplying by 1000; formatElapsed instead moves the device
 * clock forward by that delta. formatDate, formatDayIfChanged and formatDayLabel write into the
 * shared nowCalendar, targetCalendar and otherCalendar fields. Those fields, langUtils and
 * settings are assigned from outside, by DateFormatterSingleton.getInstance, and must be set
 * before any instance method runs.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.util.LangUtils;
import com.shots.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EBean;

@EBean
public class DateFormatter {

    /**
     * Both patterns are fixed at class load with the JVM default locale, not langUtils' locale: a
     * month/day/two-digit-year date and a 12-hour clock time with an AM/PM marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yy", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

    private static final long MINUTE_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);
    private static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long WEEK_IN_SECONDS = TimeUnit.DAYS.toSeconds(7);
    /**
     * Leap days are ignored: 365 × 86,400 = 31,536,000 seconds.
     */
    private static final long YEAR_IN_SECONDS = 365 * DAY_IN_SECONDS;

    LangUtils langUtils;
    private Context context;
    AdSchedulePreferences settings;

    Calendar nowCalendar;
    Calendar targetCalendar;
    Calendar otherCalendar;

    public DateFormatter(Context context) {
        this.context = context;
    }

    /**
     * Both arguments are in seconds. Each unit is truncated, so an age of 90 seconds gives
     * TimeUnit.SECONDS.toMinutes(90) = 1, followed by the minutes string.
     */
    public final String formatElapsed(long timestamp, long stopThreshold) {
        if (timestamp == 0) {
            return "-";
        }

        // Server-clock seconds: device seconds plus the stored delta.
        long now = System.currentTimeMillis() / 1000 + settings.getServerTimeDelta();
        long secondsAgo = now - timestamp;
        // The threshold is tested first, so a stopThreshold of 0 or less yields "" for every age.
        // A future timestamp gives a negative secondsAgo, which lands in the seconds branch.
        if (secondsAgo >= stopThreshold) {
            return "";
        } else if (secondsAgo < MINUTE_IN_SECONDS) {
            return String.valueOf(secondsAgo) + context.getResources().getString(R.string.seconds);
        } else if (secondsAgo < HOUR_IN_SECONDS) {
            return String.valueOf(TimeUnit.SECONDS.toMinutes(secondsAgo)) + context.getResources().getString(R.string.minutes);
        } else if (secondsAgo < DAY_IN_SECONDS) {
            return String.valueOf(TimeUnit.SECONDS.toHours(secondsAgo)) + context.getResources().getString(R.string.hours);
        } else if (secondsAgo < WEEK_IN_SECONDS) {
            return String.valueOf(TimeUnit.SECONDS.toDays(secondsAgo)) + context.getResources().getString(R.string.days);
        } else {
            // These locals shadow the shared calendar fields, so this branch leaves that state
            // alone. Example: for an age of 8 days that crosses a month boundary, weeksAgo = 1 and
            // monthsDiff = 1; months need weeksAgo > 4, so the result is 1 week.
            Calendar otherCalendar = new GregorianCalendar();
            otherCalendar.setTime(new Date(timestamp * 1000));
            Calendar nowCalendar = new GregorianCalendar();
            nowCalendar.setTime(new Date(now * 1000));
            int yearsDiff = nowCalendar.get(Calendar.YEAR) - otherCalendar.get(Calendar.YEAR);
            int monthsDiff = yearsDiff * 12 + nowCalendar.get(Calendar.MONTH) - otherCalendar.get(Calendar.MONTH);
            long weeksAgo = TimeUnit.SECONDS.toDays(secondsAgo) / 7;
            return secondsAgo < YEAR_IN_SECONDS
                   ? monthsDiff > 0 && weeksAgo > 4
                     ? String.valueOf(monthsDiff) + context.getResources().getString(R.string.months)
                     : String.valueOf(weeksAgo) + context.getResources().getString(R.string.weeks)
                   : String.valueOf(yearsDiff) + context.getResources().getString(R.string.years);
        }

    }

    /**
     * With Long.MAX_VALUE as the threshold, the empty-string branch can never be taken.
     */
    public final String formatElapsedUnlimited(long timestamp) {
        return formatElapsed(timestamp, Long.MAX_VALUE);
    }

    /**
     * Example: timestamp 1000 with a delta of 5 gives (1000 − 5) × 1000 = 995,000 ms.
     */
    private long toDeviceMillis(long timestamp) {
        return (timestamp - settings.getServerTimeDelta()) * 1000;
    }

    /**
     * The difference is formatted as a wall-clock time. A 90-second gap therefore shows the local
     * time 90 seconds after the epoch in the device time zone.
     */
    public static String formatTimestampDifference(long to, long from) {
        return formatTime((to - from) * 1000);
    }

    private static String formatTime(long timestamp) {
        return timeFormat.format(new Date(timestamp));
    }

    /**
     * Day comparisons happen only inside the same calendar year, so a target on the last day of
     * the previous year falls through to the numeric date. A future date in the same year gives a
     * negative difference below 7 and shows a weekday name.
     */
    public final String formatDate(long timestamp) {
        timestamp = toDeviceMillis(timestamp);

        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        targetCalendar.setTimeInMillis(timestamp);

        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        if (nowYear == targetYear) {
            if (nowDay == targetDay) {
                return formatTime(timestamp);
            } else if (nowDay - targetDay == 1) {
                return context.getResources().getString(R.string.yesterday);
            } else if (nowDay - targetDay < 7) {
                return targetCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, langUtils.getLocale());
            }
        }

        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Returns "" when both timestamps fall on the same device-local day. A previousTimestamp of 0
     * or less means there is nothing to compare with, so a label is always produced.
     */
    public final String formatDayIfChanged(long newTimestamp, long previousTimestamp) {
        String result = "";
        newTimestamp = toDeviceMillis(newTimestamp);
        targetCalendar.setTimeInMillis(newTimestamp);

        if (previousTimestamp > 0) {
            previousTimestamp = toDeviceMillis(previousTimestamp);
            otherCalendar.setTimeInMillis(previousTimestamp);
            boolean sameDay = targetCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) && targetCalendar.get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR);
            if (!sameDay) {
                result = formatDayLabel(targetCalendar);
            }
        } else {
            result = formatDayLabel(targetCalendar);
        }

        return result;
    }

    /**
     * Called with targetCalendar, and it overwrites only nowCalendar. Older dates get the short
     * weekday, short month and day of month, and the year is appended only when it differs from
     * the current one.
     */
    private String formatDayLabel(Calendar calendar) {
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int targetYear = calendar.get(Calendar.YEAR);
        int targetDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (nowYear == targetYear) {
            if (nowDay == targetDay) {
                return context.getResources().getString(R.string.today);
            } else if (nowDay - targetDay == 1) {
                return context.getResources().getString(R.string.yesterday);
            } else if (nowDay - targetDay < 7) {
                return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, langUtils.getLocale());
            }
        }

        String result = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, langUtils.getLocale())
                        + ", "
                        + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, langUtils.getLocale())
                        + " "
                        + calendar.get(Calendar.DAY_OF_MONTH);
        if (nowYear != targetYear) {
            result += " " + calendar.get(Calendar.YEAR);
        }
        return result;
    }
}
