/*
 * Handles the ringtone picker's confirm click: it dismisses the picker, then sends RESULT_OK with
 * the selected item's second value under the "result" extra. Nothing is sent when no position is
 * selected or that value is null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.trinket.list.RingtoneAdapter;

public final class ResultClickListener implements View.OnClickListener {

    public final RingtonePickerDialog owner;

    public ResultClickListener(RingtonePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.dismiss();
        RingtoneAdapter adapter = owner.adapter;
        String selectedItemValue = null;
        if (adapter.selectedPosition != null) {
            selectedItemValue = adapter.items.get(
                    adapter.selectedPosition).second;
        }
        if (selectedItemValue != null) {
            owner.sendResult(Activity.RESULT_OK, new Intent()
                    .putExtra("result", selectedItemValue));
        }
    }

}
