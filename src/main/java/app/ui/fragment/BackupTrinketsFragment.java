/*
 * Writes the selected trinkets as backup files in a chosen directory on a background task, and
 * hosts the two-page backup screen around it. BackupTask turns the loading state on, then for each
 * id in selectedIds opens that trinket's realm and the shared schedules realm, builds a
 * BackupData, writes it to a uniquely named file, and reports the file to the media scanner. An
 * empty result string means success: the screen closes and a confirmation dialog is shown; any
 * other string is shown as the error. The back and title handlers keep the user on the screen
 * while loading is on.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.databinding.ProgressPagerBinding;
import app.ui.dialog.InformationDialog;
import app.trinket.list.TwoPageAdapter;
import app.navigation.BaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.BackupData;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public class BackupTrinketsFragment extends BaseBindingFragment<ProgressPagerBinding> implements HostFragment {

	/**
	 * Ids of the trinkets to save; each id names a realm file, e.g. id 5 opens "trinket5.realm".
	 * HashSet order decides which trinket is written first.
	 */
	public HashSet<Integer> selectedIds;
	/**
	 * Must hold a directory path before BackupTask runs; an existing but unwritable or missing
	 * directory yields the cannot-write error and no files.
	 */
	public String backupDirectory;

	@SuppressLint("StaticFieldLeak")
	public class BackupTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			binding.setLoading(true);
		}

		@Override
		protected String doInBackground(Void... voids) {
			String error;
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Dates inside the trinket and schedules are written in this pattern, so a restore
			// must parse the same format.
			gsonBuilder.setDateFormat("dd.MM.yyyy HH:mm:ss Z");
			Gson gson = gsonBuilder.create();
			File downloads = new File(backupDirectory);
			if (downloads.exists() && downloads.canWrite()) {
				// once a trinket fails, the error stays even if later ones are saved
				error = "";
				for (Integer id : selectedIds) {
					String realmName = String.format(Locale.US, "trinket%1$d.realm", id);

					try (final Realm realm = GSMTrinket.openNamedRealm(realmName)) {
						// Detaching the trinket with copyFromRealm lets it outlive the realm
						// closed at the end of this try block; any exception while reading or
						// writing a trinket lands in the catch below.
						Trinket item = realm.copyFromRealm(realm.where(Trinket.class).findFirst());
						ArrayList<Schedule> schedules = new ArrayList<>();
						try (final Realm scheduleRealm = GSMTrinket.openSchedulesRealm()) {
							RealmResults<Schedule> scheduleResults = scheduleRealm
									.where(Schedule.class)
									.equalTo("mTrinketRealmName", realmName)
									.findAll();
							if (scheduleResults != null && scheduleResults.size() > 0) {
								for (int m = 0; m < scheduleResults.size(); m++) {
									Schedule schedule = scheduleResults.get(m);
									Schedule local = scheduleRealm.copyFromRealm(schedule);
									// Each copied schedule drops its next run, its trinket realm
									// name and its id, so the saved file carries no link to this
									// device's schedule rows.
									local.setNextRun(null);
									local.setTrinketRealmName(null);
									local.setId(0);
									schedules.add(local);
								}
							}
						}
						String filename = item.getName();
						// Strips characters that are not allowed in file names, e.g. "Car/Home?"
						// becomes "CarHome".
						filename = filename
								.replace("/", "")
								.replace("\\", "")
								.replace("?", "")
								.replace("%", "")
								.replace("*", "")
								.replace(":", "")
								.replace("|", "")
								.replace("\"", "")
								.replace("<", "")
								.replace(">", "");
						if (filename.equals("")) {
							filename = "trinket";
						}
						File backupTarget = new File(downloads, filename + ".ngtb");
						int count = 1;
						// Picks the first free name: if "Car.ngtb" exists, "Car(1).ngtb" is tried,
						// then "Car(2).ngtb", and so on.
						while (backupTarget.exists()) {
							backupTarget = new File(downloads, filename + "(" + count + ").ngtb");
							count++;
						}
						try (final FileOutputStream fOut = new FileOutputStream(backupTarget)) {
							String data = gson.toJson(new BackupData(item, schedules), BackupData.class);
							// The file holds the UTF-8 JSON encoded as Base64 with Android's
							// default flags, which wrap the text into lines.
							fOut.write(Base64.encode(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
						}
						String[] paths = new String[1];
						paths[0] = backupTarget.getAbsolutePath();
						// Scanning makes the new file visible to other apps through the media
						// store.
						MediaScannerConnection.scanFile(GSMTrinket.instance.localizedContext, paths, null, null);
					} catch (Exception e) {
						error = GSMTrinket.instance.localizedContext.getString(R.string.error_save_trinket_backup);
					}
				}
			} else {
				error = GSMTrinket.instance.localizedContext.getString(R.string.error_cant_write_directory);
			}
			return error;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (TextUtils.isEmpty(s)) {
				final FragmentManager fm = getFragmentManager();
				if (fm != null) {
					fm.popBackStack();
				}
				// Showing a dialog after state is saved would throw, so the confirmation is
				// skipped then.
				if (isStateSaved()) return;
				InformationDialog.showInformation(fm,
						null,
						getString(R.string.dialog_confirm_save_success_create_file));
			} else {
				// Loading is turned off only on failure, so the user can retry; on success the
				// screen is popped instead.
				binding.setLoading(false);
				InformationDialog.showInformation(getParentFragmentManager(),
						getString(R.string.attention),
						s);
			}
		}
	}

	@Override
	public void refreshViews() {
		binding.pager.setAdapter(new TwoPageAdapter(getChildFragmentManager()));
	}

	@Override
	public boolean isHomeUpEnabled() {
		// Returns false while saving so the back action is ignored; from the second page it first
		// returns to page 0, and only on page 0 does it return true.
		if (binding.loading) return false;
		if (binding.pager.getCurrentItem() == 0) {
			return true;
		}
		binding.pager.setCurrentItem(0, true);
		return false;
	}

	/**
	 * The folder page's second button (FragmentClickListener) goes back to the trinket page, as
	 * Back does there.
	 */
	@Override
	public void handleChildClick() {
		binding.pager.setCurrentItem(0, true);
	}

	@Override
	public boolean isTitleEnabled() {
		final FragmentActivity activity = getActivity();
		// When not loading, pops the screen itself and returns false; while loading, or outside a
		// BaseActivity, it returns true.
		if (activity instanceof BaseActivity && !binding.loading) {
			((BaseActivity) activity).getSupportFragmentManager().popBackStack();
			return false;
		}
		return true;
	}

	@Override
	public int getBackIconRes() {
		return R.drawable.ic_close;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fmt_backup_trinkets;
	}
}
