/*
 * Shows one trinket as a panel: a list of action buttons, an inverted list of log messages from
 * the trinket's realm, and a frame for pending requests when there are any. Each change to the
 * logs posts a delayed ScrollToInsertionRunnable. Button taps are decoded from one int into an
 * action row and a left or right button. They are then confirmed through a dialog, sent straight
 * to the parent's TrinketCallback, or, for a parameter button, edited in a text dialog. Dialog
 * results return through onActivityResult by request code 1019, 1020 or 1021 and are forwarded to
 * the callback or written to the button.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import app.databinding.ListLayoutBinding;
import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.TextInputDialog;
import app.trinket.list.ActionAdapter;
import app.trinket.list.LogAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * Вид пульта а-ля "кнопочная панель"
 * <p>
 * <p>
 * Умеет: отображать кнопки определенного пультика + лог + выкинутые запросы
 */

public class TrinketFragment extends BaseBindingFragment<ListLayoutBinding>
        implements OrderedRealmCollectionChangeListener<RealmResults<LogMessage>>, ActionAdapter.ActionClickListener {


    public static final int DEFAULT_FLAGS = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_trinket;
    }

    /**
     * Set to the parent fragment when it implements TrinketCallback, otherwise null. Every
     * callback call checks for null, so without such a parent, confirmed actions and results are
     * dropped.
     */
    public TrinketCallback listener;
    /**
     * Realm name taken from the arguments, empty if absent, and passed back with every callback.
     */
    public String realmName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        realmName = getArguments().getString("realmName", "");

        if (getParentFragment() instanceof TrinketCallback)
            listener = (TrinketCallback) getParentFragment();
    }


    @Override
    public void refreshViews() {
        // Оформление

        binding.setColumnCount(trinket.getColorBody());
        binding.setRowCount(trinket.getColorDisplay());

        View guideline = binding.guideline;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        // Percent becomes a fraction for the guideline; for example, 40 gives 0.4.
        params.guidePercent = trinket.getDisplaySizeInPercent() / 100f;
        guideline.setLayoutParams(params);

        // Sorted newest first by mDate. Combined with the reversed layout manager below, index 0,
        // the newest message, is drawn at the bottom.
        RealmResults<LogMessage> results = trinketRealm.where(LogMessage.class).findAll()
                .sort("mDate", Sort.DESCENDING);

        // Each change to these results calls onChange, which schedules the delayed scroll.
        results.addChangeListener(this);
        LogAdapter adapter = new LogAdapter(true, results, trinket, appConfig);

        adapter.listener = new LogItemClickListener(this);

        // Список логов, "инвертирован" - новые внизу
        binding.secondList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true));
        binding.secondList.setAdapter(adapter);

        final RecyclerView recyclerView = binding.secondList;
        // Posted so the over-scroll update runs after the list has been laid out with its adapter.
        recyclerView.post(new OverScrollUpdater(recyclerView));

        // Основная панель кнопок
        ActionAdapter actionAdapter = new ActionAdapter(trinket, appConfig, false);
        // Taps on the button panel come back to onActionClicked.
        actionAdapter.clickListener = this;
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.list.setAdapter(actionAdapter);

        // Чтобы получать событие изменения dimensions послле рисования вьюшек
        ViewTreeObserver vto = binding.getRoot().getViewTreeObserver();
        // Adding a listener to a dead observer throws, so the check guards the registration of the
        // listener that runs once the views have their size.
        if (vto.isAlive())
            vto.addOnGlobalLayoutListener(new ScrollLayoutListener(this));


        // Counted once here; the frame's click listener keeps this value until refreshViews runs
        // again.
        int requestCount = trinket.getRequests().size();

        // Панелька для засланцев
        if (requestCount > 0) {
            // With at least one request, the frame is shown and registered for a context menu from
            // this fragment.
            binding.frame.setOnCreateContextMenuListener(this);
            binding.frame.setVisibility(View.VISIBLE);
            binding.frame.setOnClickListener(new RequestsMenuClickListener(this, requestCount));
        } else
            binding.frame.setVisibility(View.GONE);
    }

    @Override
    public void onChange(@NonNull RealmResults<LogMessage> collection,
                         @Nullable OrderedCollectionChangeSet changeSet) {
        scheduleRefresh(changeSet);
    }

    /**
     * Each change posts its own runnable 300 ms later on the log list; the change set may be null
     * and is passed on unchanged.
     */
    public void scheduleRefresh(@Nullable final OrderedCollectionChangeSet changeSet) {
        final Runnable r = new ScrollToInsertionRunnable(this, changeSet);
        binding.secondList.postDelayed(r, 300);
    }

    /**
     * The index packs both row and side: i / 10 is the action row, an odd i makes the left button
     * the command, and an even i the right. Example: i = 23 gives row 2 with the left button as
     * command and the right as name; i = 20 gives row 2 with the right button as command.
     */
    public void onActionClicked(int i) {
        try {
            ActionItem item = trinket.getActions().get(i / 10);
            TrinketButton commandButton;
            TrinketButton nameButton;

            if (i % 2 == 1) {
                commandButton = item.getLeftButton();
                nameButton = item.getRightButton();
            } else {
                commandButton = item.getRightButton();
                nameButton = item.getLeftButton();
            }


            // NONE has no case, so tapping such a button shows nothing, though vibration can still
            // follow.
            switch (commandButton.getType()) {
                case SMS:
                    confirmAction(
                            getString(R.string.confirm_send_sms, item.getName(), commandButton.getName()), i);
                    break;

                case CALL:
                    confirmAction(getString(R.string.confirm_make_call, trinket.getName()), i);
                    break;

                case DTMF:
                    confirmAction(getString(R.string.confirm_dtmf_command, item.getName(), commandButton.getName()), i);
                    break;

                case PARAMETRIZED: {
                    // Only this case uses the other button, putting its name into the confirmation
                    // text.
                    confirmAction(getString(R.string.confirm_send_parametrized, item.getName(), commandButton.getName(), nameButton.getName()), i);
                }
                break;
                case PARAMETER:
                    // A parameter button opens a text dialog seeded with its current name. The id
                    // travels in the extras so case 1020 in onActivityResult can find the same
                    // button.
                    Bundle b = new Bundle();
                    b.putInt("id", i);
                    TextInputDialog.showWithExtras(this, 1020,
                            getString(R.string.trinket_dialog_param_title), commandButton.getName(), b);
                    break;
            }

            // Vibration follows any tap that reaches this point, whether or not a dialog was
            // shown.
            if (trinket.isVibrateOnClick()) {
                Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null && trinket.isVibrateOnClick())
                    v.vibrate(50);
            }

        } catch (Exception e) {

        }
    }

    /**
     * With CONFIRMATION_DIALOG, the id travels in the dialog's arguments and is expected back
     * under request code 1019. With any other protection, the action is confirmed at once.
     */
    public final void confirmAction(String message, int id) {
        if (appConfig.getClickProtection() == AppConfig.ClickProtection.CONFIRMATION_DIALOG) {
            Bundle b = new Bundle();
            b.putInt("id", id);

            // A dialog already shown is dismissed first, so only the new confirmation stays on
            // screen.
            InformationDialogFragment.dismissExisting(getParentFragmentManager());

            InformationDialogFragment dialog = new InformationDialogFragment();
            Bundle args = dialog.getArguments();
            args.putString("title", null);
            args.putCharSequence("text", message);
            args.putAll(b);
            // Targeting this fragment with 1019 ties the dialog to case 1019 in onActivityResult.
            dialog.setTargetFragment(TrinketFragment.this, 1019);
            dialog.show(getParentFragmentManager(), dialog.getClass().getSimpleName());
        } else
            if (listener != null)
                listener.onActionConfirmed(realmName, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; any other result code changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1019:
                    // The id is the packed index from onActionClicked and is forwarded unchanged;
                    // -1 is only a default, since the extra was checked first.
                    if (data != null && data.hasExtra("id") && listener != null)
                        listener.onActionConfirmed(realmName, data.getIntExtra("id", -1));
                    break;

                case 1020:
                    if (data != null && data.hasExtra("id") && data.hasExtra("result")) {
                        try {
                            int i = data.getIntExtra("id", -1);
                            // Same packing as onActionClicked, so the renamed button is the one
                            // that was tapped. Example: id 31 renames the left button of row 3 and
                            // refreshes row 3.
                            ActionItem item = trinket.getActions().get(i / 10);
                            String newName = data.getStringExtra("result");

                            if (i % 2 == 1)
                                item.getLeftButton().setName(newName);
                            else
                                item.getRightButton().setName(newName);

                            binding.list.getAdapter().notifyItemChanged(i / 10);

                        } catch (Exception e) {

                        }
                    }
                    break;

                case 1021:
                    // The result is forwarded as an index, with -1 if it is not stored as an int.
                    if (data != null && data.hasExtra("result") && listener != null)
                        listener.onResultReceived(realmName, data.getIntExtra("result", -1));
                    break;
            }
        }
    }

    /**
     * Implemented by the parent fragment to act on confirmed actions and dialog results, each
     * tagged with the realm name.
     */
    public interface TrinketCallback {
        void onResultReceived(String realmName, int index);

        void onActionConfirmed(String realmName, int id);
    }
}
