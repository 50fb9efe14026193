/*
 * Lets the user pick a notification sound from a list. onAttach queries RingtoneManager and builds
 * name/URI pairs headed by a device-default entry. It then finds the entry matching the
 * "initialValue" argument and creates the MediaPlayer and RingtoneAdapter. onCreateDialog binds
 * that adapter into a list with cancel and OK buttons. The same MediaPlayer is passed to the
 * adapter and kept here, and onDestroy releases it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ListWithButtonsBinding;
import app.realm.transactions.StringPair;
import app.trinket.list.RingtoneAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class RingtonePickerDialog extends BaseDialogFragment{

    public MediaPlayer mediaPlayer;
    public ListWithButtonsBinding binding;
    public RingtoneAdapter adapter;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        RingtoneManager manager = new RingtoneManager(getActivity());
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor c = manager.getCursor();
        List<StringPair> ringtones = new ArrayList<>();
        // The device-default entry is added first, so it is always index 0 and real ringtones
        // start at 1.
        ringtones.add(new StringPair(getString(R.string.device_default), ""));
        if (c != null){
            while (!c.isClosed() && c.moveToNext()){
                int id = c.getInt(RingtoneManager.ID_COLUMN_INDEX);
                String name = c.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                // Each entry's value is the URI column joined with "/" and the row id; for id 12
                // this is the column's base URI followed by "/12". initialValue must equal this
                // exact string to be preselected.
                String ringtoneUri = c.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + id;
                ringtones.add(new StringPair(name, ringtoneUri));
            }
        }
        if (ringtones.size() == 0) dismissAllowingStateLoss();
        String initialValue = getArguments().getString("initialValue");
        // initialIndex stays null when no entry's value equals initialValue, including when the
        // argument is absent, since equals(null) is false.
        Integer initialIndex = null;
        for (int i = 0; i < ringtones.size(); i++){
            if (ringtones.get(i).second.equals(initialValue)){
                initialIndex = i;
                break;
            }
        }
        // The player is made here, before onCreateDialog, because the adapter needs it at
        // construction.
        mediaPlayer = new MediaPlayer();
        adapter = new RingtoneAdapter(ringtones, initialIndex, mediaPlayer);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_selectable_list, null, false);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);
        binding.includedButtons.cancelButton.setOnClickListener(new DismissClickListener(this));
        binding.includedButtons.okButton.setOnClickListener(new ResultClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(R.string.inc_sms_notific_settings_inc_sms_sound_title);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // A playing preview is stopped before release; stop() on a player that never played
        // throws, and the player is unusable after release.
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.release();
    }

}
