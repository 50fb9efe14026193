/*
 * Shows the actions stored for one trinket, named by the "realmName" argument, as a list with drag
 * and swipe handling, dividers and an empty-state text. Adding from the menu or tapping a row
 * opens EditActionFragment with the same realm name and a position, -1 for a new action. A swipe
 * reported through onItemAction rechecks the empty state and shows a deleted snackbar whose cancel
 * action is an ActionInsertClickListener. onDestroyView dismisses that snackbar before the view
 * goes.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBaseBinding;
import app.ui.dialog.InformationDialog;
import app.trinket.list.ActionAdapter;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.TrinketTouchCallback;
import app.navigation.BaseActivity;
import app.ui.widget.divider.DividerDecorationBuilder;

import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ActionListFragment extends BaseBindingFragment<RecyclerListBaseBinding> implements ItemActionListener {
    /**
     * Rebuilt in each onViewCreated from the inherited trinket and appConfig, with this fragment
     * as its listener.
     */
    public ActionAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * The snackbar last shown by onItemAction, or null.
     */
    public Snackbar snackbar;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment createActionCallFragment;
        if (item.getItemId() == R.id.menu_add) {
            // The realm name is forwarded so the editor works on the same trinket file; position
            // -1 asks for a new action rather than an existing row.
            String realmName = getArguments().getString("realmName");
            createActionCallFragment = new EditActionFragment();
            createActionCallFragment.getArguments().putString("realmName", realmName);
            createActionCallFragment.getArguments().putInt("position", -1);
        } else if (item.getItemId() != R.id.menu_help) {
            return false;
        } else {
            InformationDialog.showInformation(getParentFragmentManager(), getString(R.string.trinket_menu_help),
                    getString(R.string.swipe_drag_help));
            return true;
        }
        // When the host is not a BaseActivity the editor is not shown, yet the item still counts
        // as handled.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(createActionCallFragment, true);
            return true;
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The add item's title is replaced with the add-command text each time the menu is
        // prepared.
        menu.findItem(R.id.menu_add).setTitle(R.string.menu_add_command);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.setTitle(getString(R.string.actions_setup_empty));
        this.adapter = new ActionAdapter(this.trinket, this.appConfig, true);
        this.adapter.listener = this;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView = this.binding.recyclerView;
        DividerDecorationBuilder builder = new DividerDecorationBuilder(getActivity());
        builder.setColorResource(R.color.divider_color);
        builder.setThickness(1.0f);
        recyclerView.addItemDecoration(builder.build());
        // The adapter is new with each view, so the touch helper is too: drag and swipe must reach
        // the adapter of the RecyclerView shown.
        this.itemTouchHelper = new ItemTouchHelper(new TrinketTouchCallback(this.adapter, true, true));
        this.itemTouchHelper.attachToRecyclerView(this.binding.recyclerView);
        updateEmptyState();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_menu, menu);
    }

    /**
     * Only a snackbar that is still shown is dismissed and forgotten; a reference to one no longer
     * shown stays until onItemAction replaces it.
     */
    public final void dismissSnackbar() {
        Snackbar snackbar = this.snackbar;
        if (snackbar == null || !snackbar.isShown()) {
            return;
        }
        this.snackbar.dismiss();
        this.snackbar = null;
    }

    public final void updateEmptyState() {
        // An empty adapter shows the empty text and hides the list; otherwise the reverse.
        boolean empty = this.adapter.getItemCount() == 0;
        this.binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The snackbar is tied to the binding root, so it is dismissed before the view is torn
        // down.
        dismissSnackbar();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(RealmObject entity, int position) {
        String realmName = this.getArguments().getString("realmName");
        Fragment createActionCallFragment = new EditActionFragment();
        createActionCallFragment.getArguments().putString("realmName", realmName);
        // Here the position is the tapped row's index, so the editor opens that existing action.
        createActionCallFragment.getArguments().putInt("position", position);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(createActionCallFragment, true);
        }
    }

    @Override
    public void onItemAction(RealmObject entity, int action) {
        // The empty state is rechecked against the adapter's current count, and any older snackbar
        // goes first so only one cancel is offered.
        updateEmptyState();
        dismissSnackbar();
        // Shown for 3000 ms; the cancel button gets the action value and the entity through
        // ActionInsertClickListener.
        Snackbar snackbar = Snackbar.make(this.binding.getRoot(), R.string.snack_deleted, 3000);
        snackbar.setAction(R.string.btn_cancel, new ActionInsertClickListener(this, action, entity));
        this.snackbar = snackbar;
        this.snackbar.show();
    }
}
