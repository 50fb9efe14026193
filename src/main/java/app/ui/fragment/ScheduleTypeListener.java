/*
 * Reacts to the schedule type spinner of a schedule edit fragment. Position 0 sets the SMS hint on
 * the command field and the SMS schedule type. Position 1 sets the DTMF hint and type, then shows
 * an information dialog with an attention title and the DTMF schedule text.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.ui.dialog.InformationDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public class ScheduleTypeListener implements AdapterView.OnItemSelectedListener {

    public final ScheduleEditFragment scheduleFragment;

    public ScheduleTypeListener(ScheduleEditFragment fragment) {
        scheduleFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            // Any position other than 0 or 1 matches no case and changes nothing. Case 1 needs no
            // break because it is last.
            case 0:
                scheduleFragment.binding.scheduleCommandEdit.setHint(R.string.hint_sms_button);
                scheduleFragment.schedule.setType(Schedule.ScheduleType.SMS);
                break;
            case 1:
                scheduleFragment.binding.scheduleCommandEdit.setHint(R.string.hint_dtmf_button);
                scheduleFragment.schedule.setType(Schedule.ScheduleType.DTMF);
                String title = scheduleFragment.getString(R.string.attention);
                String text = scheduleFragment.getString(R.string.schedule_dtmf);
                InformationDialog.showInformation(scheduleFragment.getParentFragmentManager(), title, text);
        }
    }

    /**
     * When nothing is selected, the schedule keeps whatever type was set before.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
