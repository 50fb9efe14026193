/*
 * Shows a Yandex map centred on coordinates passed in the arguments, marks that point, and lets
 * the user pick the map layer from a spinner in the host MainActivity's toolbar. onCreateView
 * opens the named realm if needed, loads the first Trinket, inflates the binding, then runs
 * initMap and setupMapTypeSpinner. The chosen layer index is stored on that Trinket and applied
 * through setMapLayer. onStart and onStop show and hide the toolbar spinner, and the options menu
 * offers the map licence page and a return to the centre point.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import androidx.databinding.DataBindingUtil;

import app.databinding.YandexMapFragmentBinding;
import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.OverlayManager;
import ru.yandex.yandexmapkit.map.MapLayer;
import ru.yandex.yandexmapkit.overlay.Overlay;
import ru.yandex.yandexmapkit.overlay.OverlayItem;
import ru.yandex.yandexmapkit.utils.GeoPoint;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public class YandexMapFragment extends BaseBindingFragment<YandexMapFragmentBinding> {

    /**
     * The passed-in coordinates, kept so the location menu item can animate back to them.
     */
    public GeoPoint centerPoint;
    /**
     * Set in initMap. It stays null when onCreateView falls back to the text message, which hides
     * the location item and makes setMapLayer do nothing.
     */
    public MapController mapController;
    /**
     * Taken from MainActivity's binding rather than this fragment's layout, so it is only set when
     * the host is a MainActivity.
     */
    public Spinner mapTypeSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        // Any exception while opening the realm, binding or setting up the map falls back to a
        // plain text message; mapTypeSpinner and mapController may then stay null, which onStart,
        // onStop, onPrepareOptionsMenu and setMapLayer check.
        try {
            String realmName = getArguments().getString("realmName", "");
            // An already open realm is kept, so a recreated view does not open a second one.
            if (trinketRealm == null) {
                trinketRealm = GSMTrinket.openNamedRealm(realmName);
            }
            // initMap and setupMapTypeSpinner both read the map type from this Trinket, so it must
            // be loaded before them.
            trinket = trinketRealm.where(Trinket.class).findFirst();

            binding = DataBindingUtil.inflate(inflater, R.layout.fmt_yandex_maps, container, false);
            initMap();
            setupMapTypeSpinner();

            return binding.getRoot();
        } catch (Exception e) {
            // the map kit is not available: show a message instead
            TextView textView = new TextView(getActivity());
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(params);
            // Ten density-independent pixels of side padding: at density 2.0 this is 20 pixels.
            int margin = (int) (10f * density);
            textView.setPadding(margin, 0, margin, 0);
            textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
            textView.setText(R.string.fragment_enter_coord_yand_not_available);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner sits in the activity toolbar, so it is shown here and hidden again in onStop;
        // the title is cleared while it is visible.
        if (mapTypeSpinner != null) {
            mapTypeSpinner.setVisibility(View.VISIBLE);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle("");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapTypeSpinner != null) {
            mapTypeSpinner.setVisibility(View.GONE);
        }
    }

    public final void initMap() {
        // Bundle.getDouble returns 0.0 for a missing key, so without these arguments the map
        // centres on latitude 0, longitude 0.
        double latitude = getArguments().getDouble("latitude");
        double longitude = getArguments().getDouble("longitude");

        float density = getResources().getDisplayMetrics().density;
        int DEFAULT_LEVEL = 14;
        // Sixteen dp for the marker's Y offset, for example 48 pixels at density 3.0.
        int markerOffset = (int) (16f * density);

        mapController = binding.mapView.getMapController();
        binding.mapView.showBuiltInScreenButtons(true);

        centerPoint = new GeoPoint(latitude, longitude);
        // The device location, find-me and jams controls are turned off, so the only marked point
        // is the passed one.
        mapController.getOverlayManager().getMyLocation().setEnabled(false);
        mapController.showFindMeButton(false);
        mapController.showJamsButton(false);
        mapController.setPositionNoAnimationTo(centerPoint);
        mapController.setZoomCurrent((float) DEFAULT_LEVEL);
        // Applies the layer index stored on the Trinket. An index beyond the layer list is ignored
        // by setMapLayer.
        setMapLayer(trinket.getYandexMapType());

        OverlayManager overlayManager = mapController.getOverlayManager();
        // A single overlay holding one item at centerPoint drawn with the position drawable.
        Overlay overlay = new Overlay(mapController);
        OverlayItem item = new OverlayItem(centerPoint,
                getResources().getDrawable(R.drawable.position));
        item.setOffsetY(markerOffset);
        overlay.addOverlayItem(item);
        overlayManager.addOverlay(overlay);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_license).setVisible(true);
        // The location item only appears once the map is set up, because its handler calls
        // mapController without a null check.
        menu.findItem(R.id.menu_location).setVisible(mapController != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_license:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://yandex.ru/legal/maps_termsofuse/index.html"));
                // Wrapped in a chooser titled with the menu label, so the user picks which app
                // opens the terms page.
                intent = Intent.createChooser(intent, getString(R.string.menu_license));
                startActivity(intent);
                return true;
            case R.id.menu_location:
                // Animates back to the starting point at zoom 14, the same level initMap starts
                // with.
                mapController.setPositionAnimationTo(centerPoint, 14f);
                return true;

        }
        // Returning false leaves other items to the normal menu handling elsewhere.
        return false;
    }

    public final void setupMapTypeSpinner() {
        Activity activity = getActivity();
        // With any other host activity nothing is set up and mapTypeSpinner stays null, so onStart
        // and onStop skip it.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mapTypeSpinner = mainActivity.binding.mapTypeSpinner;
            Spinner spinner = mapTypeSpinner;
            ArrayAdapter<CharSequence> adapter =
                    ArrayAdapter.createFromResource(getActivity(),
                            R.array.yand_map_type,
                            R.layout.layout_toolbar_spinner_item
                    );
            adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
            spinner.setAdapter(adapter);
            // The initial selection mirrors the stored map type, so the spinner and the map start
            // on the same layer.
            spinner.setSelection(trinket.getYandexMapType());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView,
                                           View view,
                                           int position,
                                           long id) {
                    // The index is written to the Trinket before the layer switches, so a later
                    // initMap reads the same choice.
                    trinket.setYandexMapType(position);
                    setMapLayer(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_yandex_maps;
    }

    public void setMapLayer(int type) {
        if (mapController != null) {
            List<MapLayer> list = mapController.getListMapLayer();
            // The index is checked against the layer count: with three layers, type 2 picks the
            // third and type 3 leaves the current layer unchanged.
            if (list != null && type < list.size()) {
                mapController.setCurrentMapLayer(list.get(type));
            }
        }
    }
}
