/*
 * Spinner listener that stores the selected position in the owner's lngFormatIndex.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CoordinatesFragment owner;

    public ItemSelectedListener(CoordinatesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        owner.lngFormatIndex = position;
    }

    /**
     * Clearing the selection leaves the previously stored index unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
