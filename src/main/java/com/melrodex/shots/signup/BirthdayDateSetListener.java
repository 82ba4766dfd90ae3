/*
 * Handles a birthday picked in the date dialog: stores it on the form's signup data, shows it in
 * the device's date format, marks the birthday field green and valid, then asks the form whether
 * the create button can appear.
 */
package com.melrodex.shots.signup;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.melrodex.shots.common.utils.ValidationUtils.Status;
import com.shots.android.R;

import java.util.Calendar;
import java.util.Date;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
    private SignupForm activity;
    BirthdayDateSetListener(SignupForm signupForm) { activity = signupForm; }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // Starts from the current time, so only year, month (zero-based, as the picker gives it)
        // and day are replaced and the clock part stays as now.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Date date = cal.getTime();
        activity.signupData.setBirthday(date);
        String formattedSelectedDate = DateFormat.getDateFormat(activity).format(date);
        activity.birthdayField.setText(formattedSelectedDate);
        activity.birthdayStatus = Status.Success;
        int color = activity.getResources().getColor(R.color.green_verified);
        activity.birthdayField.setTextColor(color);
        activity.birthdayStatusIcon.setColorFilter(color);
        activity.updateSubmitButton();
    }
}
