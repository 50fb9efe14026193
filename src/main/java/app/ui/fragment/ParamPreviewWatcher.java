/*
 * Mirrors the parameter field into the command field. beforeTextChanged cuts the old parameter
 * text out of the command. onTextChanged saves the new text as the right button's name and inserts
 * it, or the empty-parameter string, at the stored parameter position under parameterSpan. Both
 * steps must run as a pair, so the command always holds one copy of the parameter.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Change listener to substitute parameter values
 */

public class ParamPreviewWatcher implements TextWatcher {

        public final EditActionFragment fragment;
        public int spanStart;
        public int spanEnd;
        public String newText;

        public ParamPreviewWatcher(EditActionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            final Editable leftButtonParamCommandText = fragment.binding.leftButtonParamCommand.getText();
            spanStart = leftButtonParamCommandText.getSpanStart(fragment.parameterSpan);
            spanEnd = leftButtonParamCommandText.getSpanEnd(fragment.parameterSpan);
            leftButtonParamCommandText.removeSpan(fragment.parameterSpan);
            // getSpanStart returns -1 when the span is not attached, and then there is nothing to
            // cut.
            if (spanStart != -1) {
                leftButtonParamCommandText.replace(spanStart, spanEnd, "");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final Editable leftButtonParamCommandText = fragment.binding.leftButtonParamCommand.getText();
            newText = s.toString();
            // The button name keeps the raw text, even when empty. Only the shown command gets the
            // placeholder.
            fragment.actionItem.getRightButton().setName(newText);
            if (TextUtils.isEmpty(newText)) {
                newText = fragment.getString(R.string.edit_action_empty_param);
            }
            // With position 4 and text "12", this inserts the text and sets the span from 4 to 6.
            leftButtonParamCommandText.insert(fragment.actionItem.getParameterPosition(), newText);
            leftButtonParamCommandText.setSpan(fragment.parameterSpan,
                    fragment.actionItem.getParameterPosition(),
                    fragment.actionItem.getParameterPosition() + newText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            fragment.refreshOptionsMenu();
        }
    }
