/*
 * Lists the trinkets held in appConfig and routes add, restore, backup and open requests either
 * straight to their screens or through a dialog and a rewarded ad. Dialogs target this fragment
 * with request code 1026 and carry a "type" plus, for opening, a "realmName", which
 * onActivityResult reads back from the result intent to pick the reward listener passed when the
 * ad is shown. Swiping a row shows an undo snackbar; the trinket's schedules and realm file are
 * removed only when that snackbar closes by anything other than its cancel action. pendingRunnable
 * lets work queued while the screen is away run once it resumes.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import java.util.Locale;
import java.util.Objects;

import app.databinding.RecyclerListBaseBinding;
import app.divider.DividerDecoration;
import app.migration.TrinketMigration;
import app.navigation.BaseActivity;
import app.trinket.config.DefaultConstants;
import app.trinket.list.TrinketAdapter;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.TrinketTouchCallback;
import app.ui.dialog.AddTrinketDialogFragment;
import app.ui.dialog.InformationDialog;
import app.ui.dialog.InformationDialogFragment;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.realm.TrinketModules;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Trinket list screen. Add, restore, backup and opening a trinket run at once when isBusy is set,
 * the activity is not a MainActivity, or no rewarded ad is ready; otherwise a dialog asks first,
 * and the chosen action resumes in onActivityResult.
 */
