/*
 * Common base for these dialogs: it gives every instance an empty argument Bundle, retains
 * instances across configuration changes, and routes results to the target fragment.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        super();
        // Lets the show() helpers write arguments with getArguments().put... without a null check.
        setArguments(new Bundle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRetainInstance(true);
    }

    public void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        // Without a target fragment the result is dropped.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }
}
