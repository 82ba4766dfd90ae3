/*
 * Stores an ad start date, stop date and server time offset in a private SharedPreferences file,
 * loading them once in the constructor and serving getters from the cached fields. Setters update
 * the field and commit the key synchronously, while clearDates drops both dates and empties the
 * file with apply().
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import org.androidannotations.annotations.EBean;

@EBean
public class AdSchedulePreferences {
    // Prefs
    private final SharedPreferences prefs;

    // Cache
    private Date startDate;
    private Date stopDate;
    private long serverTimeDelta;

    // Constructor
    public AdSchedulePreferences(Context context) {
        this.prefs = context.getSharedPreferences("ad", Context.MODE_PRIVATE);

        // Long.MIN_VALUE is the missing-key default and becomes null below, which lets
        // hasDateRange tell an unset date.
        long startMillis = this.prefs.getLong("start_date", Long.MIN_VALUE);
        long stopMillis = this.prefs.getLong("stop_date", Long.MIN_VALUE);

        // With the default of 0, getServerTime equals local time in seconds until a delta is
        // saved.
        this.serverTimeDelta = this.prefs.getLong("server_time_delta", 0);

        this.startDate = (startMillis != Long.MIN_VALUE) ? new Date(startMillis) : null;
        this.stopDate = (stopMillis != Long.MIN_VALUE) ? new Date(stopMillis) : null;
    }


    // Set start date
    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
        this.prefs.edit().putLong("start_date", startDate.getTime()).commit();
    }

    // Set stop date
    public final void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
        this.prefs.edit().putLong("stop_date", stopDate.getTime()).commit();
    }

    public final void setServerTimeDelta(long serverTimeDelta) {
        this.serverTimeDelta = serverTimeDelta;
        this.prefs.edit().putLong("server_time_delta", serverTimeDelta).commit();
    }

    // Get start date
    public final Date getStartDate() {
        return this.startDate;
    }

    // Get stop date
    public final Date getStopDate() {
        return this.stopDate;
    }

    public final long getServerTime() {
        // Local milliseconds are cut to whole seconds before the delta is added, so the delta is
        // in seconds: at 1,700,000,000,500 ms with a delta of 30 this returns 1,700,000,030.
        return System.currentTimeMillis() / 1000 + serverTimeDelta;
    }

    public final long getServerTimeDelta() {
        return serverTimeDelta;
    }

    // Clear
    public final void clearDates() {
        // Clear
        this.startDate = null;
        // serverTimeDelta keeps its value in memory, though an instance built after the file is
        // cleared loads 0.
        this.stopDate = null;

        // Reset preferences
        this.prefs.edit().clear().apply();
    }

    // Has date range
    public final boolean hasDateRange() {
        // True only when both ends are set; either one missing counts as no range.
        return (this.startDate != null) && (this.stopDate != null);
    }
}
