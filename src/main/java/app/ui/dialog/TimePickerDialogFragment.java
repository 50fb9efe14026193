/*
 * Shows hour and minute wheels for picking a time and reports it to the target fragment. show()
 * replaces any open instance and stores the optional starting time and a non-negative list
 * position as arguments; with no fragment manager it shows nothing. onCreateDialog builds calendar
 * once, from the time argument or the current time, and the wheels' change listeners write into
 * it. Because the instance is retained, calendar keeps the picked values when the dialog is
 * rebuilt. TimePickerOkClickListener reads calendar when OK is pressed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.databinding.TimePickerBaseBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Time;

public class TimePickerDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * A shared two-digit formatter, so both wheels show values like 07.
     */
    public NumberPicker.Formatter formatter = TwoDigitFormatter.INSTANCE;
    public TimePickerBaseBinding binding;
    /**
     * Holds the picked time; only HOUR_OF_DAY and MINUTE feed the result.
     */
    public Calendar calendar;

    public TimePickerDialogFragment() {
        super();
    }

    public static void show(@NonNull Fragment fragment, int request, @Nullable Time time, int position) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            String tag = TimePickerDialogFragment.class.getSimpleName();
            Fragment existing = manager.findFragmentByTag(tag);
            if (existing instanceof TimePickerDialogFragment) {
                ((TimePickerDialogFragment) existing).dismiss();
            }
            TimePickerDialogFragment dialog = new TimePickerDialogFragment();
            if (time != null) {
                dialog.getArguments().putSerializable("time", time);
            }
            if (position >= 0) {
                // A negative position is not stored, so a reader using getInt("position", -1) gets
                // -1.
                dialog.getArguments().putSerializable("position", position);
            }
            dialog.setTargetFragment(fragment, request);
            dialog.show(manager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Only the first build fills calendar, so a later rebuild of the retained fragment keeps
        // the user's picks.
        if (calendar == null && getArguments().containsKey("time")) {
            Time time = (Time) getArguments().getSerializable("time");
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
            calendar.set(Calendar.MINUTE, time.getMinutes());
        } else if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        binding = TimePickerBaseBinding.inflate(LayoutInflater.from(getActivity()), null, false);

        tintDivider(binding.hoursPicker, ContextCompat.getColor(binding.hoursPicker.getContext(), R.color.colorAccent));
        binding.hoursPicker.setFormatter(formatter);
        binding.hoursPicker.setMinValue(0);
        // Hours run from 0 to 23 and wrap, so scrolling past 23 returns to 00.
        binding.hoursPicker.setMaxValue(23);
        binding.hoursPicker.setWrapSelectorWheel(true);
        binding.hoursPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        binding.hoursPicker.setOnValueChangedListener(new HourChangeListener(this));

        tintDivider(binding.minutesPicker, ContextCompat.getColor(binding.minutesPicker.getContext(), R.color.colorAccent));
        binding.minutesPicker.setFormatter(formatter);
        binding.minutesPicker.setMinValue(0);
        // Minutes run from 0 to 59 and wrap the same way.
        binding.minutesPicker.setMaxValue(59);
        binding.minutesPicker.setWrapSelectorWheel(true);
        binding.minutesPicker.setValue(calendar.get(Calendar.MINUTE));
        binding.minutesPicker.setOnValueChangedListener(new TimePickerValueListener(this));

        binding.includedButtons.okButton.setOnClickListener(new TimePickerOkClickListener(this));
        binding.includedButtons.cancelButton.setOnClickListener(new TimePickerCancelListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog)
                .setTitle(R.string.ttl_time_picker)
                .setView(binding.getRoot());
        return builder.create();
    }

    // Recolours the private selection divider of the picker via reflection
    public void tintDivider(NumberPicker picker, @ColorInt int color) {
        // A null picker is ignored.
        if (picker == null) return;
        Class<?> classForTint = null;

        try {
            classForTint = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field selectionDivider = null;
        // If the class or the private field can't be found, nothing is tinted and the picker keeps
        // its own divider.
        if (classForTint != null) {
            try {
                selectionDivider = classForTint.getDeclaredField("mSelectionDivider");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        try {
            if (selectionDivider != null) {
                selectionDivider.setAccessible(true);
                // The divider is replaced by a flat drawable of the given colour.
                ColorDrawable colorDrawable = new ColorDrawable(color);
                selectionDivider.set(picker, colorDrawable);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
