/*
 * Handles edits to the right-button command field, which holds a spanned parameter. While that
 * field has focus, each change reads where the span now starts, forces the spanned text back to
 * the left-button parameter or a placeholder, and sets the span over it again. It then stores the
 * command with the parameter range cut out. The options menu refreshes after any change, focused
 * or not.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;

import ru.ixtenix.oleg.gsm.trinket.R;

public class RightParamEditWatcher implements TextWatcher {
    public final EditActionFragment owner;
    public String originalText;
    public String replacement;
    public int spanEnd;

    public RightParamEditWatcher(EditActionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Changes made while another view has focus skip the parameter handling and only refresh
        // the menu.
        if (owner.binding.rightButtonParamCommand.isFocused()) {
            // set parameter position
            owner.actionItem.setParameterPosition(s.getSpanStart(owner.parameterSpan));
            // Span start becomes the new parameter position, so text typed before the parameter
            // moves it right.
            spanEnd = s.getSpanEnd(owner.parameterSpan);
            // If the user typed inside the parameter, this text differs from the replacement and
            // is overwritten; e.g. "SET ON #" with "ON" at 4 saves the command "SET  #".
            originalText = s.toString().substring(owner.actionItem.getParameterPosition(), spanEnd);
            replacement = owner.binding.leftButtonParam.getText().toString();
            if (TextUtils.isEmpty(replacement)) {
                replacement = owner.getString(R.string.edit_action_empty_param);
            }
            if (!originalText.equals(replacement)) {
                // put the parameter text in place
                s.replace(owner.actionItem.getParameterPosition(), spanEnd, replacement);
            }
            // re-apply span
            s.removeSpan(owner.parameterSpan);
            // The span is set again so it covers exactly the replacement's length after any
            // replace.
            s.setSpan(
                    owner.parameterSpan,
                    owner.actionItem.getParameterPosition(),
                    owner.actionItem.getParameterPosition() + replacement.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // update command
            owner.actionItem.getRightButton().setCommand(
                    new Editable.Factory().newEditable(s)
                            .replace(owner.actionItem.getParameterPosition(), spanEnd, "")
                            .toString()
            );
        }
        // update preview
        owner.refreshOptionsMenu();
    }
}
