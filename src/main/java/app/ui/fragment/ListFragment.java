/*
 * Lists the stored requests and lets the user add or edit one through RequestEditDialog. The
 * adapter and ItemTouchHelper are built once per fragment instance from trinket.getRequests() and
 * are attached to each new RecyclerView. The dialog is opened with request code 1, and
 * onActivityResult treats position -1 as a new request and any other position as an edit of that
 * row. onItemAction, reached through ItemActionListener, refreshes the empty view and shows a
 * snackbar whose cancel action goes to RequestClickListener. updateEmptyState swaps the list for
 * the empty text whenever the adapter has no items.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

import app.databinding.RecyclerListBaseBinding;
import app.divider.DividerDecoration;
import app.ui.dialog.InformationDialog;
import app.ui.dialog.RequestEditDialog;
import app.trinket.list.RequestAdapter;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.TrinketTouchCallback;

public class ListFragment extends BaseBindingFragment<RecyclerListBaseBinding> implements ItemActionListener {

    /**
     * Kept across view recreation, so updateEmptyState can be called only after the first
     * onViewCreated.
     */
    public RequestAdapter adapter;
    /**
     * The snackbar currently on offer, or null once dismissed through dismissSnackbar.
     */
    public Snackbar snackbar;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setTitle(getString(R.string.requests_setup_empty));

        // Built only on the first onViewCreated, so a recreated view reuses the same adapter and
        // its item positions.
        if (adapter == null) {
            int marginStart = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
            adapter = new RequestAdapter(trinket.getRequests(), this, marginStart);
            // Set here as well as passed to the constructor.
            adapter.listener = this;
        }
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        RecyclerView recyclerView = binding.recyclerView;
        DividerDecoration.Builder dividerBuilder = new DividerDecoration.Builder(getContext());
        dividerBuilder.setColorResource(R.color.divider_color);
        dividerBuilder.setThickness(1.0F);
        recyclerView.addItemDecoration(dividerBuilder.build());
        if (itemTouchHelper == null) {
            final TrinketTouchCallback callback = new TrinketTouchCallback(adapter, true, true);
            itemTouchHelper = new ItemTouchHelper(callback);
        }
        // The single helper is reattached to whichever RecyclerView the current view holds.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        updateEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // обновить в бд и в списке
            case 1:
                // A missing "position" extra also defaults to -1 and is treated as a new request.
                final int position = data.getIntExtra("position", -1);
                if (position == -1) {
                    // создаем
                    trinketRealm.executeTransaction(new CreateRequestTransaction(this, data));
                } else {
                    // редактируем
                    final RequestItem item = trinket.getRequests().get(position);
                    // Writes the new name and command straight onto the stored item and redraws
                    // only that row.
                    if (item != null) {
                        item.setName(data.getStringExtra("name"));
                        item.setCommand(data.getStringExtra("command"));
                        adapter.notifyItemChanged(position);
                    }
                }
                // Runs after both create and edit, so a first item replaces the empty text.
                updateEmptyState();
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared add item is renamed for this list.
        menu.findItem(R.id.menu_add).setTitle(R.string.menu_add_request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_add) {
            // собираем данные для создания нового элемента
            RequestEditDialog.show(this, 1, -1,
                    "",
                    ""
            );
            return true;
        }
        if (itemId == R.id.menu_help) {
            InformationDialog.showInformation(getFragmentManager(), getString(R.string.trinket_menu_help), getString(R.string.swipe_drag_help));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the snackbar keeps it from staying on screen after the view is gone.
        dismissSnackbar();
    }

    public final void updateEmptyState() {
        boolean isEmpty = adapter.getItemCount() == 0;
        binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(RealmObject item, int position) {
        // The adapter's items are RequestItem, so this cast holds for clicks coming from it.
        final RequestItem requestItem = (RequestItem) item;
        // Passes the row position so the result returns to the edit branch of onActivityResult.
        RequestEditDialog.show(this, 1, position,
                requestItem.getName(), requestItem.getCommand());
    }

    public final void dismissSnackbar() {
        if (snackbar == null) {
            return;
        }
        // The reference is cleared only when the snackbar is still shown or queued. Otherwise it
        // stays until the next onItemAction replaces it.
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void onItemAction(RealmObject object, int position) {
        updateEmptyState();
        // Dismisses the previous offer so only one snackbar is active at a time.
        dismissSnackbar();
        final Snackbar snack = Snackbar.make(binding.getRoot(), R.string.snack_deleted, 3000);
        // The cancel action receives the position and object of the item that was acted on.
        snack.setAction(R.string.btn_cancel, new RequestClickListener(this, position, object));
        snackbar = snack;
        snack.show();
    }
}
