/*
 * Builds its own children in code: a row of LENGTH equal boxes and, over them, a match-parent
 * numeric EditText with transparent text and no cursor. Taps therefore land on the field while the
 * user sees only the boxes. Each text change is copied character by character into the boxes and
 * then reported to the listener. The field's text is the only state, and clearShuruKuan empties
 * it, which runs the same watcher and blanks every box.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code input: four boxes showing the digits typed into a transparent field laid over
 * them. The listener hears of every change and gets the code once all four digits are in.
 */
public class PhoneCodeView extends FrameLayout {
    public static final int LENGTH = 4;

    /** onSucess gets the whole code; onInput is called on every change. */
    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private OnInputListener listener;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are dp turned into pixels with this factor; at density 3, for example, a box
        // is 168 px tall with 24 px side margins.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.setTextColor(Color.WHITE);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) dp, Color.parseColor("#8367F1"));
            border.setCornerRadius(6 * dp);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row's width evenly among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (56 * dp), 1);
            lp.setMargins((int) (8 * dp), 0, (int) (8 * dp), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops a fifth digit, so a text length equal to LENGTH marks a full
        // code.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Position i shows the i-th typed digit or is blanked; after typing "12" the
                    // boxes read 1, 2, empty, empty.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes update even with no listener. onInput fires on every change, deletions
                // and clearing included, and onSucess only once all four digits are present.
                if (listener == null) return;
                listener.onInput();
                if (s.length() == LENGTH) listener.onSucess(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Empties the input for a new code. */
    public void clearShuruKuan() {
        input.setText("");
    }
}
