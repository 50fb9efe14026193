/*
 * Shows a single-choice list. show() dismisses any instance tagged with the class's simple name
 * and sets the calling fragment and requestCode as target. It also stores title, values and
 * initialValue as arguments. onCreateDialog builds a ChoiceAdapter from those arguments, connects
 * it through a CallbackBridge, and puts it in a list with cancel and OK buttons.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.HashSet;

import app.databinding.ListWithButtonsBinding;
import app.trinket.list.ChoiceAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class SingleChoiceDialog extends BaseDialogFragment{

    /**
     * Only one instance is kept: whatever is found under the class's simple name is dismissed
     * before a new one is shown.
     */
    public static void dismissExisting(FragmentManager fragmentManager){
        Fragment existingFragment = fragmentManager.findFragmentByTag(SingleChoiceDialog.class.getSimpleName());
        if (existingFragment instanceof SingleChoiceDialog){
            ((SingleChoiceDialog)existingFragment).dismiss();
        }
    }

    public static void show(Fragment fragment,
                            int requestCode,
                            String title,
                            Serializable[] values,
                            int initialValue){
        dismissExisting(fragment.getFragmentManager());

        SingleChoiceDialog f = new SingleChoiceDialog();
        f.setTargetFragment(fragment, requestCode);
        f.getArguments().putString("title", title);
        f.getArguments().putSerializable("values", values);
        f.getArguments().putInt("initialValue", initialValue);
        f.show(fragment.getFragmentManager(), SingleChoiceDialog.class.getSimpleName());
    }

    public ChoiceAdapter adapter;
    public ListWithButtonsBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_selectable_list, null, false);
        adapter = new ChoiceAdapter(
                (Object[])getArguments().getSerializable("values"),
                getArguments().getInt("initialValue", -1),
                (HashSet)getArguments().getSerializable("disabled")
        );
        adapter.listener = new CallbackBridge(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);

        final RecyclerView.ItemAnimator animator = binding.list.getItemAnimator();
        // A zero change duration stops the default cross-fade when a row is rebound, for example
        // as the selection moves.
        if (animator != null) animator.setChangeDuration(0L);

        binding.includedButtons.cancelButton.setOnClickListener(new CloseClickListener(this));
        binding.includedButtons.okButton.setOnClickListener(new ResultOnClickListener(this));
        // OK starts enabled only if the adapter already reports a selectedPosition of 0 or more;
        // -1 leaves it disabled.
        binding.includedButtons.okButton.setEnabled(adapter != null && adapter.selectedPosition>=0);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(getArguments().getString("title"));
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