public class TrinketListFragment extends BaseBindingFragment<RecyclerListBaseBinding>
        implements ItemActionListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Built once, on the first refreshViews, and reused after; null until then, which
     * onPrepareOptionsMenu allows for.
     */
    public TrinketAdapter trinketAdapter;
    public Snackbar snackbar;
    public ItemTouchHelper itemTouchHelper;
    /**
     * When true, every guarded action skips the ad dialog and runs at once.
     */
    public boolean isBusy;
    /**
     * Posted once on the next onResume call and then cleared, so a queued action runs at most once.
     */
    public Runnable pendingRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_list;
    }

    /**
     * Pushes a fresh BackupTrinketsFragment; nothing is shown under a host that is not a
     * BaseActivity.
     */
    public final void openBackup() {
        Fragment fragment = new BackupTrinketsFragment();
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(fragment, true);
        }
    }

    /**
     * BACKUP_FILES mode makes the restore screen's action button restore the files picked there.
     */
    public final void openRestore() {
        Fragment fragment = RestoreFilesFragment.newInstance(RestoreFilesFragment.SelectMode.BACKUP_FILES);
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(fragment, true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // mainActivity stays null under any other host, which sends every guarded item straight to
        // its action.
        Activity activity = getActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

        // The type passed to showOptionsDialog here (1 add, 3 restore, 2 backup, 4 open) must
        // match the case handled for a cancelled 1026 result in onActivityResult.
        switch (item.getItemId()) {
            case R.id.menu_add:
                if (isBusy || mainActivity == null || !mainActivity.isRewardedAdReady()) {
                    // Request code 1014 comes back in onActivityResult, where the returned "realmName" extra
                    // opens the new trinket's settings.
                    AddTrinketDialogFragment.show(this, 1014);
                } else {
                    showOptionsDialog(1, null);
                }
                return true;

            case R.id.menu_restore:
                if (isBusy || mainActivity == null || !mainActivity.isRewardedAdReady()) {
                    openRestore();
                } else {
                    showOptionsDialog(3, null);
                }
                return true;

            case R.id.menu_backup:
                if (isBusy || mainActivity == null || !mainActivity.isRewardedAdReady()) {
                    openBackup();
                } else {
                    showOptionsDialog(2, null);
                }
                return true;

            case R.id.menu_help:
                String title = getString(R.string.trinket_menu_help);
                String text = getString(R.string.swipe_drag_help);
                InformationDialog.showInformation(getParentFragmentManager(), title, text);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem backup = menu.findItem(R.id.menu_backup);
        // Backup is hidden until the adapter exists and holds at least one trinket;
        // updateEmptyState calls refreshOptionsMenu after count changes so this can follow
        // deletions.
        backup.setVisible(trinketAdapter != null && trinketAdapter.getItemCount() > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRunnable != null) {
            // A Handler made here binds to the main looper, so the runnable runs after onResume
            // returns rather than inside it.
            Handler handler = new Handler();
            handler.post(pendingRunnable);
            pendingRunnable = null;
        }
    }

    @Override
    public void onStop() {
        // Dismissing a shown snackbar reports a non-action event, so a delete still waiting on the
        // undo is carried out when the screen stops.
        dismissSnackbar();
        super.onStop();
    }

    @Override
    public void refreshViews() {
        String emptyText = getString(R.string.empty_trinkets_list);
        binding.setTitle(emptyText);

        if (trinketAdapter == null) {
            trinketAdapter = new TrinketAdapter(appConfig.getTrinkets(), this);
        }

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(trinketAdapter);
        DividerDecoration.Builder dividerBuilder = new DividerDecoration.Builder(getActivity());
        dividerBuilder.setColorResource(R.color.divider_color);
        dividerBuilder.setThickness(1.0F);
        binding.recyclerView.addItemDecoration(dividerBuilder.build());

        // The touch helper, like the adapter, is made once; only its attachment is repeated for
        // the RecyclerView of the current view.
        if (itemTouchHelper == null) {
            TrinketTouchCallback callback =
                    new TrinketTouchCallback(trinketAdapter, true, true);
            itemTouchHelper = new ItemTouchHelper(callback);
        }
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        updateEmptyState();
    }

    @Override
    public void onItemClick(RealmObject item, int i) {
        TrinketBaseInfo trinket = (TrinketBaseInfo) item;
        if (trinket == null) {
            return;
        }

        // Locale.US keeps the id in ASCII digits: id 7 gives "trinket7.realm". onItemAction builds
        // the same name for deletion, so both formats must stay equal.
        String realmName = String.format(Locale.US, "trinket%1$d.realm",
                trinket.getId());

        Activity activity = getActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

        if (isBusy || mainActivity == null || !mainActivity.isRewardedAdReady()) {
            openTrinketSettings(realmName);
        } else {
            // The realm name travels in the dialog arguments and returns as the "realmName" extra
            // for type 4 in onActivityResult.
            Bundle args = new Bundle();
            args.putString("realmName", realmName);
            showOptionsDialog(4, args);
        }
    }

    /**
     * Opens the trinket's settings on the back stack; a host that is not a BaseActivity shows
     * nothing.
     */
    public final void openTrinketSettings(final String realmName) {
        TrinketSettingsFragment fragment = TrinketSettingsFragment.newInstance(realmName);
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(fragment, true);
        }
    }

    /**
     * Offers an undo for a swiped trinket; its files stay until the snackbar closes.
     */
    @Override
    public void onItemAction(final RealmObject object, final int index) {
        updateEmptyState();
        // Dismissing the earlier snackbar first completes its pending delete, because that
        // dismissal is not the cancel action.
        dismissSnackbar();

        // The snackbar lasts 3000 ms before it dismisses itself and the delete runs.
        snackbar = Snackbar.make(binding.getRoot(), R.string.snack_deleted, 3000);
        // runs when the snackbar is dismissed
        final BaseTransientBottomBar.BaseCallback<Snackbar> deleteScheduleTransaction = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBar, int event) {
                // event 1: dismissed through the undo action
                if (event != 1) {
                    final TrinketBaseInfo trinketInfo = (TrinketBaseInfo) object;
                    final String fileName =
                            String.format(Locale.US, "trinket%1$d.realm", trinketInfo.getId());
                    // delete schedules
                    try (Realm scheduleRealm = GSMTrinket.openSchedulesRealm()) {
                        // Schedules naming this file are removed in their own transaction;
                        // try-with-resources closes the realm, and a failure here is swallowed so
                        // the file is still deleted.
                        scheduleRealm.executeTransaction(new DeleteScheduleTransaction(fileName));
                    } catch (Exception ignored) {
                    }

                    // delete trinket
                    RealmConfiguration config = new RealmConfiguration.Builder()
                            .name(fileName)
                            .schemaVersion(3L)
                            .migration(TrinketMigration.getInstance(fileName))
                            .modules(new TrinketModules())
                            .build();
                    // Realm refuses to delete a file that still has open instances and throws;
                    // that, like any other failure, is ignored here.
                    try {
                        Realm.deleteRealm(config);
                    } catch (Exception ignored) {
                    }

                    if (appConfig != null) {
                        if (appConfig.isValid()) {
                            // Shifts the stored current item down when it sat after the deleted
                            // row: current 3 with index 1 becomes 2, so it still names the same
                            // trinket; current 1 or 0 is left as is.
                            int currentIndex = appConfig.getCurrentItem();
                            if (currentIndex > index) {
                                appConfig.setCurrentItem(currentIndex - 1);
                            }
                        }
                    }

                    Objects.requireNonNull(GSMTrinket.instance.getEventStore());
                    // the value is read but not used
                    int defaultValue = DefaultConstants.DEFAULT_VALUE;
                }
            }
        };
        // register the callback in the snackbar's callback list
        snackbar.addCallback(deleteScheduleTransaction);
        // TransactionClickListener receives the index and object; pressing cancel closes the
        // snackbar with event 1, which skips the delete.
        snackbar.setAction(R.string.btn_cancel, new TransactionClickListener(this, index, object));
        snackbar.show();
    }

    /**
     * Forgets the snackbar only when it was still shown and is now dismissed.
     */
    public final void dismissSnackbar() {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
                snackbar = null;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_restore_menu, menu);
    }

    /**
     * Shows the empty text in place of the list when the adapter holds no trinkets, then calls
     * refreshOptionsMenu so the backup item's visibility follows the count.
     */
    public final void updateEmptyState() {
        boolean isEmpty = trinketAdapter.getItemCount() == 0;
        binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        refreshOptionsMenu();
    }

    /**
     * A null bundle is replaced so "type" always has a place; any other keys the caller put in it,
     * such as "realmName", travel along.
     */
    public final void showOptionsDialog(int rewardAction, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // "type" tells onActivityResult which action to resume after the dialog.
        bundle.putInt("type", rewardAction);

        int requestCode = 1026;
        String title = getString(R.string.attention);
        CharSequence text = getString(R.string.dlg_msg_view_or_disable_ads);
        String okButton = getString(R.string.btn_disable);
        String cancelButton = getString(R.string.btn_watch);

        FragmentManager fm = getParentFragmentManager();
        // An older copy of this dialog is asked to close first, so at most one waits for a result.
        InformationDialogFragment.dismissExisting(fm);
        InformationDialogFragment dialog = new InformationDialogFragment();
        Bundle args = dialog.getArguments();
        args.putString("title", title);
        args.putCharSequence("text", text);
        args.putString("ok_button", okButton);
        args.putString("cancel_button", cancelButton);
        // Caller keys are added after the fixed ones, so one with the same name as the title or a
        // button would replace it.
        args.putAll(bundle);
        // The target and request code 1026 route the result to onActivityResult here.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, InformationDialogFragment.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the 1026 dialog opens SupportFragment; one from the add dialog, 1014,
        // opens settings for the realm name it returns.
        if (resultCode == Activity.RESULT_OK) {
            Activity activity;
            switch (requestCode) {
                case 1026:
                    Fragment supportFragment = new SupportFragment();
                    activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showFragment(supportFragment, true);
                    }
                    break;
                case 1014:
                    String realmName = data.getStringExtra("realmName");
                    Fragment trinketSettingsFragment =
                            TrinketSettingsFragment.newInstance(realmName);
                    activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showFragment(
                                trinketSettingsFragment, true);
                    }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelled 1026 dialog: under a MainActivity the "type" extra picks the reward
            // listener. A missing type reads as 0 and matches no case, so nothing happens.
            if (requestCode == 1026) {
                int type;
                String realmName;

                Activity activity = getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    type = data.getIntExtra("type", 0);
                    switch (type) {
                        case 4:
                            realmName = data.getStringExtra("realmName");
                            // SettingsRewardListener gets the realm name from the result, as put
                            // there by onItemClick.
                            SettingsRewardListener rewardListener = new SettingsRewardListener(this, realmName);
                            // The ad is shown only if it is still ready now; otherwise this choice
                            // ends here, in each case below too.
                            if (mainActivity.isRewardedAdReady()) {
                                mainActivity.rewardedAd.show(mainActivity, rewardListener);
                            }
                            break;
                        case 3:
                            RestoreRewardListener restoreListener = new RestoreRewardListener(this);
                            if (mainActivity.isRewardedAdReady()) {
                                mainActivity.rewardedAd.show(mainActivity, restoreListener);
                            }
                            break;
                        case 2:
                            BackupRewardListener backupListener = new BackupRewardListener(this);
                            if (mainActivity.isRewardedAdReady()) {
                                mainActivity.rewardedAd.show(mainActivity, backupListener);
                            }
                            break;
                        case 1:
                            AddTrinketRewardListener earnedListener = new AddTrinketRewardListener(this);
                            if (mainActivity.isRewardedAdReady()) {
                                mainActivity.rewardedAd.show(mainActivity, earnedListener);
                            }
                    }
                }
            }
        }
    }

}
