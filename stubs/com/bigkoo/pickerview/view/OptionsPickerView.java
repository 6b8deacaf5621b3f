// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one wheel per option list
// (independent lists, as setNPicker gives them); OK returns the chosen rows to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?>[] lists = new List<?>[0];
    private int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        lists = options3 != null ? new List<?>[]{options1, options2, options3}
                : options2 != null ? new List<?>[]{options1, options2} : new List<?>[]{options1};
    }

    public void setSelectOptions(int option1, int option2) {
        selected = new int[]{option1, option2, 0};
    }

    /**
     * Shows a plain AlertDialog of platform NumberPickers, where the library shows its own wheel
     * views in a panel at the bottom of the screen.
     */
    public void show() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker[] wheels = new NumberPicker[lists.length];
        for (int i = 0; i < lists.length; i++) {
            String[] names = new String[lists[i].size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(lists[i].get(j));
            }
            wheels[i] = new NumberPicker(context);
            wheels[i].setDisplayedValues(names);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(names.length - 1);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setValue(selected[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] rows = new int[3];
                        for (int i = 0; i < wheels.length; i++) {
                            rows[i] = wheels[i].getValue();
                        }
                        listener.onOptionsSelect(rows[0], rows[1], rows[2], null);
                    }
                })
                .show();
    }
}
