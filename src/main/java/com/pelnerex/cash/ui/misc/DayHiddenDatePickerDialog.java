/*
 * A month-and-year picker: a holo-light DatePickerDialog with Chinese confirm and cancel labels
 * and its day column hidden by reflection. Its title shows the year and month and is refreshed on
 * every date change.
 */
package com.pelnerex.cash.ui.misc;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.lang.reflect.Field;

public class DayHiddenDatePickerDialog extends DatePickerDialog {

    public DayHiddenDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
                                     int dayOfMonth) {
        super(context, DatePickerDialog.THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);
        // Passing the dialog itself as listener keeps DatePickerDialog's own button handling,
        // which reports the chosen date to callBack on confirm.
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        setTitle(year+"年"+(monthOfYear+1)+"月");
        // Runs after super has built the picker, since the reflection reads the picker instance
        // from the dialog.
        hideDayPicker(this);
    }

    /**
     * Looks for the picker and its day column by private field name. The picker is looked up on
     * DatePickerDialog, which declares it; when no name matches nothing is hidden. Only
     * IllegalAccessException is caught.
     */
    public static void hideDayPicker(DatePickerDialog datePickerDialog) {
        try {
            Field[] datePickerDialogFields = DatePickerDialog.class.getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField
                            .get(datePickerDialog);
                    // The day column is searched on the field's declared type, so a field of that
                    // name declared only on a subclass of it would not be found.
                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        if ("mDayPicker".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View)dayPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // The month argument counts from zero, so month 11 gives a title ending in "12月".
        setTitle(year+"年"+(month+1)+"月");
    }

}
