/*
 * Lists the schedules of one trinket realm, named by the "realmName" argument, in a RecyclerView
 * sorted by mPosition, with drag and drop, an add menu item and a help dialog. The fragment owns a
 * schedules Realm opened in onCreate and closed in onDestroy. The adapter's query is built on that
 * realm in onViewCreated and kept when the view is recreated. Clicking a row or the add item opens
 * ScheduleEditFragment with the realm name and an id, -1 when adding. Item actions refresh the
 * empty state and show a snackbar with an undo action.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBaseBinding;
import app.navigation.BaseActivity;
import app.ui.dialog.BatteryOptimizationDialogFragment;
import app.ui.dialog.InformationDialog;
import app.trinket.list.ScheduleAdapter;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.TrinketTouchCallback;
import app.ui.widget.divider.DividerDecorationBuilder;

import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public class ScheduleListFragment extends BaseBindingFragment<RecyclerListBaseBinding> implements ItemActionListener {
    /**
     * Opened in onCreate and closed in onDestroy; the adapter's query results come from it, so it
     * stays open as long as the fragment exists.
     */
    public Realm schedulesRealm;

    public ScheduleAdapter adapter;
    /**
     * Created once, then attached to each new RecyclerView in onViewCreated.
     */
    public ItemTouchHelper itemMoveHelper;
    /**
     * Latest undo snackbar, kept so it can be dismissed before a new one appears or when the view
     * goes away.
     */
    public Snackbar snackbar;

    public static ScheduleListFragment newInstance(String realmName) {
        ScheduleListFragment result = new ScheduleListFragment();
        // The same "realmName" key is read back by the menu, click and adapter code.
        result.getArguments().putString("realmName", realmName);
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids opening a second realm when one is already held.
        if (schedulesRealm == null) {
            schedulesRealm = GSMTrinket.openSchedulesRealm();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on first creation, so the battery dialog isn't shown again when state is restored.
        if (savedInstanceState == null) {
            Activity activity = getActivity();
            if (activity != null) {
                // isIgnoringBatteryOptimizations exists from API 23 (M), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (appConfig.isShowBatteryOptimizationDialog()) {
                        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                            // dismiss the previous dialog
                            FragmentManager fragmentManager = getFragmentManager();
                            // An earlier dialog under the same tag is dismissed first, so two
                            // copies don't stack.
                            Fragment previousDialog = fragmentManager.findFragmentByTag(BatteryOptimizationDialogFragment.class.getSimpleName());
                            if (previousDialog instanceof BatteryOptimizationDialogFragment) {
                                ((BatteryOptimizationDialogFragment) previousDialog).dismiss();
                            }
                            // open dialog
                            BatteryOptimizationDialogFragment dialogFragment = new BatteryOptimizationDialogFragment();
                            dialogFragment.show(fragmentManager, BatteryOptimizationDialogFragment.class.getSimpleName());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_add);
        // The shared add_menu is reused, with its add item retitled for schedules.
        item.setTitle(R.string.menu_add_schedule);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_add) {
            String name = getArguments().getString("realmName");
            Fragment fragment = new ScheduleEditFragment();
            fragment.getArguments().putString("realmName", name);
            // -1 is passed on the add path, where onItemClick passes a schedule's real id.
            fragment.getArguments().putLong("id", -1);
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(fragment, true);
            }
            return true;
        } else if (itemId == R.id.menu_help) {
            InformationDialog.showInformation(
                    getFragmentManager(),
                    getString(R.string.trinket_menu_help),
                    Html.fromHtml(getString(R.string.schedules_help))
            );
            return true;
        }
        // Unhandled items return false so other handlers can still process them.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setTitle(getString(R.string.schedules_settings_empty));
        // The adapter is built once per fragment and reused when the view is recreated.
        if (adapter == null) {
            String name = getArguments().getString("realmName", "");
            // The query appends ".realm" when missing, e.g. "home" becomes "home.realm", while the
            // edit screen receives the raw argument; a missing argument gives ".realm".
            if (!name.endsWith(".realm")) {
                name = name + ".realm";
            }
            adapter = new ScheduleAdapter(schedulesRealm.where(Schedule.class).equalTo("mTrinketRealmName", name)
                    .findAll().sort("mPosition"), getActivity(), this);
        }
        // recycler view
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        RecyclerView recyclerView = binding.recyclerView;
        DividerDecorationBuilder builder = new DividerDecorationBuilder(getActivity());
        builder.setColorResource(R.color.divider_color);
        builder.setThickness(1.0F);
        // Each view brings a new RecyclerView, so one divider decoration is added per view.
        recyclerView.addItemDecoration(builder.build());
        // drag and drop
        if (itemMoveHelper == null) {
            ItemTouchHelper.Callback callback = new TrinketTouchCallback(adapter, true, true);
            itemMoveHelper = new ItemTouchHelper(callback);
        }
        // Attaching moves the kept helper onto the RecyclerView of the current view.
        itemMoveHelper.attachToRecyclerView(recyclerView);
        // update empty state if need
        updateEmptyState();
    }

    @Override
    public void onItemClick(RealmObject item, final int position) {
        // start edit
        String name = getArguments().getString("realmName");
        long id = ((Schedule) item).getId();
        Fragment fragment = new ScheduleEditFragment();
        fragment.getArguments().putString("realmName", name);
        fragment.getArguments().putLong("id", id);
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(fragment, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the snackbar from outliving the view it was shown on.
        dismissSnackbar();
    }

    @Override
    public void onDestroy() {
        // Closed only if still open, then nulled so a later onCreate would open a new one.
        if (schedulesRealm != null && !schedulesRealm.isClosed()) {
            schedulesRealm.close();
        }
        schedulesRealm = null;
        super.onDestroy();
    }

    @Override
    public void onItemAction(RealmObject item, final int position) {
        updateEmptyState();
        dismissSnackbar();
        // snackbar with undo action
        Snackbar newSnackbar = Snackbar.make(binding.getRoot(), R.string.snack_deleted, 3000);
        newSnackbar.setAction(R.string.btn_cancel, new InsertItemClickListener(
                this, item, position
        ));
        snackbar = newSnackbar;
        newSnackbar.show();
        Objects.requireNonNull(GSMTrinket.instance.getEventStore());
    }

    public final void updateEmptyState() {
        // Zero items shows the empty text and hides the list; otherwise the reverse.
        boolean isEmpty = adapter.getItemCount() == 0;
        binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final void dismissSnackbar() {
        // Only a shown snackbar is dismissed and forgotten.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
}
