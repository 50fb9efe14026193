/*
 * Reacts to the left button type spinner in the action editor, mapping positions 0 to 4 to NONE,
 * SMS, CALL, DTMF and PARAMETRIZED. Each case shows the field layouts its type uses, hides the
 * rest and stores the new type on the action's left button. After the first event it also clears
 * the left fields. Leaving PARAMETRIZED resets the right button spinner to position 0 and shows it
 * again. Choosing PARAMETRIZED hides the right spinner, shows only the right parameter field and
 * sets the right button to PARAMETER.
 */
package app.ui.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * Обрабатывает выбор типа кнопки
 */
public class ButtonTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * The fragment whose binding views and action item this listener changes.
     */
    public final EditActionFragment owner;
    // Пока true, вид обновляется независимо от текущего типа, а поля не очищаются
    public boolean firstEvent;

    public ButtonTypeSpinnerListener(EditActionFragment fragment) {
        owner = fragment;
        firstEvent = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // right is fixed at PARAMETRIZED; case 4 compares the left type with it, not with the
        // right button's type.
        TrinketButton.Type right = TrinketButton.Type.PARAMETRIZED;

        // The type stored before this selection; each case skips its work when the type already
        // matches, unless firstEvent is set.
        TrinketButton.Type left = owner.actionItem.getLeftButton().getType();

        switch (position) {
            case 0:

                // Example: a stored NONE with position 0 after the first event changes nothing and
                // only refreshes the menu.
                if ((left != TrinketButton.Type.NONE) || firstEvent) {

                    // When leaving PARAMETRIZED, the right spinner is set to 0 and its listener is
                    // called directly with null views. This rebuilds the right side now even if
                    // its selection did not change, and the parameter position goes back to 0.
                    if (left == TrinketButton.Type.PARAMETRIZED) {

                        owner.binding.rightButtonType.setSelection(0);
                        owner.binding.rightButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.rightButtonType.setVisibility(View.VISIBLE);
                        owner.actionItem.setParameterPosition(0);
                    }

                    // NONE uses no fields, so all five left layouts are hidden.
                    owner.binding.leftButtonNameLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonIconLayout.setVisibility(View.GONE);
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.NONE);

                    // Fields are cleared only on later changes, so values loaded for the first
                    // display are kept.
                    if (!firstEvent) {

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);
                    }
                }
                break;
            case 1:

                if (left != TrinketButton.Type.SMS || firstEvent) {

                    if (left == TrinketButton.Type.PARAMETRIZED) {

                        owner.binding.rightButtonType.setSelection(0);
                        owner.binding.rightButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.rightButtonType.setVisibility(View.VISIBLE);
                        owner.actionItem.setParameterPosition(0);
                    }

                    // SMS shows the name, command and icon fields, and its command takes free
                    // text.
                    owner.binding.leftButtonNameLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonCommandLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonCommand.setHint(R.string.hint_sms_button);
                    owner.binding.leftButtonCommand.setInputType(InputType.TYPE_CLASS_TEXT);
                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonIconLayout.setVisibility(View.VISIBLE);
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.SMS);

                    if (!firstEvent) {

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);
                    }
                }
                break;

            case 2:

                if (left != TrinketButton.Type.CALL || firstEvent) {

                    if (left == TrinketButton.Type.PARAMETRIZED) {

                        owner.binding.rightButtonType.setSelection(0);
                        owner.binding.rightButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.rightButtonType.setVisibility(View.VISIBLE);
                        owner.actionItem.setParameterPosition(0);
                    }

                    // CALL needs only the name and icon, with no command field.
                    owner.binding.leftButtonNameLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonIconLayout.setVisibility(View.VISIBLE);
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.CALL);

                    if (!firstEvent) {

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);
                    }
                }

                break;

            case 3:

                if ((left != TrinketButton.Type.DTMF) || firstEvent) {

                    if (left == TrinketButton.Type.PARAMETRIZED) {

                        owner.binding.rightButtonType.setSelection(0);
                        owner.binding.rightButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.rightButtonType.setVisibility(View.VISIBLE);
                        owner.actionItem.setParameterPosition(0);
                    }

                    owner.binding.leftButtonNameLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonCommandLayout.setVisibility(View.VISIBLE);
                    // The DTMF command uses the phone keypad input type.
                    owner.binding.leftButtonCommand.setInputType(InputType.TYPE_CLASS_PHONE);
                    owner.binding.leftButtonCommand.setHint(R.string.hint_dtmf_button);
                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonIconLayout.setVisibility(View.VISIBLE);
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.DTMF);

                    if (!firstEvent) {

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);
                    }
                }

                break;

            case 4:

                if (left != right || firstEvent) {

                    // The left button shows name, parameter command and icon; the right side shows
                    // only its parameter field.
                    owner.binding.leftButtonNameLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonCommand.setInputType(InputType.TYPE_CLASS_TEXT);
                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.VISIBLE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonIconLayout.setVisibility(View.VISIBLE);

                    owner.binding.rightButtonType.setVisibility(View.GONE);
                    owner.binding.rightButtonNameLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.VISIBLE);
                    owner.binding.rightButtonIconLayout.setVisibility(View.GONE);

                    // The two types are set together: a PARAMETRIZED left goes with a PARAMETER
                    // right, and cases 0 to 3 undo this through the right spinner reset.
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.PARAMETRIZED);
                    owner.actionItem.getRightButton().setType(TrinketButton.Type.PARAMETER);

                    // Both sides are cleared, because the right fields from its earlier type no
                    // longer apply.
                    if (!firstEvent) {

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);

                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                        owner.binding.rightButtonIconCheck.setChecked(false);
                    }
                }
                break;
        }

        // Runs on every event, including ones that changed nothing.
        owner.refreshOptionsMenu();
        // Cleared last, so every branch above sees the first-event value.
        firstEvent = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
