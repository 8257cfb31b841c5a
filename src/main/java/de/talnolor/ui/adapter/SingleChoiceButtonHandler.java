/*
 * Wires a ComplexButton to a single-choice dialog. The name and value arrays are read once from
 * resources and paired by index, so both must be the same length. Subclasses supply and store the
 * current value through the two abstract methods.
 */
package de.talnolor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import de.talnolor.ui.view.ComplexButton;

/**
 * A click on the button offers the names as a single choice, checked at the current value. A choice
 * stores the value of the same index and shows its name as the button's summary.
 */
public abstract class SingleChoiceButtonHandler implements View.OnClickListener {

    private final Context context;

    private final ComplexButton button;

    private final String[] names;

    private final int[] values;

    private final int titleRes;

    protected SingleChoiceButtonHandler(Context context, ComplexButton button, int namesRes, int valuesRes, int titleRes) {
        this.context = context;
        this.button = button;
        this.names = context.getResources().getStringArray(namesRes);
        this.values = context.getResources().getIntArray(valuesRes);
        this.titleRes = titleRes;
        // Registering here means the handler takes over the button's click listener as soon as it
        // is constructed.
        button.setOnClickListener(this);
    }

    protected abstract int getSelectedValue();

    protected abstract void setSelectedValue(int value);

    @Override
    public void onClick(View v) {
        // A value of -1 leaves no item checked when the current value is not among the values; the
        // loop has no break, so if a value repeats, the last index wins.
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == getSelectedValue()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context).setTitle(titleRes).setSingleChoiceItems(names, checked, (dialog, which) -> {
            setSelectedValue(values[which]);
            button.setSummaryText(names[which]);
            dialog.dismiss();
        }).show();
    }
}
