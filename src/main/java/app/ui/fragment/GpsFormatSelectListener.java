/*
 * Switches the coordinate editor of CoordinatesFragment between three input layouts when the
 * format spinner changes. Position 0 shows degrees only, 1 shows degrees and minutes, and 2 shows
 * degrees, minutes and seconds. For each switch it saves the position on the trinket and re-reads
 * the current latitude and longitude. It then changes the visibility, widths and input types of
 * the lat and lng fields and writes the values back, formatted for the new layout. A listener on
 * both layout transitions asks the six inputs to lay out again when the animated change ends.
 */
package app.ui.fragment;

import android.animation.LayoutTransition;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public class GpsFormatSelectListener implements AdapterView.OnItemSelectedListener {

    public final CoordinatesFragment fragment;

    public GpsFormatSelectListener(CoordinatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onItemSelected(AdapterView<?> adapterView, final View view, int position, final long id) {
        // The position is stored before anything else. It is therefore saved even for a position
        // with no matching case below, and such a position leaves the inputs as they are.
        fragment.trinket.setGPSCoordinatesFormat(position);
        // A new listener is built on every selection. It removes itself from whichever transition
        // has ended, so it reacts once per layout.
        LayoutTransition.TransitionListener listener = new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                transition.removeTransitionListener(this);

                // Re-layout the inputs once the transition has ended
                fragment.binding.lngDegreesInput.requestLayout();
                fragment.binding.lngMinutesInput.requestLayout();
                fragment.binding.lngSecondsInput.requestLayout();

                fragment.binding.latDegreesInput.requestLayout();
                fragment.binding.latMinutesInput.requestLayout();
                fragment.binding.latSecondsInput.requestLayout();
            }
        };
        // The same listener object goes on both layouts' transitions. It stays registered on the
        // other transition until that one ends too.
        fragment.binding.latLayout.getLayoutTransition().addTransitionListener(listener);
        fragment.binding.lngLayout.getLayoutTransition().addTransitionListener(listener);

        // Each case calls readLatitude and readLongitude while the fields still hold the old
        // layout. Only after that is any input text replaced with the new formatting.
        switch (position) {
            case 1:
                fragment.latitude = fragment.readLatitude();
                fragment.longitude = fragment.readLongitude();
                fragment.binding.latMinutesInput.setVisibility(View.VISIBLE);
                fragment.binding.latMinutesSign.setVisibility(View.VISIBLE);
                fragment.binding.latSecondsInput.setVisibility(View.GONE);
                fragment.binding.latSecondsSign.setVisibility(View.GONE);
                fragment.binding.lngMinutesInput.setVisibility(View.VISIBLE);
                fragment.binding.lngMinutesSign.setVisibility(View.VISIBLE);
                fragment.binding.lngSecondsInput.setVisibility(View.GONE);
                fragment.binding.lngSecondsSign.setVisibility(View.GONE);
                // With seconds hidden, the minutes fields get weight 2 instead of the 1 they get
                // in the seconds layout, which widens them.
                fragment.binding.latMinutesInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
                fragment.binding.lngMinutesInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
                fragment.binding.latDegreesInput.setText(fragment.formatDegrees(fragment.latitude));
                // Only the degrees fields accept a minus sign. In this layout degrees take whole
                // numbers and minutes carry the decimal fraction.
                fragment.binding.latDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                fragment.binding.latMinutesInput.setText(fragment.formatMinutes(fragment.latitude));
                fragment.binding.latMinutesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                fragment.binding.lngDegreesInput.setText(fragment.formatDegrees(fragment.longitude));
                fragment.binding.lngDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                fragment.binding.lngMinutesInput.setText(fragment.formatMinutes(fragment.longitude));
                fragment.binding.lngMinutesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 2:
                fragment.latitude = fragment.readLatitude();
                fragment.longitude = fragment.readLongitude();
                fragment.binding.latMinutesInput.setVisibility(View.VISIBLE);
                fragment.binding.latMinutesSign.setVisibility(View.VISIBLE);
                fragment.binding.latSecondsInput.setVisibility(View.VISIBLE);
                fragment.binding.latSecondsSign.setVisibility(View.VISIBLE);
                fragment.binding.lngMinutesInput.setVisibility(View.VISIBLE);
                fragment.binding.lngMinutesSign.setVisibility(View.VISIBLE);
                fragment.binding.lngSecondsInput.setVisibility(View.VISIBLE);
                fragment.binding.lngSecondsSign.setVisibility(View.VISIBLE);
                // Minutes and seconds share the row at weight 1 each.
                fragment.binding.latMinutesInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                fragment.binding.lngMinutesInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                fragment.binding.latDegreesInput.setText(fragment.formatDegrees(fragment.latitude));
                fragment.binding.latDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                fragment.binding.latMinutesInput.setText(fragment.formatMinutes(fragment.latitude));
                // In this layout minutes take whole numbers only, and the decimal fraction moves
                // to the seconds field.
                fragment.binding.latMinutesInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                fragment.binding.latSecondsInput.setText(fragment.formatSeconds(fragment.latitude));
                fragment.binding.latSecondsInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                fragment.binding.lngDegreesInput.setText(fragment.formatDegrees(fragment.longitude));
                fragment.binding.lngDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                fragment.binding.lngMinutesInput.setText(fragment.formatMinutes(fragment.longitude));
                fragment.binding.lngMinutesInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                fragment.binding.lngSecondsInput.setText(fragment.formatSeconds(fragment.longitude));
                fragment.binding.lngSecondsInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 0:
                fragment.latitude = fragment.readLatitude();
                fragment.longitude = fragment.readLongitude();
                // Degrees-only hides all minutes and seconds fields and their signs. Their layout
                // params are left as the last layout set them.
                fragment.binding.latMinutesInput.setVisibility(View.GONE);
                fragment.binding.latMinutesSign.setVisibility(View.GONE);
                fragment.binding.latSecondsInput.setVisibility(View.GONE);
                fragment.binding.latSecondsSign.setVisibility(View.GONE);
                fragment.binding.lngMinutesInput.setVisibility(View.GONE);
                fragment.binding.lngMinutesSign.setVisibility(View.GONE);
                fragment.binding.lngSecondsInput.setVisibility(View.GONE);
                fragment.binding.lngSecondsSign.setVisibility(View.GONE);
                fragment.binding.latDegreesInput.setText(fragment.formatDegrees(fragment.latitude));
                // Here the degrees field takes a signed decimal value that holds the whole
                // coordinate.
                fragment.binding.latDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                fragment.binding.lngDegreesInput.setText(fragment.formatDegrees(fragment.longitude));
                fragment.binding.lngDegreesInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
