/*
 * Lets the user choose a colour with a picker widget or by typing a hex value, keeping both in
 * step through the color field. show() passes the title and starting colour as arguments; onCreate
 * copies the colour into color and onCreateDialog seeds the picker and hex field from it. User
 * moves on the picker are written into the hex field. HexColorTextWatcher parses that text back
 * into color and resets the picker only if the two differ. Because the fragment is retained, color
 * keeps its edited value when the dialog is rebuilt.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import top.defaults.colorpicker.ColorObserver;

import app.databinding.ColorPickerDialogBinding;
import app.util.ViewUtils;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ColorPickerDialogFragment extends BaseDialogFragment implements ColorObserver {

    public ColorPickerDialogBinding binding;
    /**
     * Current choice, set in onCreate and replaced by each hex entry that parses.
     */
    public int color;

    public ColorPickerDialogFragment() {
        super();
    }

    public static void show(@NonNull Fragment fragment, int request, @NonNull String title, @ColorInt int color) {
        FragmentManager manager = fragment.getFragmentManager();
        String tag = ColorPickerDialogFragment.class.getSimpleName();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing instanceof ColorPickerDialogFragment) {
            ((ColorPickerDialogFragment) existing).dismiss();
        }
        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        dialog.getArguments().putString("title", title);
        dialog.getArguments().putInt("initial_color", color);
        dialog.setTargetFragment(fragment, request);
        dialog.show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_color_picker, null, false);
        binding.colorPicker.setInitialColor(color);
        // reset() moves the picker to the initial colour that was just set.
        binding.colorPicker.reset();
        binding.colorPicker.subscribe(this);

        String hexColor = ViewUtils.colorToHex(color);
        binding.hexColor.setText(hexColor);
        // Puts the cursor at the end so typing continues after the existing digits.
        binding.hexColor.setSelection(hexColor.length());
        binding.hexColor.addTextChangedListener(new HexColorTextWatcher(this));

        binding.includedLayout.okButton.setOnClickListener(new ColorSelectListener(this));
        binding.includedLayout.cancelButton.setOnClickListener(new ColorCancelListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog)
                .setTitle(getArguments().getString("title", null))
                .setView(binding.getRoot());

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        color = getArguments().getInt("initial_color", 0);
    }

    @Override
    public void onColor(int color, boolean fromUser) {
        // Only moves the picker marks as coming from the user are copied, so picker updates driven
        // by the hex text don't overwrite what is being typed.
        if (fromUser) {
            String hexColor = ViewUtils.colorToHex(color);
            binding.hexColor.setText(hexColor);
            binding.hexColor.setSelection(hexColor.length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the observer from the old picker; a rebuilt dialog subscribes its new picker.
        binding.colorPicker.unsubscribe(this);
    }
}
