/*
 * Keeps the right-button command field in step with the left-button parameter as the user types
 * it. Before each change the old spanned parameter is cut out of the command. After the change the
 * new text becomes the left button's name and is inserted at the action's parameter position, or a
 * placeholder string is inserted when it is empty, and the span is set over it again. After every
 * edit the options menu is refreshed.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ParamInsertWatcher implements TextWatcher {
    public final EditActionFragment owner;
    /**
     * Span bounds captured before the change; both are -1 when the parameter span isn't attached.
     */
    public int spanStart;
    public String text;
    public int spanEnd;

    public ParamInsertWatcher(EditActionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable text = owner.binding.rightButtonParamCommand.getText();
        spanStart = text.getSpanStart(owner.parameterSpan);
        spanEnd = text.getSpanEnd(owner.parameterSpan);
        text.removeSpan(owner.parameterSpan);
        // getSpanStart gives -1 for a detached span, so text is cut only when the span was found;
        // removeSpan above runs either way.
        if (spanStart != -1) {
            text.replace(spanStart, spanEnd, "");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = owner.binding.rightButtonParamCommand.getText();
        this.text = s.toString();
        // update caption
        owner.actionItem.getLeftButton().setName(this.text);
        // The caption keeps the real, possibly empty text; only the text inserted into the command
        // falls back to the placeholder.
        if (TextUtils.isEmpty(this.text)) {
            this.text = owner.getString(R.string.edit_action_empty_param);
        }
        // Insertion relies on the parameter position still indexing the field after the cut made
        // in beforeTextChanged.
        text.insert(owner.actionItem.getParameterPosition(), this.text);
        // span
        text.setSpan(
                owner.parameterSpan,
                owner.actionItem.getParameterPosition(),
                owner.actionItem.getParameterPosition() + this.text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.refreshOptionsMenu();
    }
}
