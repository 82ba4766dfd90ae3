/*
 * Shows a date picker dialog in the Holo light dialog theme with only the spinner fields, hiding
 * the calendar view, and passes the chosen date to the given listener.
 */
package com.melrodex.shots.ui.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

public final class CalendarlessDatePicker extends DatePickerDialog {

	public CalendarlessDatePicker(final Context context, final OnDateSetListener callBack, final int year, final int monthOfYear, final int dayOfMonth) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog), callBack, year, monthOfYear, dayOfMonth);
        getDatePicker().setCalendarViewShown(false);
    }
}
