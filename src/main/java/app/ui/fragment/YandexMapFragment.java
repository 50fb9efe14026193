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

/**
 * Shows a trinket's stored position on a Yandex map with a marker. MainActivity's toolbar spinner
 * switches the map layer and stores the choice on the trinket.
 */
public class YandexMapFragment extends BaseBindingFragment<YandexMapFragmentBinding> {

    public GeoPoint centerPoint;
    public MapController mapController;
    public Spinner mapTypeSpinner;

    @Override
    public View s0(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        // Any exception while opening the realm, binding or setting up the map falls back to a
        // plain text message; mapTypeSpinner and mapController may then stay null, which K0, L0,
        // F0 and setMapLayer check.
        try {
            String realmName = h.getString("realmName", "");
            // An already open trinketRealm is reused.
            if (trinketRealm == null) {
                trinketRealm = GSMTrinket.openNamedRealm(realmName);
            }
            trinket = trinketRealm.where(Trinket.class).findFirst();

            binding = f.m.d_2.c(inflater, R.layout.fmt_yandex_maps, container, false);
            initMap();
            setupMapTypeSpinner();

            return binding.getRoot();
        } catch (Exception e) {
            // the map kit is not available: show a message instead
            TextView textView = new TextView(E());
            float density = V().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(params);
            // 10 dp side padding, e.g. 20 px at density 2.0.
            int margin = (int) (10f * density);
            textView.setPadding(margin, 0, margin, 0);
            textView.setTextAppearance(E(), android.R.style.TextAppearance_Medium);
            textView.setText(R.string.fragment_enter_coord_yand_not_available);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    }

    @Override
    public void K0() {
        super.K0();
        // The spinner sits in the activity toolbar, so it is shown here and hidden again in L0;
        // the title is cleared while it is visible.
        if (mapTypeSpinner != null) {
            mapTypeSpinner.setVisibility(View.VISIBLE);
            Activity activity = E();
            if (activity != null) {
                activity.setTitle("");
            }
        }
    }

    @Override
    public void L0() {
        super.L0();
        if (mapTypeSpinner != null) {
            mapTypeSpinner.setVisibility(View.GONE);
        }
    }

    public final void initMap() {
        // Missing coordinates read as 0.0.
        double latitude = h.getDouble("latitude");
        double longitude = h.getDouble("longitude");

        float density = V().getDisplayMetrics().density;
        int DEFAULT_LEVEL = 14;
        // Marker offset of 16 dp, e.g. 48 px at density 3.0.
        int markerOffset = (int) (16f * density);

        mapController = binding.mapView.getMapController();
        binding.mapView.showBuiltInScreenButtons(true);

        centerPoint = new GeoPoint(latitude, longitude);
        mapController.getOverlayManager().getMyLocation().setEnabled(false);
        mapController.showFindMeButton(false);
        mapController.showJamsButton(false);
        mapController.setPositionNoAnimationTo(centerPoint);
        mapController.setZoomCurrent((float) DEFAULT_LEVEL);
        // setMapLayer needs mapController, so it is called only after mapController is assigned.
        setMapLayer(trinket.getYandexMapType());

        OverlayManager overlayManager = mapController.getOverlayManager();
        Overlay overlay = new Overlay(mapController);
        OverlayItem item = new OverlayItem(centerPoint,
                V().getDrawable(R.drawable.position));
        item.setOffsetY(markerOffset);
        overlay.addOverlayItem(item);
        overlayManager.addOverlay(overlay);
    }

    @Override
    public void r0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
    }

    @Override
    public void F0(Menu menu) {
        menu.findItem(R.id.menu_license).setVisible(true);
        // Recentring is offered only when the map was set up.
        menu.findItem(R.id.menu_location).setVisible(mapController != null);
    }

    @Override
    public boolean B0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_license:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://yandex.ru/legal/maps_termsofuse/index.html"));
                intent = Intent.createChooser(intent, Z(R.string.menu_license));
                i1(intent);
                return true;
            case R.id.menu_location:
                // Zoom 14 matches DEFAULT_LEVEL in initMap.
                mapController.setPositionAnimationTo(centerPoint, 14f);
                return true;

        }
        return false;
    }

    public final void setupMapTypeSpinner() {
        Activity activity = E();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) E();
            mapTypeSpinner = mainActivity.binding.toolbarSpinner;
            Spinner spinner = mapTypeSpinner;
            ArrayAdapter<CharSequence> adapter =
                    ArrayAdapter.createFromResource(E(),
                            R.array.yand_map_type,
                            R.layout.layout_toolbar_spinner_item
                    );
            adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
            spinner.setAdapter(adapter);
            // The stored map type is selected before the listener is attached.
            spinner.setSelection(trinket.getYandexMapType());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView,
                                           View view,
                                           int position,
                                           long id) {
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
            // type is expected to be non-negative; values at or past the layer count are ignored
            // and the current layer stays.
            if (list != null && type < list.size()) {
                mapController.setCurrentMapLayer(list.get(type));
            }
        }
    }
}
