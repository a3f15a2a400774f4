/*
 * Toggles whether the final bill field on the BBPS screen can be edited. The field's current
 * isClickable state decides which way it goes. Locking the field tints the edit icon with the
 * primary colour. Unlocking it tints the icon with the text colour, focuses the field and puts the
 * cursor at the end.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.v2s.r1v2.activities.BBPSActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

public final class BBPSEditToggleListener implements View.OnClickListener {
    public final BBPSActivity activity;

    public BBPSEditToggleListener(BBPSActivity bbpsActivity) {
        this.activity = bbpsActivity;
    }

    @Override
    public final void onClick(View view) {
        int selection;
        // Clickable, focusable and focusable-in-touch-mode are always set together, so isClickable
        // alone stands for the whole editable state.
        if (((TextInputEditText) activity.findViewById(R.id.etFinalBill)).isClickable()) {
            ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setClickable(false);
            ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusable(false);
            ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusableInTouchMode(false);
            ((AppCompatImageView) activity.findViewById(R.id.ivEdit)).setImageTintList(ExtKt.getPrimaryColorStateList());
            // Returning here keeps the unlock steps below from running straight after a lock.
            return;
        }
        ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setClickable(true);
        ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusable(true);
        ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusableInTouchMode(true);
        ((AppCompatImageView) activity.findViewById(R.id.ivEdit)).setImageTintList(ExtKt.getTextColorStateList());
        ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).requestFocus();
        EditText editText = (TextInputEditText) activity.findViewById(R.id.etFinalBill);
        Editable text = ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).getText();
        // getText can be null, and then the cursor goes to 0; for the text "250", the selection is
        // 3, just after the last digit.
        if (text != null) {
            selection = text.length();
        } else {
            selection = 0;
        }
        editText.setSelection(selection);
    }
}
