/*
 * Reacts to the right-button type spinner in EditActionFragment: positions 0 to 4 set the right
 * button of owner.actionItem to NONE, SMS, CALL, DTMF or PARAMETRIZED and show or hide the
 * matching right-button input layouts. Leaving PARAMETRIZED restores the left button's type
 * spinner, while choosing it turns the left button into a PARAMETER with only its parameter field
 * shown. The hasSelected flag makes the first selection after construction rebuild the layout
 * without clearing any text. Later selections act only on a real type change and then clear the
 * fields. Every call ends by refreshing the owner's options menu.
 */
package app.ui.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * Слушатель выбора типа кнопки
 */
public class ButtonTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Fragment whose binding views and actionItem are read and changed on each selection; it is
     * fixed for the listener's whole life.
     */
    public final EditActionFragment owner;

    /**
     * True until the first onItemSelected call finishes, then false for good. While true, every
     * branch reapplies its layout even if the type is unchanged, and it skips clearing the text
     * fields.
     */
    public boolean hasSelected;

    public ButtonTypeSelectedListener(EditActionFragment owner) {
        this.owner = owner;
        hasSelected = true;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Held in a local so each branch can compare the old type against the parametrized mode,
        // the one mode that reshapes the left button.
        final TrinketButton.Type param = TrinketButton.Type.PARAMETRIZED;

        // Type before this selection. Once hasSelected is false, selecting the same item again
        // changes nothing because of this comparison.
        TrinketButton.Type oldType = owner.actionItem.getRightButton().getType();

        // Position i is the spinner index: 0 NONE, 1 SMS, 2 CALL, 3 DTMF, 4 PARAMETRIZED. Any
        // other value skips the switch and only refreshes the menu.
        switch (i) {
            case 0: {
                // Нет типа
                TrinketButton.Type newType = TrinketButton.Type.NONE;

                // Example: with hasSelected false and the button already NONE, this is false and
                // nothing changes; with hasSelected true, it runs anyway.
                if (oldType != newType || hasSelected) {
                    // Coming out of PARAMETRIZED, the left button is a PARAMETER with its spinner
                    // hidden, so the left spinner is set back to position 0 and made visible
                    // again.
                    if (oldType == param) {
                        owner.binding.leftButtonType.setSelection(0);
                        // The left spinner's own listener is called directly with position 0 so
                        // the left button is reset in this same pass. It gets null views, so that
                        // listener must rely only on the position.
                        owner.binding.leftButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.leftButtonType.setVisibility(View.VISIBLE);

                        // Parameter position is reset to 0 whenever the parametrized mode is left,
                        // together with the left button.
                        owner.actionItem.setParameterPosition(0);
                    }

                    // Скрываем все остальное
                    owner.binding.rightButtonNameLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonCommandLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonIconLayout.setVisibility(View.GONE);

                    owner.actionItem.getRightButton().setType(newType);

                    // Fields are cleared only on a change after the first selection, so text
                    // already in the form before that first selection is kept.
                    if (!hasSelected) {
                        owner.binding.rightButtonIconCheck.setChecked(false);
                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                    }
                }


            }
            break;

            case 1: {
                //SMS?
                TrinketButton.Type newType = TrinketButton.Type.SMS;

                if (oldType != newType || hasSelected) {
                    if (oldType == param) {
                        owner.binding.leftButtonType.setSelection(0);
                        owner.binding.leftButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.leftButtonType.setVisibility(View.VISIBLE);

                        owner.actionItem.setParameterPosition(0);
                    }

                    owner.binding.rightButtonNameLayout.setVisibility(View.VISIBLE);

                    owner.binding.rightButtonCommandLayout.setVisibility(View.VISIBLE);
                    // Input type and hint are set on every switch to SMS because the same command
                    // field is reused by DTMF with a phone input type.
                    owner.binding.rightButtonCommand.setInputType(InputType.TYPE_CLASS_TEXT);
                    owner.binding.rightButtonCommand.setHint(R.string.hint_sms_button);

                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonIconLayout.setVisibility(View.VISIBLE);

                    owner.actionItem.getRightButton().setType(newType);

                    if (!hasSelected) {
                        owner.binding.rightButtonIconCheck.setChecked(false);
                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                    }
                }
            }
            break;

            case 2: {
                // Звонок?
                TrinketButton.Type newType = TrinketButton.Type.CALL;

                if (oldType != newType || hasSelected) {

                    if (oldType == param) {
                        owner.binding.leftButtonType.setSelection(0);
                        owner.binding.leftButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.leftButtonType.setVisibility(View.VISIBLE);

                        owner.actionItem.setParameterPosition(0);
                    }

                    owner.binding.rightButtonNameLayout.setVisibility(View.VISIBLE);

                    // Calls show no command field; only the name and icon layouts stay visible.
                    owner.binding.rightButtonCommandLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonIconLayout.setVisibility(View.VISIBLE);

                    owner.actionItem.getRightButton().setType(newType);

                    if (!hasSelected) {
                        owner.binding.rightButtonIconCheck.setChecked(false);
                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                    }
                }
            }
            break;

            case 3: {
                // DTMF?
                TrinketButton.Type newType = TrinketButton.Type.DTMF;
                if (oldType != newType || hasSelected) {

                    if (oldType == param) {
                        owner.binding.leftButtonType.setSelection(0);
                        owner.binding.leftButtonType.getOnItemSelectedListener().onItemSelected(null, null, 0, 0);
                        owner.binding.leftButtonType.setVisibility(View.VISIBLE);

                        owner.actionItem.setParameterPosition(0);
                    }

                    owner.binding.rightButtonNameLayout.setVisibility(View.VISIBLE);

                    owner.binding.rightButtonCommandLayout.setVisibility(View.VISIBLE);
                    // TYPE_CLASS_PHONE selects phone-style input for the DTMF command; switching
                    // to SMS sets TYPE_CLASS_TEXT back.
                    owner.binding.rightButtonCommand.setInputType(InputType.TYPE_CLASS_PHONE);
                    owner.binding.rightButtonCommand.setHint(R.string.hint_dtmf_button);

                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonIconLayout.setVisibility(View.VISIBLE);

                    owner.actionItem.getRightButton().setType(newType);

                    if (!hasSelected) {
                        owner.binding.rightButtonIconCheck.setChecked(false);
                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                    }
                }
            }
            break;

            case 4: {
                // Параметрический...
                if (oldType != param || hasSelected) {
                    owner.binding.rightButtonNameLayout.setVisibility(View.VISIBLE);

                    owner.binding.rightButtonCommandLayout.setVisibility(View.GONE);
                    // The plain command field is hidden and set back to text; the parametrized
                    // command is entered in rightButtonParamCommandLayout instead.
                    owner.binding.rightButtonCommand.setInputType(InputType.TYPE_CLASS_TEXT);

                    owner.binding.rightButtonParamCommandLayout.setVisibility(View.VISIBLE);
                    owner.binding.rightButtonParamLayout.setVisibility(View.GONE);

                    owner.binding.rightButtonIconLayout.setVisibility(View.VISIBLE);

                    //Левая кнопка становится параметром
                    owner.binding.leftButtonType.setVisibility(View.GONE);
                    owner.binding.leftButtonNameLayout.setVisibility(View.GONE);

                    owner.binding.leftButtonCommandLayout.setVisibility(View.GONE);

                    owner.binding.leftButtonParamCommandLayout.setVisibility(View.GONE);
                    owner.binding.leftButtonParamLayout.setVisibility(View.VISIBLE);

                    owner.binding.leftButtonIconLayout.setVisibility(View.GONE);

                    owner.actionItem.getRightButton().setType(param);
                    // Both button types change together, and cases 0 to 3 undo the left one
                    // through the left spinner's listener.
                    owner.actionItem.getLeftButton().setType(TrinketButton.Type.PARAMETER);

                    // On a real change, the fields of both buttons are cleared because both
                    // buttons change role.
                    if (!hasSelected) {
                        owner.binding.rightButtonName.setText("");
                        owner.binding.rightButtonCommand.setText("");
                        owner.binding.rightButtonParamCommand.setText("");
                        owner.binding.rightButtonParam.setText("");
                        owner.binding.rightButtonIconCheck.setChecked(false);

                        owner.binding.leftButtonName.setText("");
                        owner.binding.leftButtonCommand.setText("");
                        owner.binding.leftButtonParamCommand.setText("");
                        owner.binding.leftButtonParam.setText("");
                        owner.binding.leftButtonIconCheck.setChecked(false);
                    }
                }
            }
            break;
        }
        // Runs after every selection, including unchanged types and positions outside 0 to 4.
        owner.refreshOptionsMenu();
        // From here on, only real type changes reconfigure the form and clear its fields.
        hasSelected = false;
    }

    /**
     * Clearing the selection changes nothing; the last chosen type stays in the model.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
