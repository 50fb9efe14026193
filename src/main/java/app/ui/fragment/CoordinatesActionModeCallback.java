/*
 * Action-mode callback for a text selection in the CoordinatesFragment's message input. Latitude
 * and longitude actions parse the selected text as a coordinate, fill the visible degree, minute
 * and second fields and set the hemisphere spinner. The copy action puts the text on the
 * clipboard. Malformed, wrong-axis or empty selections only show a snackbar and leave the fields
 * unchanged.
 */
package app.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import ru.ixtenix.oleg.gsm.trinket.R;

public class CoordinatesActionModeCallback implements ActionMode.Callback {
    public final CoordinatesFragment f;

    public CoordinatesActionModeCallback(CoordinatesFragment f) {
        this.f = f;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Removes any items already in the menu so only the three actions from
        // coordinates_action_mode are offered.
        menu.clear();
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.coordinates_action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Forces all three actions into the bar instead of an overflow menu.
        menu.findItem(R.id.action_latitude).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_longitude).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return false;
    }

    /**
     * Start and end are ordered with min/max because a selection dragged backwards has start
     * greater than end; start 12 and end 4 gives subSequence(4, 12). Lowercasing lets "N" and "n"
     * match alike. For example, 55°30'15"N becomes 55°30:15:n.
     */
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Get the text selected
        CharSequence sel = f.binding.messageInput.getText().subSequence(Math.min(f.binding.messageInput.getSelectionStart(),
                f.binding.messageInput.getSelectionEnd()), Math.max(f.binding.messageInput.getSelectionStart(),
                f.binding.messageInput.getSelectionEnd()));
        // normalize decimal and minute/second separators
        String input = sel.toString().toLowerCase().replace(",", ".").replace("'", ":").replace("\"", ":").trim();

        // A selection that is empty or only whitespace is trimmed to "" and gets its own message;
        // the click still counts as handled.
        if (!input.equals("")) {
            switch (menuItem.getItemId()) {
                case R.id.action_latitude:
                    try {
                        // Text that names an east or west hemisphere is refused as a latitude.
                        if ((!input.contains("e")) && (!input.contains("w"))) {

                            // Location.convert throws IllegalArgumentException for text it cannot
                            // parse, which the catch below turns into the same error snackbar.
                            Double dValue = Location.convert(f.toDmsString(input));

                            // Minute and second fields hidden by the current layout are left
                            // untouched.
                            if (f.binding.latSecondsInput.getVisibility() == View.VISIBLE) {
                                String val = f.formatSeconds(dValue.doubleValue());
                                f.binding.latSecondsInput.setText(val);
                            }

                            if (f.binding.latMinutesInput.getVisibility() == View.VISIBLE) {
                                String dVal = f.formatMinutes(dValue.doubleValue());
                                f.binding.latMinutesInput.setText(dVal);
                            }

                            // Spinner position 1 is chosen for "n", 2 for "s" and 0 when no
                            // hemisphere letter is present.
                            if (input.contains("n")) {
                                f.binding.latSpinner.setSelection(1);
                                String vDal = f.formatDegrees(dValue.doubleValue());
                                f.binding.latDegreesInput.setText(vDal);
                            } else if (input.contains("s")) {
                                f.binding.latSpinner.setSelection(2);
                                String dVar = f.formatDegrees(dValue.doubleValue());
                                // In the southern branch the minus sign is stripped from the
                                // degrees text, so -33 is shown as 33 with position 2 in the
                                // spinner.
                                f.binding.latDegreesInput.setText(dVar.replace("-", ""));
                            } else {
                                f.binding.latSpinner.setSelection(0);
                                String vDal = f.formatDegrees(dValue.doubleValue());

                                f.binding.latDegreesInput.setText(vDal);

                            }

                        } else {
                            Snackbar.make(f.binding.rootScrollView, R.string.fragment_enter_coord_act_mod_wrong, Snackbar.LENGTH_LONG).show();
                        }
                    } catch (IllegalArgumentException iae) {
                        Snackbar.make(f.binding.rootScrollView, R.string.fragment_enter_coord_act_mod_wrong, Snackbar.LENGTH_LONG).show();
                    }
                    // Returns true on both success and error, so the click is consumed either way.
                    return true;
                case R.id.action_longitude:
                    try {
                        // Mirrors the latitude branch: text naming north or south is refused, and
                        // "e" and "w" select spinner positions 1 and 2.
                        if ((!input.contains("n")) && (!input.contains("s"))) {

                            Double dValue = Location.convert(f.toDmsString(input));

                            if (f.binding.lngSecondsInput.getVisibility() == View.VISIBLE) {
                                String val = f.formatSeconds(dValue.doubleValue());
                                f.binding.lngSecondsInput.setText(val);
                            }

                            if (f.binding.lngMinutesInput.getVisibility() == View.VISIBLE) {
                                String dVal = f.formatMinutes(dValue.doubleValue());
                                f.binding.lngMinutesInput.setText(dVal);
                            }

                            if (input.contains("e")) {
                                f.binding.lngSpinner.setSelection(1);
                                String vVal = f.formatDegrees(dValue.doubleValue());
                                f.binding.lngDegreesInput.setText(vVal);
                            } else if (input.contains("w")) {
                                f.binding.lngSpinner.setSelection(2);
                                String vVal = f.formatDegrees(dValue.doubleValue());
                                f.binding.lngDegreesInput.setText(vVal.replace("-", ""));
                            } else {
                                f.binding.lngSpinner.setSelection(0);
                                String dVal = f.formatDegrees(dValue.doubleValue());

                                f.binding.lngDegreesInput.setText(dVal);

                            }

                        } else {
                            Snackbar.make(f.binding.rootScrollView, R.string.fragment_enter_coord_act_mod_wrong, Snackbar.LENGTH_LONG).show();
                        }
                    } catch (IllegalArgumentException iae) {
                        Snackbar.make(f.binding.rootScrollView, R.string.fragment_enter_coord_act_mod_wrong, Snackbar.LENGTH_LONG).show();
                    }
                    return true;
                case R.id.action_copy:
                    // Copies the normalized text, not the raw selection, so a selected "55,5" is
                    // copied as "55.5". A missing clipboard service only skips the copy.
                    ClipboardManager clipboard = (ClipboardManager) f.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Message text", input);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    return true;
            }
        } else {
            Snackbar.make(f.binding.rootScrollView, R.string.fragment_enter_coord_act_mod_emty, Snackbar.LENGTH_LONG).show();
            return true;
        }
        // Unknown item ids return false so the click is not consumed here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }
}
