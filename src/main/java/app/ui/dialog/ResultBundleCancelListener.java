/*
 * Closes the information dialog and sends RESULT_CANCELED with the construction-time extras copied
 * into the result Intent. The receiver thus gets the same keys as on confirm with
 * ResultBundleListener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ResultBundleCancelListener implements View.OnClickListener{
    public final InformationDialogFragment owner;
    public final Bundle extras;

    public ResultBundleCancelListener(InformationDialogFragment owner, Bundle extras){
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void onClick(View v){
        owner.dismiss();
        Intent data = new Intent().putExtras(extras);
        owner.sendResult(Activity.RESULT_CANCELED, data);
    }
}
