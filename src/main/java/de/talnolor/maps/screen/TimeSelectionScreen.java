/*
 * Builds a vertical stack of a date picker, a time picker and a confirm button, all seeded from
 * the starting time in the device's time zone. On confirm, the picked date and minute overwrite
 * that same calendar. The result goes to the listener with the unchanged arrival flag, and
 * navigation then returns to the previous screen. The children stay in that order, and code that
 * reads the layout by child index depends on it.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import de.talnolor.app.AppController;
import de.talnolor.common.R;
import de.talnolor.data.DateTime;
import de.talnolor.framework.Screen;
import de.talnolor.main.OnTimeSetListener;

import java.util.Calendar;

/**
 * Date and time pickers that start at the given time. The confirm button hands the picked time to
 * the listener and shows the screen this one was opened from.
 */
public class TimeSelectionScreen extends Screen {

    private final AppController app;

    private final Screen previous;

    private final OnTimeSetListener listener;

    private final DateTime time;

    private final boolean arrival;

    public TimeSelectionScreen(AppController app, Screen previous, OnTimeSetListener listener, DateTime time, boolean arrival) {
        this.app = app;
        this.previous = previous;
        this.listener = listener;
        this.time = time;
        this.arrival = arrival;
    }

    @Override
    public View createView(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.getTimestamp());
        DatePicker datePicker = new DatePicker(context);
        // Calendar months and DatePicker months both count from 0, so the month passes through
        // unchanged; December is 11 in both.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(context);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        Button confirm = new Button(context);
        confirm.setText(R.string.haf_time_confirm);
        confirm.setOnClickListener(v -> {
            // Seconds are reset to 0 here, and the picked fields overwrite the calendar that
            // seeded the pickers.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            listener.setTime(new DateTime(calendar.getTimeInMillis()), arrival);
            // With no previous screen, the time is still handed to the listener, but this screen
            // stays shown.
            if (previous != null) {
                app.getScreenNavigation().showScreen(previous);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(confirm);
        return layout;
    }
}
