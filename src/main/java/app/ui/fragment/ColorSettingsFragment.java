/*
 * Edits the fifteen colour values of one trinket record and shows them as swatches in the data
 * binding. refreshViews copies each colour from the trinket into the binding. Tapping a swatch
 * opens a colour picker under a request code for that colour, and onActivityResult writes the
 * picked colour to both the binding and the trinket. The palette menu item opens a dialog of
 * presets: a resource-based default, a fixed old-style set, or the colours of any other trinket
 * listed in the app config, read from that trinket's own Realm file. refreshViews dereferences the
 * trinket, so the fragment needs the realmName argument that makes the base class load one.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

import app.databinding.ColorSettingsBaseBinding;
import app.ui.dialog.ColorPickerDialogFragment;
import app.ui.dialog.SingleChoiceDialog;

public class ColorSettingsFragment extends BaseBindingFragment<ColorSettingsBaseBinding> implements View.OnClickListener {
    /**
     * Each request code routes one picker result back to its colour in onActivityResult, so the
     * codes must stay distinct; 1042 belongs to the preset dialog rather than to a colour.
     */
    private static final int REQ_DISPLAY_COLOR = 1027;
    private static final int REQ_BODY_COLOR = 1028;
    private static final int REQ_BUTTONS_COLOR = 1029;
    private static final int REQ_INCOMING_UNREAD_COLOR = 1030;
    private static final int REQ_INCOMING_READ_COLOR = 1031;
    private static final int REQ_SENDING_COMMAND_COLOR = 1032;
    private static final int REQ_SENT_COMMAND_COLOR = 1033;
    private static final int REQ_DELIVERED_COMMAND_COLOR = 1034;
    private static final int REQ_DTMF_COMMAND_COLOR = 1035;
    private static final int REQ_OUTGOING_CALL_COLOR = 1036;
    private static final int REQ_UNREAD_ERROR_COLOR = 1037;
    private static final int REQ_READ_ERROR_COLOR = 1038;
    private static final int REQ_BODY_TEXT_COLOR = 1039;
    private static final int REQ_BUTTONS_TEXT_COLOR = 1040;
    private static final int REQ_PARAMETER_TEXT_COLOR = 1041;
    private static final int REQ_COLOR_PALETTE = 1042;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_color_settings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_palette) {
            // Uses the AppConfig that the base class loaded in onCreate.
            RealmList<TrinketBaseInfo> trinkets = appConfig.getTrinkets();
            List<String> trinketNames = new ArrayList<>();

            for (TrinketBaseInfo info : trinkets) {
                // Skips the trinket being edited. onActivityResult rebuilds this filtered list in
                // the same order to map a chosen index back to a trinket id, so the two loops must
                // stay in step.
                if (info.getId() != trinket.getId()) {
                    trinketNames.add(info.getName());
                }
            }

            // The two fixed entries come first. Example: config trinkets with ids 5, 7 and 9 while
            // editing 7 give the items default, old style, name of 5, name of 9.
            String[] items = new String[trinketNames.size() + 2];
            items[0] = getString(R.string.language_default);
            items[1] = getString(R.string.old_style);

            for (int i = 2; i < trinketNames.size() + 2; i++) {
                items[i] = trinketNames.get(i - 2);
            }

            // -1 preselects no item; the chosen index comes back to onActivityResult under
            // REQ_COLOR_PALETTE.
            SingleChoiceDialog.show(this, REQ_COLOR_PALETTE, getString(R.string.menu_preset), items, -1);
            return true;
        }

        // Returning false lets other handlers process menu items this fragment does not own.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker or dialog changes nothing, because every branch below requires
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_DISPLAY_COLOR: {
                    // The picker returns the colour as the int extra "result", and 0 is used if
                    // that extra is absent. Updating the binding changes the swatch at once, and
                    // the trinket setter stores the value in the record.
                    int color = intent.getIntExtra("result", 0);
                    binding.setDisplayColor(color);
                    trinket.setColorDisplay(color);
                    break;
                }

                case REQ_BODY_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setBodyColor(color);
                    trinket.setColorBody(color);
                    break;
                }

                case REQ_BUTTONS_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setButtonsColor(color);
                    trinket.setColorButtons(color);
                    break;
                }

                case REQ_INCOMING_UNREAD_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setIncomingUnreadColor(color);
                    trinket.setColorLogIncomingUnread(color);
                    break;
                }

                case REQ_INCOMING_READ_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setIncomingReadColor(color);
                    trinket.setColorLogIncomingRead(color);
                    break;
                }

                case REQ_SENDING_COMMAND_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setSendingCommandColor(color);
                    trinket.setColorLogSendingCommand(color);
                    break;
                }

                case REQ_SENT_COMMAND_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setSentCommandColor(color);
                    trinket.setColorLogSentCommand(color);
                    break;
                }

                case REQ_DELIVERED_COMMAND_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setDeliveredCommandColor(color);
                    trinket.setColorLogDeliveredCommand(color);
                    break;
                }

                case REQ_DTMF_COMMAND_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setDtmfCommandColor(color);
                    trinket.setColorLogDtmfCommand(color);
                    break;
                }

                case REQ_OUTGOING_CALL_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setOutgoingCallColor(color);
                    trinket.setColorLogOutgoingCall(color);
                    break;
                }

                case REQ_UNREAD_ERROR_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setUnreadErrorColor(color);
                    trinket.setColorLogUnreadError(color);
                    break;
                }

                case REQ_READ_ERROR_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setReadErrorColor(color);
                    trinket.setColorLogReadError(color);
                    break;
                }

                case REQ_BODY_TEXT_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setBodyTextColor(color);
                    trinket.setColorBodyText(color);
                    break;
                }

                case REQ_BUTTONS_TEXT_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setButtonsTextColor(color);
                    trinket.setColorButtonsText(color);
                    break;
                }

                case REQ_PARAMETER_TEXT_COLOR: {
                    int color = intent.getIntExtra("result", 0);
                    binding.setParameterTextColor(color);
                    trinket.setColorParameterText(color);
                    break;
                }

                case REQ_COLOR_PALETTE: {
                    // Unlike the single-colour cases, the preset result is checked for a missing
                    // intent or extra before it is read.
                    if ((intent == null) || !intent.hasExtra("result")) {
                        break;
                    }

                    int value = intent.getIntExtra("result", 0);

                    // Index 0 is the default palette, built from colour resources resolved through
                    // the view's context rather than from fixed values.
                    if (value == 0) {
                        Context context = binding.getRoot().getContext();

                        int body_color = ContextCompat.getColor(context, R.color.body_color);
                        int log_icon = ContextCompat.getColor(context, R.color.log_icon);
                        int error_color = ContextCompat.getColor(context, R.color.parameter_text);

                        trinket.setColorDisplay(Color.WHITE);
                        trinket.setColorBody(body_color);
                        trinket.setColorButtons(Color.WHITE);
                        // In the default palette all nine log colours share the log_icon resource.
                        trinket.setColorLogIncomingUnread(log_icon);
                        trinket.setColorLogIncomingRead(log_icon);
                        trinket.setColorLogSendingCommand(log_icon);
                        trinket.setColorLogSentCommand(log_icon);
                        trinket.setColorLogDeliveredCommand(log_icon);
                        trinket.setColorLogDtmfCommand(log_icon);
                        trinket.setColorLogOutgoingCall(log_icon);
                        trinket.setColorLogUnreadError(log_icon);
                        trinket.setColorLogReadError(log_icon);
                        trinket.setColorBodyText(Color.WHITE);
                        // Button text takes the body colour, and display, buttons and body text
                        // are white.
                        trinket.setColorButtonsText(body_color);
                        trinket.setColorParameterText(error_color);
                        // The preset branches write only to the record, so refreshViews reloads
                        // every swatch from the trinket.
                        refreshViews();
                    } else if (value == 1) {
                        trinket.setColorDisplay(Color.BLACK);
                        // Color.parseColor turns each "#rrggbb" string into an ARGB int with full
                        // alpha.
                        trinket.setColorBody(Color.parseColor("#b1b1b1"));
                        trinket.setColorButtons(Color.parseColor("#c9c9c9"));
                        trinket.setColorLogIncomingUnread(Color.GREEN);
                        trinket.setColorLogIncomingRead(Color.parseColor("#82e682"));
                        trinket.setColorLogSendingCommand(Color.DKGRAY);
                        trinket.setColorLogSentCommand(Color.GRAY);
                        trinket.setColorLogDeliveredCommand(Color.LTGRAY);
                        trinket.setColorLogDtmfCommand(Color.parseColor("#fffc73"));
                        trinket.setColorLogOutgoingCall(Color.parseColor("#fffc73"));
                        trinket.setColorLogUnreadError(Color.RED);
                        trinket.setColorLogReadError(Color.parseColor("#e68282"));
                        trinket.setColorBodyText(Color.BLACK);
                        trinket.setColorButtonsText(Color.BLACK);
                        trinket.setColorParameterText(Color.parseColor("#006900"));
                        refreshViews();
                    } else {
                        // Остальные пункты — палитры других брелоков, в порядке списка без текущего
                        int position = value - 2;
                        // Continuing the example: item index 3 gives position 1, which is id 9 in
                        // the filtered list of ids 5 and 9.
                        RealmList<TrinketBaseInfo> trinketsConfig = appConfig.getTrinkets();
                        List<Integer> trinketIds = new ArrayList<>();

                        for (TrinketBaseInfo info : trinketsConfig) {
                            if (info.getId() != trinket.getId()) {
                                trinketIds.add(info.getId());
                            }
                        }

                        // Rejects indices outside the filtered list, including negative ones, so
                        // an out-of-range result changes nothing.
                        if ((position >= 0) && (trinketIds.size() > position)) {
                            int linkedTrinketId = trinketIds.get(position);

                            // The file name is "trinket", then the id, then ".realm", for example
                            // trinket9.realm. Try-with-resources closes that Realm when the block
                            // ends, so applyTrinket must copy every value before then.
                            try (Realm realm = GSMTrinket.openNamedRealm(String.format(Locale.ENGLISH, "trinket%1$d.realm", linkedTrinketId))) {
                                Trinket linkedTrinket = realm.where(Trinket.class).findFirst();
                                // If the linked Realm holds no Trinket, the current colours stay
                                // as they are.
                                if (linkedTrinket != null) {
                                    applyTrinket(linkedTrinket);
                                }
                            }
                        }
                    }

                    break;
                }
            }
        }

        // Every result is forwarded to the superclass, including those handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void refreshViews() {
        // Needs both the trinket and the binding. The base class calls this from onCreateView, and
        // the preset paths call it again after changing the record.
        binding.setDisplayColor(trinket.getColorDisplay());
        binding.setBodyColor(trinket.getColorBody());
        binding.setButtonsColor(trinket.getColorButtons());
        binding.setIncomingUnreadColor(trinket.getColorLogIncomingUnread());
        binding.setIncomingReadColor(trinket.getColorLogIncomingRead());
        binding.setSendingCommandColor(trinket.getColorLogSendingCommand());
        binding.setSentCommandColor(trinket.getColorLogSentCommand());
        binding.setDeliveredCommandColor(trinket.getColorLogDeliveredCommand());
        binding.setDtmfCommandColor(trinket.getColorLogDtmfCommand());
        binding.setOutgoingCallColor(trinket.getColorLogOutgoingCall());
        binding.setUnreadErrorColor(trinket.getColorLogUnreadError());
        binding.setReadErrorColor(trinket.getColorLogReadError());
        binding.setBodyTextColor(trinket.getColorBodyText());
        binding.setButtonsTextColor(trinket.getColorButtonsText());
        binding.setParameterTextColor(trinket.getColorParameterText());
        // Registering this fragment as the click listener is what routes each swatch tap to
        // onClick.
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case opens the picker with the swatch's current binding colour as the start value
        // and a request code that onActivityResult maps back to the same colour.
        switch (view.getId()) {
            case R.id.displayColorView:
                ColorPickerDialogFragment.show(this, REQ_DISPLAY_COLOR,
                        getString(R.string.ttl_display_color),
                        binding.getDisplayColor());
                break;

            case R.id.bodyColorView:
                ColorPickerDialogFragment.show(this, REQ_BODY_COLOR,
                        getString(R.string.ttl_body_color),
                        binding.getBodyColor());
                break;

            case R.id.buttonsColorView:
                ColorPickerDialogFragment.show(this, REQ_BUTTONS_COLOR,
                        getString(R.string.ttl_buttons_color),
                        binding.getButtonsColor());
                break;

            case R.id.incomingUnreadColorView:
                ColorPickerDialogFragment.show(this, REQ_INCOMING_UNREAD_COLOR,
                        getString(R.string.ttl_incoming_unread_color),
                        binding.getIncomingUnreadColor());
                break;

            case R.id.incomingReadColorView:
                ColorPickerDialogFragment.show(this, REQ_INCOMING_READ_COLOR,
                        getString(R.string.ttl_incoming_read_color),
                        binding.getIncomingReadColor());
                break;

            case R.id.sendingCommandView:
                ColorPickerDialogFragment.show(this, REQ_SENDING_COMMAND_COLOR,
                        getString(R.string.ttl_sending_command_color),
                        binding.getSendingCommandColor());
                break;

            case R.id.sentCommandView:
                ColorPickerDialogFragment.show(this, REQ_SENT_COMMAND_COLOR,
                        getString(R.string.ttl_sent_command_color),
                        binding.getSentCommandColor());
                break;

            case R.id.deliveredCommandView:
                ColorPickerDialogFragment.show(this, REQ_DELIVERED_COMMAND_COLOR,
                        getString(R.string.ttl_delivered_command_color),
                        binding.getDeliveredCommandColor());
                break;

            case R.id.dtmfCommandView:
                ColorPickerDialogFragment.show(this, REQ_DTMF_COMMAND_COLOR,
                        getString(R.string.ttl_dtmf_command_color),
                        binding.getDtmfCommandColor());
                break;

            case R.id.outgoingCallView:
                ColorPickerDialogFragment.show(this, REQ_OUTGOING_CALL_COLOR,
                        getString(R.string.ttl_outgoing_call_color),
                        binding.getOutgoingCallColor());
                break;

            case R.id.unreadErrorColorView:
                ColorPickerDialogFragment.show(this, REQ_UNREAD_ERROR_COLOR,
                        getString(R.string.ttl_unread_error_color),
                        binding.getUnreadErrorColor());
                break;

            case R.id.readErrorColorView:
                ColorPickerDialogFragment.show(this, REQ_READ_ERROR_COLOR,
                        getString(R.string.ttl_read_error_color),
                        binding.getReadErrorColor());
                break;

            case R.id.bodyTextColorView:
                ColorPickerDialogFragment.show(this, REQ_BODY_TEXT_COLOR,
                        getString(R.string.ttl_body_text_color),
                        binding.getBodyTextColor());
                break;

            case R.id.buttonsTextColorView:
                ColorPickerDialogFragment.show(this, REQ_BUTTONS_TEXT_COLOR,
                        getString(R.string.ttl_buttons_text_color),
                        binding.getButtonsTextColor());
                break;

            case R.id.parameterTextColorView:
                ColorPickerDialogFragment.show(this, REQ_PARAMETER_TEXT_COLOR,
                        getString(R.string.ttl_parameter_text_color),
                        binding.getParameterTextColor());
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the palette item handled in onOptionsItemSelected; the base class turned the
        // options menu on in onCreate.
        inflater.inflate(R.menu.palette_menu, menu);
    }

    /**
     * Copies all fifteen colours from another trinket onto the one being edited, one field at a
     * time, then refreshes the swatches.
     */
    public final void applyTrinket(Trinket linkedTrinket) {
        trinket.setColorDisplay(linkedTrinket.getColorDisplay());
        trinket.setColorBody(linkedTrinket.getColorBody());
        trinket.setColorButtons(linkedTrinket.getColorButtons());
        trinket.setColorLogIncomingUnread(linkedTrinket.getColorLogIncomingUnread());
        trinket.setColorLogIncomingRead(linkedTrinket.getColorLogIncomingRead());
        trinket.setColorLogSendingCommand(linkedTrinket.getColorLogSendingCommand());
        trinket.setColorLogSentCommand(linkedTrinket.getColorLogSentCommand());
        trinket.setColorLogDeliveredCommand(linkedTrinket.getColorLogDeliveredCommand());
        trinket.setColorLogDtmfCommand(linkedTrinket.getColorLogDtmfCommand());
        trinket.setColorLogOutgoingCall(linkedTrinket.getColorLogOutgoingCall());
        trinket.setColorLogUnreadError(linkedTrinket.getColorLogUnreadError());
        trinket.setColorLogReadError(linkedTrinket.getColorLogReadError());
        trinket.setColorBodyText(linkedTrinket.getColorBodyText());
        trinket.setColorButtonsText(linkedTrinket.getColorButtonsText());
        trinket.setColorParameterText(linkedTrinket.getColorParameterText());

        // The values are already in the record, so this only brings the binding up to date.
        refreshViews();
    }
}
