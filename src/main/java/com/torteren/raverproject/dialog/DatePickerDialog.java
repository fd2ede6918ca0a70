/*
 * Builds a dialog with three NumberPicker wheels for year, month and day, placed under a 取消/确定
 * button row and anchored to the bottom of the screen. The Builder collects the starting
 * selections and the upper limits, and create() wires them into the wheels; the private
 * constructor leaves the Builder as the only way to get a dialog. One shared value-change listener
 * on the year and month wheels works out the month and day ceilings again whenever either wheel
 * moves, so the day wheel matches the chosen month's length and never passes the maximum date.
 * Each button dismisses the dialog first and then calls the listener, if one is set.
 */
package com.torteren.raverproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A year / month / day picker dialog. The selections are given as indexes from the first year,
 * month and day (year 1, January, day 1); nothing after the maximum date can be picked. "确定"
 * hands {year, month, day} to the listener.
 */
public class DatePickerDialog extends Dialog {
    /** Told the picked date ({year, month, day}, month from 1) or that the dialog was cancelled. */
    public interface OnDateSelectedListener {
        /**
         * Receives a new three-element array on each 确定 click, read from the wheels at the moment
         * of the click.
         */
        void onDateSelected(int[] date);

        /**
         * Only the 取消 button calls this; dismissing the dialog another way, such as with the back
         * key, calls neither method.
         */
        void onCancel();
    }

    /**
     * Private, so the Builder is the only way to get an instance that has content.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear, selectMonth, selectDay;
        /**
         * The year limit is the current year when the Builder is made, and the month and day
         * limits bind nothing by default. The wheel listener reads these fields on every change,
         * so setters called after create() still move the live limits.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR), maxMonth = 12, maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * An index, not a year: create() shows index + 1, clamped into 1900..maxYear. So index 0
         * shows 1900, and index 2023 shows 2024 when maxYear is 2024.
         */
        public Builder setSelectYear(int index) {
            selectYear = index;
            return this;
        }

        /**
         * Counts from 0, so index 2 selects March; any index outside 0..11 is clamped into 1..12.
         */
        public Builder setSelectMonth(int index) {
            selectMonth = index;
            return this;
        }

        public Builder setSelectDay(int index) {
            selectDay = index;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /**
         * Applies only while the year wheel is at maxYear; in any other year all twelve months can
         * be picked.
         */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        /**
         * Applies only when both the year and the month are at their maximum, and even then the
         * day never goes above that month's real length.
         */
        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            // Each wheel gets its full range first; the limit call below narrows the month and day
            // wheels.
            final NumberPicker year = picker(1900, maxYear, selectYear + 1);
            final NumberPicker month = picker(1, 12, selectMonth + 1);
            final NumberPicker day = picker(1, 31, selectDay + 1);
            NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    boolean lastYear = year.getValue() == maxYear;
                    // The month ceiling is set before month.getValue() is read, because lowering
                    // the maximum pulls a larger current value down. Reading the month first would
                    // size the day wheel for a month that is no longer selected.
                    month.setMaxValue(lastYear ? maxMonth : 12);
                    Calendar c = Calendar.getInstance();
                    // Day 1 keeps the calendar from rolling over: carrying a day of 31 into
                    // February would turn the date into March.
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    // For example, month 2 of 2024 gives 29 and month 2 of 2023 gives 28.
                    int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // With maxYear 2024, maxMonth 3 and maxDay 15, March 2024 gives min(31, 15) =
                    // 15; every other month gets its full length.
                    day.setMaxValue(lastYear && month.getValue() == maxMonth ? Math.min(days, maxDay) : days);
                }
            };
            // The day wheel gets no listener, because its value never changes the other ceilings.
            year.setOnValueChangedListener(limit);
            month.setOnValueChangedListener(limit);
            // Applies the limits once to the starting selections, which would otherwise stay
            // unchecked until a wheel moves; the arguments are ignored.
            limit.onValueChange(year, 0, 0);
            LinearLayout pickers = new LinearLayout(context);
            // A width of zero with weight 1 splits the row into three equal parts.
            pickers.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            TextView cancel = button("取消"), ok = button("确定");
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            });
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                // The month comes straight from the 1..12 wheel, so no index conversion is needed;
                // March 5, 2024 gives {2024, 3, 5}.
                if (listener != null) listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
            });
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Added first, so the 取消/确定 row sits above the wheels.
            root.addView(buttons);
            root.addView(pickers);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // Clamps the requested value into the range: 0 with a minimum of 1 gives 1, and 13
            // with a maximum of 12 gives 12.
            picker.setValue(Math.max(min, Math.min(max, value)));
            // The wheel stops at its ends instead of wrapping, so scrolling past December does not
            // jump to January.
            picker.setWrapSelectorWheel(false);
            return picker;
        }

        private TextView button(String text) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            // Converts 14 dp to pixels: a density of 3.0 gives 42 px, and the int cast drops any
            // fraction.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            return button;
        }
    }
}
