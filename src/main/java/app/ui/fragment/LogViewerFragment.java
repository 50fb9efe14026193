/*
 * Lists stored log messages newest first and opens a detail dialog when one is tapped. The adapter
 * and touch helper are built once and reused each time the view is recreated. After an item action
 * the fragment refreshes its empty state and shows a single "deleted" snackbar whose cancel action
 * goes to DeleteClickListener. Any shown snackbar is dismissed before a new one is made and when
 * the fragment pauses.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmObject;
import io.realm.Sort;

import java.util.Date;

import app.databinding.RecyclerListBaseBinding;
import app.trinket.list.LogAdapter;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.TrinketTouchCallback;
import app.ui.dialog.LogMessageDialog;
import app.ui.widget.decoration.TrinketDividerBuilder;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public class LogViewerFragment extends BaseBindingFragment<RecyclerListBaseBinding> implements ItemActionListener {

    /**
     * Kept across view recreation and reattached to each new RecyclerView.
     */
    public ItemTouchHelper touchHelper;
    public LogAdapter adapter;
    public Snackbar snackbar;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setTitle(getString(R.string.log_viewer_no_messages));

        // The query sorts on mDate descending, and this fragment receives the adapter's click and
        // action events.
        if (adapter == null) {
            adapter = new LogAdapter(
                    false,
                    trinketRealm.where(LogMessage.class).findAll().sort("mDate", Sort.DESCENDING),
                    trinket,
                    appConfig
            );
            adapter.listener = this;
        }
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        TrinketDividerBuilder dividerBuilder = new TrinketDividerBuilder(getActivity());
        // The 30dp start inset becomes 60 px on a display with density 2.0.
        dividerBuilder.setColorResource(R.color.divider_color);
        // 30dp inset at the start of the divider
        dividerBuilder.insetStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F,
                dividerBuilder.resources.getDisplayMetrics());
        dividerBuilder.setThickness(1.0F);
        binding.recyclerView.addItemDecoration(dividerBuilder.build());
        if (touchHelper == null) {
            final TrinketTouchCallback callback = new TrinketTouchCallback(adapter, false, true);
            touchHelper = new ItemTouchHelper(callback);
        }
        touchHelper.attachToRecyclerView(binding.recyclerView);
        // Called last, once the adapter is attached, so the item count is final.
        updateEmptyState();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissSnackbar();
    }

    /**
     * Switches between the empty-state text and the list, so exactly one of the two is visible.
     */
    public final void updateEmptyState() {
        boolean empty = adapter.getItemCount() == 0;
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(RealmObject item, int pos) {
        LogMessage message = (LogMessage) item;
        Bundle args = new Bundle();
        String dateFormat = trinket.getLogDateTimeFormat();
        args.putString("title", message.getDetails());
        // getDate() is wrapped in new Date(), so it is read as milliseconds since the epoch. The
        // send and delivery dates are added only when non-null, so those keys are absent
        // otherwise.
        args.putString("date", DateFormat.format(dateFormat, new Date(message.getDate())).toString());
        args.putString("text", message.getMessage());
        args.putString("error", message.getError());
        if (message.getSendDate() != null) {
            args.putString("sentDate", DateFormat.format(dateFormat, message.getSendDate()).toString());
        }
        if (message.getDeliveredDate() != null) {
            args.putString("deliveredDate", DateFormat.format(dateFormat, message.getDeliveredDate()).toString());
        }
        args.putBoolean("goToMap", message.isIncomingSms());
        args.putBoolean("dtmf", message.isDtmf());
        // Forwards this fragment's realm name, or "" when the arguments lack one.
        args.putString("realmName", getArguments().getString("realmName", ""));
        LogMessageDialog.show(getFragmentManager(), args);
    }

    @Override
    public void onItemAction(RealmObject item, int pos) {
        updateEmptyState();
        dismissSnackbar();
        // A custom duration of 3000 ms.
        snackbar = Snackbar.make(binding.rootLayout, R.string.snack_deleted, 3000);
        snackbar.setAction(R.string.btn_cancel, new DeleteClickListener(this, item));
        snackbar.show();
    }

    /**
     * The reference is cleared only when a snackbar was still shown or queued.
     */
    public final void dismissSnackbar() {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

}
