/*
 * Abstract holder of the coordinates form's view references. These are the format spinner, the
 * degree, minute and second inputs with their sign labels for latitude and longitude, a spinner
 * per axis, a message input, the root scroll view and three buttons. It exposes them as public
 * final fields and has no bound variables or behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatesFormatBaseBinding extends ViewDataBinding {
    public final Button browserButton;
    public final Spinner formatSpinner;
    public final Button googleButton;
    public final EditText latDegreesInput;
    public final LinearLayout latLayout;
    public final EditText latMinutesInput;
    public final TextView latMinutesSign;
    public final EditText latSecondsInput;
    public final TextView latSecondsSign;
    public final Spinner latSpinner;
    public final EditText lngDegreesInput;
    public final LinearLayout lngLayout;
    public final EditText lngMinutesInput;
    public final TextView lngMinutesSign;
    public final EditText lngSecondsInput;
    public final TextView lngSecondsSign;
    public final Spinner lngSpinner;
    public final EditText messageInput;
    public final NestedScrollView rootScrollView;
    public final Button yandexButton;

    /**
     * Takes 25 views but keeps 20. The coordinates, format and sms CardViews and the degree sign
     * TextViews for both axes are accepted but not stored, so callers cannot reach them through
     * this class. Subclasses must pass views in exactly this order, because swapping two
     * neighbouring EditText or TextView arguments would still compile.
     */
    public CoordinatesFormatBaseBinding(Object c, View root, int fieldCount, Button browserButton, CardView coordinatesCard, CardView formatCard, Spinner formatSpinner, Button googleButton, EditText latDegreesInput, TextView latDegreesSign, LinearLayout latLayout, EditText latMinutesInput, TextView latMinutesSign, EditText latSecondsInput, TextView latSecondsSign, Spinner latSpinner, EditText lngDegreesInput, TextView lngDegreesSign, LinearLayout lngLayout, EditText lngMinutesInput, TextView lngMinutesSign, EditText lngSecondsInput, TextView lngSecondsSign, Spinner lngSpinner, EditText messageInput, NestedScrollView rootScrollView, CardView smsCard, Button yandexButton) {
        // fieldCount is forwarded unchanged; the concrete coordinates binding passes 0.
        super(c, root, fieldCount);
        this.browserButton = browserButton;
        this.formatSpinner = formatSpinner;
        this.googleButton = googleButton;
        this.latDegreesInput = latDegreesInput;
        this.latLayout = latLayout;
        this.latMinutesInput = latMinutesInput;
        this.latMinutesSign = latMinutesSign;
        this.latSecondsInput = latSecondsInput;
        this.latSecondsSign = latSecondsSign;
        this.latSpinner = latSpinner;
        this.lngDegreesInput = lngDegreesInput;
        this.lngLayout = lngLayout;
        this.lngMinutesInput = lngMinutesInput;
        this.lngMinutesSign = lngMinutesSign;
        this.lngSecondsInput = lngSecondsInput;
        this.lngSecondsSign = lngSecondsSign;
        this.lngSpinner = lngSpinner;
        this.messageInput = messageInput;
        this.rootScrollView = rootScrollView;
        this.yandexButton = yandexButton;
    }

}
