/*
 * A check box with an icon left of its text, plus a listener type that receives the view and its
 * new checked state.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * A check box with a product icon left of its text.
 */
public class ProductCheckBox extends CheckBox {

    /**
     * Told the view whose checked state changed.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(View view, boolean isChecked);
    }

    public ProductCheckBox(Context context) {
        super(context);
    }

    public void setProductIcon(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Adapts the listener to CheckBox's own and replaces any listener set before. The listener
        // must not be null, since the method reference dereferences it at once.
        super.setOnCheckedChangeListener(listener::onCheckedChanged);
    }
}
