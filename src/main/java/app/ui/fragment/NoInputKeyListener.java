/*
 * Key listener that accepts no characters and reports TYPE_NULL input, so an attached field takes
 * no keyboard input; the owner argument is ignored.
 */
package app.ui.fragment;

import android.text.InputType;
import android.text.method.NumberKeyListener;

public class NoInputKeyListener extends NumberKeyListener {

    public NoInputKeyListener(CoordinatesFragment owner) { }

    @Override
    public int getInputType() {
        return InputType.TYPE_NULL;
    }

    @Override
    public char[] getAcceptedChars() {
        return new char[0];
    }
}
