/*
 * Keeps the parameter part of the command field in step with the parameter field. After each edit,
 * while the command field has focus, it finds the range under parameterSpan and rewrites it with
 * the parameter text, or with the empty-parameter string when that text is empty. It then sets the
 * span again over the new text and saves the command with that range cut out into the left button.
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

public class ParamEditWatcher implements TextWatcher {

        public final EditActionFragment fragment;

        public String newText;
        public String oldText;
        public int spanEnd;

        public ParamEditWatcher(EditActionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Substitution runs only while the command field has focus. refreshOptionsMenu runs
            // in every case.
            if (fragment.binding.leftButtonParamCommand.isFocused()) {
                fragment.actionItem.setParameterPosition(s.getSpanStart(fragment.parameterSpan));
                spanEnd = s.getSpanEnd(fragment.parameterSpan);
                // The text now under the span, for example "1234" when "SET 1234 ON" has its span
                // at 4 to 8.
                oldText = s.toString().substring(fragment.actionItem.getParameterPosition(), spanEnd);
                newText = fragment.binding.rightButtonParam.getText().toString();
                if (TextUtils.isEmpty(newText)) {
                    newText = fragment.getString(R.string.edit_action_empty_param);
                }
                // Editing s here calls the watchers again. On that second pass the text under the
                // span already equals newText, so no replace happens and the loop stops.
                if (!oldText.equals(newText)) {
                    s.replace(fragment.actionItem.getParameterPosition(),
                            spanEnd, newText);
                }
                // The span is set again so that it covers exactly newText. Being exclusive, it
                // would not grow with text inserted at its edges.
                s.removeSpan(fragment.parameterSpan);
                s.setSpan(fragment.parameterSpan, fragment.actionItem.getParameterPosition(),
                        fragment.actionItem.getParameterPosition() + newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The command is cut from a copy, so the visible field keeps its parameter text:
                // "SET 1234 ON" is stored as "SET  ON".
                fragment.actionItem.getLeftButton().setCommand((new Editable.Factory()).newEditable(s)
                        .replace(fragment.actionItem.getParameterPosition(), spanEnd, "").toString());
            }
            fragment.refreshOptionsMenu();
        }
    }
