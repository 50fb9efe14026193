/*
 * Asks for one line of text. show() and showWithExtras() dismiss any instance under the class's
 * simple name, store title and initialValue (plus caller extras) as arguments, and set the caller
 * as target. onAttach reads saveEmpty back from the arguments. onCreateDialog reads the input
 * type, initial text and title, and onStart posts a focus-and-tap runnable to the input.
 * updateOkButton recomputes whether OK is enabled, and TextInputEditorActionListener lets the
 * keyboard trigger it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.util.InputUtils;

import app.databinding.InputDialogBaseBinding;
import app.input.FocusAndTapRunnable;

import ru.ixtenix.oleg.gsm.trinket.R;

public class TextInputDialog extends BaseDialogFragment{

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public static void dismissExisting(FragmentManager fragmentManager){
        Fragment existingFragment = fragmentManager.findFragmentByTag(TextInputDialog.class.getSimpleName());
        if (existingFragment instanceof TextInputDialog){
            ((TextInputDialog)existingFragment).dismiss();
        }
    }

    public static void show(Fragment fragment,
                            int requestCode,
                            String title,
                            String initialValue){
        FragmentManager fragmentManager = fragment.getFragmentManager();
        dismissExisting(fragmentManager);

        TextInputDialog f = new TextInputDialog();
        f.getArguments().putString("title", title);
        f.getArguments().putString("initialValue", initialValue);
        f.setTargetFragment(fragment, requestCode);
        f.show(fragmentManager, TextInputDialog.class.getSimpleName());
    }

    public static void showWithExtras(Fragment fragment,
                                      int requestCode,
                                      String title,
                                      String initialValue,
                                      Bundle extras){
        FragmentManager fragmentManager = fragment.getFragmentManager();
        dismissExisting(fragmentManager);

        TextInputDialog f = new TextInputDialog();
        f.getArguments().putString("title", title);
        f.getArguments().putString("initialValue", initialValue);
        // Extras are merged last, so their keys override title and initialValue. They can also
        // carry inputType and saveEmpty, and TextInputConfirmListener echoes all of them back.
        f.getArguments().putAll(extras);
        f.setTargetFragment(fragment, requestCode);
        f.show(fragmentManager, TextInputDialog.class.getSimpleName());
    }

    public InputDialogBaseBinding binding;
    public boolean saveEmpty;

    @Override
    public void onStart(){
        super.onStart();
        // post() defers the runnable to the UI thread's queue, after the current start pass.
        // binding is already set because onCreateDialog runs before onStart.
        binding.input.post(new FocusAndTapRunnable(binding.input));
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The flag is read in onAttach so it is set before onCreateDialog calls updateOkButton.
        saveEmpty = getArguments().getBoolean("saveEmpty", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_text_input, null, false);
        InputTextWatcher watcher = new InputTextWatcher(this);
        // The input type falls back to plain text when the caller's extras give none.
        binding.input.setInputType(getArguments().getInt("inputType", InputType.TYPE_CLASS_TEXT));
        binding.input.addTextChangedListener(watcher);
        binding.input.setOnEditorActionListener(new TextInputEditorActionListener(this));
        String initialValue = getArguments().getString("initialValue", "");
        binding.input.setText(initialValue);
        // The cursor goes after the initial text; after "abc" it sits at 3.
        binding.input.setSelection(initialValue.length());
        binding.includedButtons.cancelButton.setOnClickListener(new TextInputCancelListener(this));
        // This is called after setText so OK reflects the initial value at once. With empty
        // initial text and saveEmpty false, OK starts disabled.
        updateOkButton();
        binding.includedButtons.okButton.setOnClickListener(new TextInputConfirmListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(getArguments().getString("title"));
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    // OK stays enabled for empty input only when "saveEmpty" is set
    public final void updateOkButton(){
        binding.includedButtons.okButton.setEnabled(saveEmpty || !InputUtils.isEmpty(new EditText[]{binding.input}));
    }
}
