/*
 * Screen for creating or editing one trinket action, made up of a name and a left and a right
 * button. It edits a detached working copy held in actionItem: refreshViews loads that copy from
 * the "position" argument, fills the form and attaches listener objects to the fields. Changes to
 * the buttons' icons come back through the icon pickers or through onActivityResult, and
 * updateLeftIcon or updateRightIcon then redraw them. onPrepareOptionsMenu enables Save only for a
 * complete action, and Save writes the copy back to the trinket, replacing the action at the given
 * position or appending a new one.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import app.databinding.ActionEditBase;
import app.ui.dialog.InformationDialog;
import iconpicker.core.IconChoice;
import iconpicker.core.IconPicker;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public class EditActionFragment extends BaseBindingFragment<ActionEditBase> {

    /**
     * Working copy being edited; it is created once in refreshViews and kept across later
     * refreshes, so edits made so far survive a redraw.
     */
    public ActionItem actionItem;
    /**
     * Background span built from the parameter colour; it is rebuilt on every refreshViews call.
     */
    public BackgroundColorSpan parameterSpan;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_edit_action;
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.ic_close;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_save:
                // A position of -1, or no "position" argument at all, means the screen was opened
                // for a new action rather than an existing one.
                int position = getArguments().getInt("position", -1);

                if (position != -1) {
                    trinket.replaceActionItem(position, actionItem);
                } else {
                    trinket.addActionItem(actionItem);
                }

                goBack();
                return true;
            case R.id.menu_help:
                // Converts 30 density-independent units to pixels, so on a screen with density 2.0
                // this gives 60. That same value is filled in twice in the help text.
                int size = (int) (getResources().getDisplayMetrics().density * 30);
                InformationDialog.showInformation(getParentFragmentManager(), getString(R.string.trinket_menu_help),
                        String.format(getString(R.string.edit_action_info_dialog_text), size, size));


                return true;
        }

        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_save);

        // Save is allowed only when the action has a name and both buttons are filled in for their type
        boolean leftButtonValid = false;

        TrinketButton leftButton = actionItem.getLeftButton();
        // Type ordinals 1, 3 and 4 need both a name and a command, 2 and 5 need only a name, and 0
        // needs nothing. Any other ordinal leaves the button invalid.
        switch (leftButton.getType().ordinal()) {
            case 1:
            case 3:
            case 4:
                leftButtonValid = !TextUtils.isEmpty(leftButton.getName()) && !TextUtils.isEmpty(leftButton.getCommand());
                break;
            case 2:
            case 5:
                leftButtonValid = !TextUtils.isEmpty(leftButton.getName());
                break;
            case 0:
                leftButtonValid = true;
                break;
        }

        boolean rightButtonValid = false;

        TrinketButton rightButton = actionItem.getRightButton();
        switch (rightButton.getType().ordinal()) {
            case 1:
            case 3:
            case 4:
                rightButtonValid = !TextUtils.isEmpty(rightButton.getName()) && !TextUtils.isEmpty(rightButton.getCommand());
                break;
            case 2:
            case 5:
                rightButtonValid = !TextUtils.isEmpty(rightButton.getName());
                break;
            case 0:
                rightButtonValid = true;
                break;
        }

        // For example, a left button of ordinal 2 named "A" and a right button of ordinal 0 still
        // leave Save disabled while the action name is empty.
        item.setEnabled(!TextUtils.isEmpty(actionItem.getName()) && leftButtonValid && rightButtonValid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 answers the left button's image pick and 2 the right button's. An
                // icon number of -1 matches the custom-image choice added in addIconChoices, and
                // the returned "path" becomes the icon URI.
                case 1:
                    actionItem.getLeftButton().setIconNumber(-1);
                    actionItem.getLeftButton().setIconUri(data.getStringExtra("path"));
                    updateLeftIcon();
                    break;
                case 2:
                    actionItem.getRightButton().setIconNumber(-1);
                    actionItem.getRightButton().setIconUri(data.getStringExtra("path"));
                    updateRightIcon();
                    break;
            }
        }
    }

    @Override
    public void refreshViews() {
        // The action is loaded only when no working copy exists yet, which is normally the first
        // refresh only.
        if (actionItem == null) {
            int position = getArguments().getInt("position", -1);
            if (position != -1) {
                // copyFromRealm returns an unmanaged copy, so edits do not reach the stored action
                // until Save calls replaceActionItem.
                actionItem = trinketRealm.copyFromRealm(trinket.getActions().get(position));
            } else {
                actionItem = new ActionItem();
            }
        }

        parameterSpan = new BackgroundColorSpan(ContextCompat.getColor(getActivity(), R.color.bg_parameter_span));

        // Each field gets its stored text before this pass attaches its new watcher, so the new
        // watcher does not see the initial fill.
        binding.actionName.setText(actionItem.getName());
        binding.actionName.addTextChangedListener(new ActionNameWatcher(this));

        // The spinner offers five entries, and positions are matched to Type ordinals through
        // setSelection(ordinal) below.
        final ArrayAdapter<String> leftAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_spinner_item_gravity_right,
                new String[]{getString(R.string.hint_no_button), getString(R.string.hint_sms_button),
                        getString(R.string.hint_call_button), getString(R.string.hint_dtmf_button),
                        getString(R.string.hint_sms_param_button)});
        leftAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        binding.leftButtonType.setAdapter(leftAdapter);
        // The first selection is made without animation: position 0 when the button type is
        // PARAMETER, otherwise -1. A non-PARAMETER type is then shown and reselected by its
        // ordinal.
        binding.leftButtonType.setSelection(TrinketButton.Type.PARAMETER == actionItem.getLeftButton().getType() ? 0 : -1,
                false);

        binding.leftButtonType.setOnItemSelectedListener(new ButtonTypeSpinnerListener(this));

        TrinketButton.Type leftButtonType = actionItem.getLeftButton().getType();
        if (leftButtonType != TrinketButton.Type.PARAMETER) {
            binding.leftButtonType.setVisibility(View.VISIBLE);
            binding.leftButtonType.setSelection(leftButtonType.ordinal());
        }

        binding.leftButtonName.setText(actionItem.getLeftButton().getName());
        binding.leftButtonName.addTextChangedListener(new LeftButtonNameWatcher(this));

        binding.leftButtonCommand.setText(actionItem.getLeftButton().getCommand());
        binding.leftButtonCommand.addTextChangedListener(new LeftCommandWatcher(this));

        binding.leftButtonParamCommand.addTextChangedListener(new ParamEditWatcher(this));
        binding.rightButtonParam.addTextChangedListener(new ParamPreviewWatcher(this));

        // For a PARAMETRIZED left button, its command goes into the parameter-command field and
        // the right button's name goes into rightButtonParam, instead of the plain fields filled
        // above.
        if (actionItem.getLeftButton().getType() == TrinketButton.Type.PARAMETRIZED) {
            binding.leftButtonParamCommand.setText(actionItem.getLeftButton().getCommand());
            binding.rightButtonParam.setText(actionItem.getRightButton().getName());
        }

        updateLeftIcon();

        binding.leftButtonIconCheck.setOnCheckedChangeListener(new DayToggleListener(this));
        // This picker, with its light background, is the one that opens from the left button's
        // icon.
        final IconPicker rightIconPicker = new IconPicker(getActivity(), 0);
        rightIconPicker.iconTint = rightIconPicker.resources.getColor(R.color.button_icon);
        rightIconPicker.setBackgroundColor(rightIconPicker.resources.getColor(android.R.color.background_light));
        addIconChoices(rightIconPicker);
        rightIconPicker.listener = new IconPickListener(this);

        binding.leftButtonIcon.setOnClickListener(new ButtonClickListener(this,
                rightIconPicker));

        final ArrayAdapter<String> rightAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_spinner_item_gravity_right,
                new String[]{getString(R.string.hint_no_button), getString(R.string.hint_sms_button),
                        getString(R.string.hint_call_button), getString(R.string.hint_dtmf_button),
                        getString(R.string.hint_sms_param_button)});
        rightAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        binding.rightButtonType.setAdapter(rightAdapter);
        binding.rightButtonType.setSelection(TrinketButton.Type.PARAMETER == actionItem.getRightButton().getType() ? 0 : -1,
                false);

        binding.rightButtonType.setOnItemSelectedListener(new ButtonTypeSelectedListener(this));

        TrinketButton.Type rightButtonType = actionItem.getRightButton().getType();
        if (rightButtonType != TrinketButton.Type.PARAMETER) {
            binding.rightButtonType.setVisibility(View.VISIBLE);
            binding.rightButtonType.setSelection(rightButtonType.ordinal());
        }

        binding.rightButtonName.setText(actionItem.getRightButton().getName());
        binding.rightButtonName.addTextChangedListener(new RightButtonNameWatcher(this));

        binding.rightButtonCommand.setText(actionItem.getRightButton().getCommand());
        binding.rightButtonCommand.addTextChangedListener(new RightCommandWatcher(this));

        binding.rightButtonParamCommand.addTextChangedListener(new RightParamEditWatcher(this));
        binding.leftButtonParam.addTextChangedListener(new ParamInsertWatcher(this));

        // Mirrors the left side: a PARAMETRIZED right button shows its command in the right
        // parameter-command field and the left button's name in leftButtonParam.
        if (actionItem.getRightButton().getType() == TrinketButton.Type.PARAMETRIZED) {
            binding.rightButtonParamCommand.setText(actionItem.getRightButton().getCommand());
            binding.leftButtonParam.setText(actionItem.getLeftButton().getName());
        }
        updateRightIcon();

        binding.rightButtonIconCheck.setOnCheckedChangeListener(new IconToggleListener(this));
        // Picker for the right button's icon; unlike the left one, it keeps the default
        // background.
        final IconPicker iconPicker = new IconPicker(getActivity(), 0);
        iconPicker.iconTint = iconPicker.resources.getColor(R.color.button_icon);
        addIconChoices(iconPicker);
        iconPicker.listener = new IconSelectionListener(this);

        binding.rightButtonIcon.setOnClickListener(new RightIconClickListener(this,
                iconPicker));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save_help_menu, menu);
    }

    /**
     * Builds the same list for both pickers: first an entry with id -1 for a custom image,
     * matching the icon number set in onActivityResult, then built-in drawables with ids 1 to 20.
     */
    public final void addIconChoices(IconPicker rightIconPicker) {
        rightIconPicker.addChoice(new IconChoice(-1, getString(R.string.edit_action_qa_custom_image)));

        rightIconPicker.addChoice(new IconChoice(1, R.drawable.ic_01));
        rightIconPicker.addChoice(new IconChoice(2, R.drawable.ic_02));
        rightIconPicker.addChoice(new IconChoice(3, R.drawable.ic_03));
        rightIconPicker.addChoice(new IconChoice(4, R.drawable.ic_04));
        rightIconPicker.addChoice(new IconChoice(5, R.drawable.ic_05));
        rightIconPicker.addChoice(new IconChoice(6, R.drawable.ic_06));
        rightIconPicker.addChoice(new IconChoice(7, R.drawable.ic_07));
        rightIconPicker.addChoice(new IconChoice(8, R.drawable.ic_08));
        rightIconPicker.addChoice(new IconChoice(9, R.drawable.ic_09));
        rightIconPicker.addChoice(new IconChoice(10, R.drawable.ic_10));
        rightIconPicker.addChoice(new IconChoice(11, R.drawable.ic_11));
        rightIconPicker.addChoice(new IconChoice(12, R.drawable.ic_12));
        rightIconPicker.addChoice(new IconChoice(13, R.drawable.ic_13));
        rightIconPicker.addChoice(new IconChoice(14, R.drawable.ic_14));
        rightIconPicker.addChoice(new IconChoice(15, R.drawable.ic_15));
        rightIconPicker.addChoice(new IconChoice(16, R.drawable.ic_16));
        rightIconPicker.addChoice(new IconChoice(17, R.drawable.ic_17));
        rightIconPicker.addChoice(new IconChoice(18, R.drawable.ic_18));
        rightIconPicker.addChoice(new IconChoice(19, R.drawable.ic_19));
        rightIconPicker.addChoice(new IconChoice(20, R.drawable.ic_20));
    }

    /**
     * Shows or hides the left icon according to whether its stored URI loads, and keeps the
     * checkbox and the model in step with the result.
     */
    public final void updateLeftIcon() {
        String iconUri = actionItem.getLeftButton().getIconUri();
        // Only android.resource URIs, meaning bundled drawables, get the button tint; user-chosen
        // images keep their own colours.
        if (!TextUtils.isEmpty(iconUri) && iconUri.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            binding.leftButtonIcon.setImageTintList(ContextCompat.getColorStateList(getActivity(), R.color.trinket_image_button));
        } else {
            binding.leftButtonIcon.setImageTintList(null);
        }
        // Clearing the image first makes the view load again even when the URI is unchanged, for
        // instance after the file behind it has been replaced.
        binding.leftButtonIcon.setImageURI(null);
        binding.leftButtonIcon.setImageURI(Uri.parse(iconUri));
        // A URI that yields no drawable, such as an empty string, unchecks the icon box, hides the
        // icon and resets the stored URI to "". The model therefore never keeps an icon that
        // cannot be shown.
        if (binding.leftButtonIcon.getDrawable() == null) {
            binding.leftButtonIconCheck.setChecked(false);
            binding.leftButtonIcon.setVisibility(View.GONE);
            actionItem.getLeftButton().setIconUri("");
        } else {
            binding.leftButtonIconCheck.setChecked(true);
            binding.leftButtonIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as updateLeftIcon for the right button, with the tint chosen once more after a
     * successful load.
     */
    public final void updateRightIcon() {
        String iconUri = actionItem.getRightButton().getIconUri();
        if (!TextUtils.isEmpty(iconUri) && iconUri.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            binding.rightButtonIcon.setImageTintList(ContextCompat.getColorStateList(getActivity(), R.color.trinket_image_button));
        } else {
            binding.rightButtonIcon.setImageTintList(null);
        }
        binding.rightButtonIcon.setImageURI(null);
        binding.rightButtonIcon.setImageURI(Uri.parse(iconUri));
        if (binding.rightButtonIcon.getDrawable() == null) {
            binding.rightButtonIconCheck.setChecked(false);
            binding.rightButtonIcon.setVisibility(View.GONE);
            actionItem.getRightButton().setIconUri("");
        } else {
            binding.rightButtonIconCheck.setChecked(true);
            binding.rightButtonIcon.setVisibility(View.VISIBLE);
            // Reached only when a drawable loaded, so the stored URI is the one that was just
            // shown.
            if (actionItem.getRightButton().getIconUri().startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                binding.rightButtonIcon.setImageTintList(ContextCompat.getColorStateList(getActivity(), R.color.trinket_image_button));
            } else {
                binding.rightButtonIcon.setImageTintList(null);
            }
        }
    }
}
