/*
 * Edits one schedule, new or existing, as a detached copy and saves it back in a single
 * transaction. onCreate opens the schedules realm and either copies the schedule with the given id
 * or builds a new one with the next free id, the next position for its trinket and the current
 * time. onViewCreated binds that copy to the spinners, text fields, weekday checks, repetition
 * count picker and time list, whose listeners write changes back to it. Save stays enabled only
 * while name, command and, for weekly days, a chosen day are present. onDestroy closes the realm.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trinket.config.DefaultConstants;
import app.databinding.ScheduleBinding;
import app.trinket.list.ScheduleTimeAdapter;
import app.ui.widget.divider.DividerDecorationBuilder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;

public class ScheduleEditFragment extends BaseBindingFragment<ScheduleBinding> implements ScheduleTimeAdapter.TimeListener {

	/**
	 * Detached from the realm, so edits change nothing stored until Save runs the transaction.
	 */
	public Schedule schedule;

	/**
	 * Opened in onCreate and closed in onDestroy; it is null before and after.
	 */
	public Realm schedulesRealm;
	public ScheduleTimeAdapter timeAdapter;

	public static final int NO_VALUE = 0;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_save) {

			// Save writes inside one transaction on schedulesRealm.
			schedulesRealm.executeTransaction(new RecalcNextRunTransaction(this));

			Objects.requireNonNull(GSMTrinket.instance.getEventStore());
			int storeChangeEvent = DefaultConstants.STORE_CHANGE_EVENT;
			getParentFragmentManager().popBackStack();
			return true;
		}
		return false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		final MenuItem menuItem = menu.findItem(R.id.menu_save);
		// Save is enabled only for a non-empty name and command, and for DAYS_OF_WEAK only when at
		// least one day is checked.
		boolean isReady = !TextUtils.isEmpty(this.schedule.getName());
		isReady = isReady && !TextUtils.isEmpty(this.schedule.getCommand());
		isReady = isReady && (this.schedule.getPeriodicity() != Schedule.Periodicity.DAYS_OF_WEAK || this.schedule.hasSelectedDaysOfWeek());
		menuItem.setEnabled(isReady);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.layout_spinner_item_gravity_right,
				new String[]{
						getString(R.string.hint_sms_button),
						getString(R.string.hint_dtmf_button)
				});
		typeSpinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
		binding.typeSpinner.setAdapter(typeSpinnerAdapter);
		if (schedule.getType() == Schedule.ScheduleType.SMS) {
			binding.scheduleCommandEdit.setHint(R.string.hint_sms_button);
			binding.typeSpinner.setSelection(0);
		} else {
			binding.scheduleCommandEdit.setHint(R.string.hint_dtmf_button);
			binding.typeSpinner.setSelection(1);
		}
		binding.typeSpinner.setOnItemSelectedListener(new ScheduleTypeListener(this));
		binding.scheduleNameEdit.setText(schedule.getName());
		binding.scheduleNameEdit.addTextChangedListener(new ScheduleNameWatcher(this));
		binding.scheduleCommandEdit.setText(schedule.getCommand());
		binding.scheduleCommandEdit.addTextChangedListener(new ScheduleCommandWatcher(this));
		ArrayAdapter<CharSequence> periodicityAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.schedule_periodicity,
				R.layout.layout_spinner_item_gravity_right);
		periodicityAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
		binding.periodicitySpinner.setAdapter(periodicityAdapter);
		// Periodicity ordinals 0 to 3 map to the same spinner positions; any other ordinal leaves
		// the spinner's default selection.
		switch (schedule.getPeriodicity().ordinal()) {
			case 0:
				binding.periodicitySpinner.setSelection(0);
				break;
			case 1:
				binding.periodicitySpinner.setSelection(1);
				break;
			case 2:
				binding.periodicitySpinner.setSelection(2);
				break;
			case 3:
				binding.periodicitySpinner.setSelection(3);
				break;
		}
		binding.periodicitySpinner.setOnTouchListener(new HideKeyboardTouchListener(this));
		binding.periodicitySpinner.setOnItemSelectedListener(new ScheduleSpinnerListener(this));
		setupWeekdays(true);
		setupCountPicker(true);
		// The adapter is kept across view re-creation, since it is built only once per fragment
		// instance.
		if (timeAdapter == null) {
			timeAdapter = new ScheduleTimeAdapter(schedule.getTime(), this);
		}
		binding.timeList.setNestedScrollingEnabled(false);
		binding.timeList.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.timeList.setAdapter(timeAdapter);
		RecyclerView timeList = binding.timeList;
		DividerDecorationBuilder dividerBuilder = new DividerDecorationBuilder(getActivity());
		dividerBuilder.setColorResource(R.color.divider_color);
		dividerBuilder.inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				72.0F,
				dividerBuilder.resources.getDisplayMetrics());
		dividerBuilder.excludeLast = false;
		dividerBuilder.setThickness(1.0F);
		timeList.addItemDecoration(dividerBuilder.build());
		// A one-time schedule hides the add button so further times cannot be added.
		if (schedule.getPeriodicity() == Schedule.Periodicity.ONCE) {
			binding.addTimeButton.setVisibility(View.GONE);
		}
		binding.addTimeButton.setOnClickListener(new ShowDialogOnClickListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request 1001; the returned time is ignored if the list already contains it,
		// so the list holds no duplicates.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 1001)) {
			final Time time = (Time) data.getSerializableExtra("time");
			final int index = data.getIntExtra("position", -1);
			if (!this.schedule.getTime().contains(time)) {
				// A non-negative position replaces that row; otherwise the time is appended. After
				// sorting, a changed row index is reported as a remove and insert so the list
				// animates the move.
				if (index >= 0) {
					this.schedule.getTime().set(index, time);
					Time.sort(this.schedule.getTime());
					final int newIndex = this.schedule.getTime().indexOf(time);
					if (index != newIndex) {
						this.timeAdapter.notifyItemRemoved(index);
						this.timeAdapter.notifyItemInserted(newIndex);
					} else {
						this.timeAdapter.notifyItemChanged(index);
					}
					// Also refreshes row 1 when the edited time became first, otherwise row 0.
					if (newIndex == 0) {
						this.timeAdapter.notifyItemChanged(1);
					} else {
						this.timeAdapter.notifyItemChanged(0);
					}
				} else {
					this.schedule.getTime().add(time);
					Time.sort(this.schedule.getTime());
					final int newIndex = this.schedule.getTime().indexOf(time);
					this.timeAdapter.notifyItemInserted(newIndex);
					if (newIndex == 0) {
						this.timeAdapter.notifyItemChanged(1);
					} else {
						this.timeAdapter.notifyItemChanged(0);
					}
				}
				// The minimum count equals the number of times, capped by the picker maximum; e.g.
				// 3 times with a maximum of 100 gives minimum 3, and a positive initial count of 2
				// is raised to 3.
				final int countValue = Math.min(this.timeAdapter.getItemCount(), binding.repetitionCountPicker.getMaxValue());
				binding.repetitionCountPicker.setMinValue(countValue);
				if (schedule.getInitialCount() > 0 && schedule.getInitialCount() < countValue) {
					schedule.setInitialCount(countValue);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// schedulesRealm is opened once per fragment instance and closed in onDestroy.
		if (schedulesRealm == null) {
			schedulesRealm = GSMTrinket.openSchedulesRealm();
		}
		if (schedule == null) {
			final long defaultId = -1;
			// getArguments must be non-null here; an id of -1 or no id means a new schedule.
			final long modifyId = getArguments().getLong("id", defaultId);
			if (modifyId != defaultId) {
				schedule = schedulesRealm.copyFromRealm(schedulesRealm
						.where(Schedule.class)
						.equalTo("mId", modifyId)
						.findFirst());
			} else {
				String realmName = getArguments().getString("realmName", "");
				// Accepts a realm name with or without the suffix, e.g. "trinket5" becomes
				// "trinket5.realm".
				if (!realmName.endsWith(".realm")) {
					realmName += ".realm";
				}
				schedule = new Schedule();
				schedule.setTrinketRealmName(realmName);
				RealmResults schedules = schedulesRealm.where(Schedule.class).findAll();
				if (schedules.size() > 0) {
					// A new id is one above the highest across all schedules, e.g. ids 1, 4 and 7
					// give 8; an empty table starts at 1.
					Schedule max = (Schedule) schedules.sort("mId", Sort.DESCENDING).first();
					schedule.setId(max.getId() + 1);
				} else {
					schedule.setId(1);
				}
				schedules = schedulesRealm
						.where(Schedule.class)
						.equalTo("mTrinketRealmName", realmName)
						.findAll();
				if (schedules.size() > 0) {
					// Position counts only within this trinket's schedules, starting at 1.
					Schedule max = (Schedule) schedules.sort("mPosition", Sort.DESCENDING).first();
					schedule.setPosition(max.getPosition() + 1);
				} else {
					schedule.setPosition(1);
				}
			}
			// A schedule without times gets one time set to the current hour and minute, so the
			// list is never empty.
			if (schedule.getTime() == null || schedule.getTime().size() == 0) {
				final Calendar currentDate = Calendar.getInstance();
				final Time time = new Time();
				time.setHours(currentDate.get(Calendar.HOUR_OF_DAY));
				time.setMinutes(currentDate.get(Calendar.MINUTE));
				final RealmList<Time> times = new RealmList<Time>();
				times.add(time);
				schedule.setTime(times);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.save_menu, menu);
	}

	@Override
	public void onDestroy() {
		if ((schedulesRealm != null) && !schedulesRealm.isClosed()) {
			schedulesRealm.close();
		}
		schedulesRealm = null;
		super.onDestroy();
	}

	public final void setupCountPicker(boolean setFormatter) {
		binding.repetitionCountPicker.setOnValueChangedListener(new NumberPickerListener(this));
		if (setFormatter) {
			binding.repetitionCountPicker.setFormatter(InfinityFormatter.INSTANCE);
		}
		binding.repetitionCountLayout.setVisibility(schedule.getPeriodicity() == Schedule.Periodicity.ONCE ? View.GONE : View.VISIBLE);
		// A non-positive initial count is shown as 101.
		binding.repetitionCountPicker.setValue(schedule.getInitialCount() > 0 ? schedule.getInitialCount() : 101);
	}

	public final void setupWeekdays(boolean setText) {
		binding.weekDaysLayout.setVisibility(schedule.getPeriodicity() == Schedule.Periodicity.DAYS_OF_WEAK ? View.VISIBLE : View.GONE);
		binding.mondayCheck.setChecked(schedule.isMonday());
		binding.tuesdayCheck.setChecked(schedule.isTuesday());
		binding.wednesdayCheck.setChecked(schedule.isWednesday());
		binding.thursdayCheck.setChecked(schedule.isThursday());
		binding.fridayCheck.setChecked(schedule.isFriday());
		binding.saturdayCheck.setChecked(schedule.isSaturday());
		binding.sundayCheck.setChecked(schedule.isSunday());
		if (setText) {
			final DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			final String[] names = symbols.getShortWeekdays();
			// getShortWeekdays is indexed by Calendar day constants, Sunday 1 to Saturday 7, so
			// Monday is index 2 and Sunday index 1.
			binding.mondayCheck.setText(names[2]);
			binding.tuesdayCheck.setText(names[3]);
			binding.wednesdayCheck.setText(names[4]);
			binding.thursdayCheck.setText(names[5]);
			binding.fridayCheck.setText(names[6]);
			binding.saturdayCheck.setText(names[7]);
			binding.sundayCheck.setText(names[1]);
			// One listener serves all seven checks; it is attached only with setText, so calls
			// without it just refresh the checked states.
			WeekdayCheckedListener listener = new WeekdayCheckedListener(this);
			binding.mondayCheck.setOnCheckedChangeListener(listener);
			binding.tuesdayCheck.setOnCheckedChangeListener(listener);
			binding.wednesdayCheck.setOnCheckedChangeListener(listener);
			binding.thursdayCheck.setOnCheckedChangeListener(listener);
			binding.fridayCheck.setOnCheckedChangeListener(listener);
			binding.saturdayCheck.setOnCheckedChangeListener(listener);
			binding.sundayCheck.setOnCheckedChangeListener(listener);
		}
	}

	@Override
	public int getBackIconRes() {
		return R.drawable.ic_close;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fmt_edit_schedule;
	}
}
