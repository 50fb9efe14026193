/*
 * An EditText that keeps a fixed mask template in its text and lets the user fill only the
 * positions marked by the mask symbol. The constructor reads the mask, symbol, filler, suffix,
 * format, icon and input type from XML attributes. It records the indices of the symbol in
 * maskPositions, writes the mask with those slots replaced by the suffix, and installs MaskFilter.
 * MaskFilter rewrites each edit so template characters stay in place and the cursor moves among
 * slots. getUnmaskedText reads back only the slot characters, optionally rearranged by the format;
 * setMaskedText goes the other way with the filter bypassed. Focus and touch handlers place the
 * cursor after the entered characters, and a tap on the trailing icon reports the unmasked value.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import app.trinket.config.StyleableIds;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ClickableViewAccessibility")
public class MaskedEditText extends androidx.appcompat.widget.AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener {
    public Context context;
    public OnFocusChangeListener focusChangeListener;
    public String mask;
    public String filler;
    public String maskSymbol;
    /**
     * Ascending indices of the mask symbol in the mask, because they are collected left to right.
     * Cursor movement, unmasking and setMaskedText all index through this list.
     */
    public ArrayList<Integer> maskPositions = new ArrayList<>();
    public Integer firstAllowedPosition = 0;
    public Integer lastAllowedPosition = 0;
    public Drawable maskIcon;
    public MaskIconCallback maskIconCallback;
    public IconClickCallback iconCallback;
    public String format;
    public MaskFilter maskFilter;
    /**
     * The mask with every symbol replaced by the suffix; this is the initial text, and its
     * non-digit characters are added to the digits allowed for numeric input.
     */
    public String displayText;
    public String suffix;

    //region CONSTRUCTORS
    public MaskedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        this.mask = "";
        this.maskSymbol = "";
        this.maskIcon = null;
        this.maskIconCallback = null;
        this.iconCallback = null;
        this.format = null;

        @SuppressLint("Recycle")
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.SECOND_ATTRS, 0, 0);

        // Both fields were just set to empty, so the attributes are always read here.
        if (TextUtils.isEmpty(mask) && TextUtils.isEmpty(maskSymbol)) {
            this.maskSymbol = typedArray.getString(6);
            this.mask = typedArray.getString(3);

            // A resource id of 0 means the icon attribute is absent, and no icon is set.
            int maskIconResrId = typedArray.getResourceId(4, 0);
            if (maskIconResrId > 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, maskIconResrId);
                if (drawable != null) {
                    Drawable tintedDrawable = DrawableCompat.wrap(drawable);
                    // With no tint attribute, the icon takes the field's current hint text color.
                    tintedDrawable.setTint(typedArray.getColor(5, getCurrentHintTextColor()));
                    this.maskIcon = tintedDrawable;
                }
            }
        }

        // Masking is set up only when both the mask and the symbol are non-empty. Otherwise the
        // field is a plain edit text with no filter and an empty maskPositions.
        if (!TextUtils.isEmpty(mask) && !TextUtils.isEmpty(maskSymbol)) {
            filler = typedArray.getString(1);
            if (filler == null) filler = " ";
            suffix = typedArray.getString(7);
            if (suffix == null) suffix = " ";

            String str = typedArray.getString(2);
            // format is null at this point, so it becomes "" when the attribute is absent, stays
            // null when the attribute is empty, and otherwise takes the attribute.
            if (str == null && format == null) {
                format = "";
            } else if (TextUtils.isEmpty(str) || format != null) {
                // do nothing
            } else {
                format = str;
            }

            char[] maskArray = mask.toCharArray();
            // Only the first character of maskSymbol marks a slot.
            char sym = maskSymbol.charAt(0);

            // For mask "+7 (___) ___" with symbol "_", the slots are 4, 5, 6, 9, 10 and 11, so the
            // first allowed position is 4 and the last is 11.
            for (int i = 0; i < mask.length(); i++) {
                if (maskArray[i] == sym)
                    maskPositions.add(i);
            }
            // get(0) throws when the mask contains no symbol character.
            firstAllowedPosition = maskPositions.get(0);
            lastAllowedPosition = maskPositions.get(maskPositions.size()-1);

            displayText = mask.replace(maskSymbol, suffix);
            // The text is set before the filter is installed, so the initial template is not
            // passed through MaskFilter.
            setText(displayText, BufferType.NORMAL);

            maskFilter = new MaskFilter();
            setFilters(new InputFilter[]{maskFilter});
        }

        // Runs after displayText is known, so the numeric key listener can include the template
        // characters; -1 means the attribute is absent.
        int type = typedArray.getInteger(0, -1);
        setInputType(type);

        if (maskIcon != null) {
            // The bounds are square, with both sides taken from the icon's intrinsic height.
            maskIcon.setBounds(0, 0, maskIcon.getIntrinsicHeight(), maskIcon.getIntrinsicHeight());

            Drawable[] drawables = getCompoundDrawables();
            // Only the right-hand (end) slot is replaced; the other three compound drawables are
            // kept.
            setCompoundDrawables(drawables[0], drawables[1], maskIcon, drawables[3]);
        }

        // This class overrides setOnFocusChangeListener to only store a field, so super is needed
        // to register the view as its own listener.
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        setLongClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    //endregion

    private String getSymbolExceptions() {
        // Collects each distinct non-digit character of displayText once, then adds the suffix.
        // For "+7 (   )    " with suffix " ", the result is "+ () ".
        if (TextUtils.isEmpty(displayText))
            return "";

        StringBuilder builder = new StringBuilder();
        char[] chars = displayText.toCharArray();

        for (char ch : chars) {
            if (Character.isDigit(ch)) {
                continue;
            }

            if (builder.indexOf(String.valueOf(ch)) == -1) {
                builder.append(ch);
            }

        }

        builder.append(suffix);
        return builder.toString();
    }

    public int getFirstAllowedPosition() {
        return firstAllowedPosition;
    }

    /**
     * Without a mask, this returns the trimmed text. With a mask, it takes the characters at the
     * slots, and each "[n]" in the format is replaced by the n-th of them, counting from 1, with
     * the other format text kept. For slot text "123" and format "[3]-[1]", the result is "3-1".
     * An n of 0 or larger than the slot count throws.
     */
    public String getUnmaskedText() {
        Editable str = super.getText();

        if (mask == null || mask.isEmpty()) {
            return str.toString().trim();
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            for (Integer i : maskPositions) {
                if (str != null)
                    stringBuilder.append(str.charAt(i));
            }

            if (format == null || format.isEmpty()) {
                return stringBuilder.toString().trim();
            } else {
                String original = stringBuilder.toString();

                String localFormat = format;
                Pattern pattern = Pattern.compile("(\\[[\\d]+])");
                Matcher matcher = pattern.matcher(localFormat);
                StringBuffer builder = new StringBuffer();

                while (matcher.find()) {
                    String str1 = matcher.group();
                    str1 = str1.replace("[", "");
                    str1 = str1.replace("]", "");

                    Integer index = Integer.valueOf(str1);

                    char[] chars = original.toCharArray();
                    char char1 = chars[index - 1];

                    matcher.appendReplacement(builder, Matcher.quoteReplacement(String.valueOf(char1)));
                }
                matcher.appendTail(builder);

                return builder.toString();
            }
        }
    }

    /**
     * Keeps edits inside the template by overwriting slots instead of inserting, and by restoring
     * template characters on deletion. It edits the text itself through nested replace calls,
     * which run this filter again.
     */
    public class MaskFilter implements InputFilter {

        /**
         * Cleared while the filter deletes a slot character itself, so the nested call does not
         * refill the deleted range with filler.
         */
        public boolean replacing = true;
        /**
         * Set by setMaskedText so that a full, already formatted text is accepted unchanged.
         */
        public boolean bypassFilter = false;

        MaskFilter() {
            super();
        }

        /**
         * Indices at or past the end of the mask never count as slots.
         */
        public final boolean isMaskPosition(int pos) {
            return pos < mask.length() && mask.charAt(pos) == maskSymbol.charAt(0);
        }

        /**
         * With slots [4,5,6,9,10,11]: for a slot, moving back gives the previous slot plus one (9
         * gives 7), and moving forward returns the slot itself. For a template index, moving back
         * gives one past the nearest slot at or below it (8 gives 7, and anything below 4 gives
         * 4). Moving forward gives one before the nearest slot at or above it (7 gives 8), 11 when
         * no slot follows, and 4 for any index at or before the first slot.
         */
        public final int findAllowedPosition(int pos, boolean back) {
            if (maskPositions.contains(pos)) {
                Integer index = maskPositions.indexOf(pos);
                ListIterator<Integer> it = maskPositions.listIterator(index);

                if (back) {
                    if (it.hasPrevious()) {
                        pos = it.previous();
                        pos++;
                    }
                } else {
                    if (it.hasNext()) {
                        pos = it.next();
                    }
                }
            } else {
                if (back) {
                    ListIterator<Integer> it = maskPositions.listIterator(maskPositions.size());
                    while (it.hasPrevious()) {
                        Integer localn = it.previous();

                        if (localn <= pos) {
                            return localn + 1;
                        }
                    }
                    return firstAllowedPosition;
                } else {
                    if (pos > firstAllowedPosition) {
                        ListIterator<Integer> it = maskPositions.listIterator();
                        while (it.hasNext()) {
                            Integer localn = it.next();

                            if (localn >= pos) {
                                return localn - 1;
                            }
                        }
                        return lastAllowedPosition;
                    } else {
                        pos = firstAllowedPosition;
                    }
                }
            }

            return pos;
        }

        /**
         * Caps the forward position at the last slot, moves the selection there, and returns the
         * index actually used.
         */
        public final int moveCursor(int position) {
            int nextPosition = findAllowedPosition(position, false);

            if (nextPosition > lastAllowedPosition) {
                nextPosition = lastAllowedPosition;
            }

            MaskedEditText.this.setSelection(nextPosition);

            return nextPosition;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (bypassFilter) return source;

            // A SpannableStringBuilder source is returned unchanged; only other sources are
            // rewritten.
            if (source instanceof SpannableStringBuilder) {
                return source;

            } else {

                StringBuilder sourceBuilder = new StringBuilder();

                int dstlen = dend - dstart;
                // replaceMode[i] tells whether destination index dstart + i is a slot. The extra
                // entry makes replaceMode[0] exist even for a pure insertion, where dstart equals
                // dend.
                boolean[] replaceMode = new boolean[dstlen + 1];
                for (int i = 0; i <= dstlen; i++) {
                    replaceMode[i] = isMaskPosition(dstart + i);
                }

                for (; start < end; start++) {
                    char curChar = source.charAt(start);
                    // Typing on a slot deletes the one character there and returns the typed one,
                    // so the slot is overwritten and the template does not shift.
                    if (replaceMode[0]) {
                        replacing = false;
                        MaskedEditText.this.getText().replace(dstart, dstart + 1, "");
                        replacing = true;
                        sourceBuilder.append(curChar);
                        int cursorPos = dstart + 1;
                        if (isMaskPosition(cursorPos)) {
                            cursorPos = dstart;
                        }
                        moveCursor(cursorPos);
                    } else {
                        // Typing on a template character returns nothing and instead reinserts the
                        // character further right through a nested replace. With the cursor on ')'
                        // at index 7, the character is reinserted at 8, then moved to slot 9 and
                        // written there by the slot branch.
                        if (dstart != mask.length()) {
                            int cursorPos;
                            if (isMaskPosition(dstart)) {
                                cursorPos = dstart;
                            } else {
                                cursorPos = dstart + 1;
                            }
                            cursorPos = moveCursor(cursorPos);

                            MaskedEditText.this.getText().replace(cursorPos, cursorPos, Character.toString(curChar));
                        }
                    }
                }
                // A deletion that is not the filter's own nested one returns a same-length
                // replacement: filler for slots and the original mask character elsewhere, so the
                // layout stays fixed. Backspace over slot 10 (dstart 10, dend 11) returns the
                // filler and asks for the cursor at 10.
                if (replacing && TextUtils.isEmpty(source) && dend != 0) {
                    for (int i = 0; i < dstlen; i++) {
                        if (replaceMode[i]) {
                            sourceBuilder.append(filler);
                        } else {
                            sourceBuilder.append(mask.charAt(dstart + i));
                        }
                    }
                    int pos = findAllowedPosition(dstart, true);
                    MaskedEditText.this.setSelection(pos);
                }
                return sourceBuilder.toString();
            }
        }
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void setMaskIconCallback(MaskIconCallback maskIconCallback) {
        this.maskIconCallback = maskIconCallback;
    }

    public void setIconCallback(IconClickCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void setFormat(String format) {
        this.format = format;
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void setMask(String mask) {
        // Only stores the string; the slot positions, display text and filter built in the
        // constructor stay as they were.
        this.mask = mask;
    }

    @Override
    public void setInputType(int inputType) {
        // -1 comes from the constructor when the input-type attribute is absent.
        if (inputType == -1) {
            inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        // The check uses exact equality, so only these four bare values install the digits
        // listener, and combined flags go to super. The listener accepts digits, '.', and the
        // template characters plus the suffix.
        if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL ||
                inputType == InputType.TYPE_NUMBER_FLAG_SIGNED || inputType == InputType.TYPE_CLASS_PHONE) {

            String exceptionSymbols = getSymbolExceptions();
            DigitsKeyListener listener = DigitsKeyListener.getInstance("0123456789." + exceptionSymbols);
            setKeyListener(listener);
        } else {
            super.setInputType(inputType);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The view itself is the registered focus listener, so an outside listener is only stored
        // and is called from onFocusChange.
        focusChangeListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null)
            focusChangeListener.onFocusChange(v, hasFocus);

        if (hasFocus) {
            // The cursor goes to the first slot plus the length of the trimmed unmasked text. For
            // "123" in slots 4 to 6, that is 7. The shift counts filled slots and does not skip
            // template characters between slots.
            int shift = TextUtils.isEmpty(getUnmaskedText()) ? 0 : getUnmaskedText().length();
            this.setSelection(firstAllowedPosition + shift);
            requestFocus();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();

        // The hit area is the strip of icon width at the right edge, inside the right padding.
        // Every event in it is consumed, so taps there neither move the cursor nor open the
        // keyboard; the callbacks fire only on ACTION_UP.
        if (maskIcon != null && maskIcon.isVisible() && x > (getWidth() - getPaddingRight() - maskIcon.getIntrinsicWidth())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.maskIconCallback != null)
                    maskIconCallback.onMaskIconClick();

                if (iconCallback != null)
                    iconCallback.onIconClick(getUnmaskedText());
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            int shift = TextUtils.isEmpty(getUnmaskedText()) ? 0 : getUnmaskedText().length();
            this.setSelection(firstAllowedPosition + shift);
            requestFocus();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return false;

            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        return false;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // A view holds one touch listener, so an outside listener replaces this view's own icon
        // and cursor handling.
        super.setOnTouchListener(l);
    }

    public void setRequired(boolean value) {

    }

    /**
     * The text is padded with filler to the slot count or cut to it, then each template character
     * is inserted at its own index from left to right. With a one-character filler, "12" becomes
     * "+7 (12 )    " for the example mask.
     */
    public void setMaskedText(String text) {
        if (text == null) return;
        StringBuilder builder = new StringBuilder(text);

        if (builder.length() < maskPositions.size()) {
            while (builder.length() < maskPositions.size()) {
                builder.append(filler);
            }
        } else if (builder.length() > maskPositions.size()) {
            builder.replace(maskPositions.size(), builder.length(), "");
        }

        builder = new StringBuilder(builder);

        if (getText() == null) {
            return;
        }

        for (int i = 0; i < mask.length(); i++) {
            if (maskPositions.contains(i)) {
                continue;
            }
            char c = mask.charAt(i);
            builder.insert(i, String.valueOf(c));
        }

        // The filter passes the full text through unchanged while the flag is set and resumes
        // normal filtering afterward.
        maskFilter.bypassFilter = true;
        setText(builder.toString());
        maskFilter.bypassFilter = false;
    }

    @Deprecated
    public interface MaskIconCallback {
        void onMaskIconClick();
    }

    public interface IconClickCallback {
        /**
         * Receives getUnmaskedText as it is when the icon is tapped.
         */
        void onIconClick(String realValue);
    }
}
