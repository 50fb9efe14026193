/*
 * Confirms the single-choice dialog by dismissing it and, when the adapter has a selection,
 * returning its position as the "result" extra.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Подтверждает сделанный выбор
 */
public final class ResultOnClickListener implements View.OnClickListener {

    public final SingleChoiceDialog fragment;

    public ResultOnClickListener(SingleChoiceDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.dismiss();

        int position = fragment.adapter.selectedPosition;

        // A negative position means nothing was picked, so no result is sent.
        if (position >= 0) {

            fragment.sendResult(Activity.RESULT_OK, new Intent().putExtra("result", position));
        }
    }
}
