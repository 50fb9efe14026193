/*
 * Closes the information dialog and sends RESULT_OK with the Bundle given at construction as the
 * Intent's extras. ResultBundleCancelListener does the same with RESULT_CANCELED.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ResultBundleListener implements View.OnClickListener{
    public final InformationDialogFragment owner;
    public final Bundle extras;

    public ResultBundleListener(InformationDialogFragment owner, Bundle extras){
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void onClick(View v){
        owner.dismiss();
        Intent data = new Intent().putExtras(extras);
        owner.sendResult(Activity.RESULT_OK, data);
    }
}
