/*
 * Records the spinner position in fragment.latFormatIndex and changes no view. When nothing is
 * selected, the last stored index remains.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

public class TimeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CoordinatesFragment fragment;

    public TimeSpinnerListener(CoordinatesFragment mFragment) {
        this.fragment = mFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        fragment.latFormatIndex = index;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
