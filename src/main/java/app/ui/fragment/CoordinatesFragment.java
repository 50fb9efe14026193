/*
 * Reads a coordinate pair out of the "text" argument and lets the user view and edit it as decimal
 * degrees, degrees and minutes, or degrees, minutes and seconds. On first view creation,
 * onViewCreated tries, in order, an NMEA RMC sentence, a link containing "&pt=" or "maps?q=", and
 * a scan of the text's tokens, and stores the result in latitude and longitude. It then fills the
 * inputs and hands this fragment to each spinner, button and message-view listener. formatDegrees,
 * formatMinutes and formatSeconds split a decimal value into the input fields, and readLatitude
 * and readLongitude combine those fields back into one value. Both groups pick their mode from
 * which minute and second inputs are visible.
 */
package app.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.databinding.CoordinatesFormatBaseBinding;
import app.ui.dialog.InformationDialog;
import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * binding and trinket are not declared here, so they come from BaseBindingFragment, and binding
 * holds the fmt_coordinates views.
 */
public class CoordinatesFragment extends BaseBindingFragment<CoordinatesFormatBaseBinding> {

    /**
     * Starting selection for latSpinner and lngSpinner until the fields below are changed.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Built once on the first onViewCreated and non-null afterwards, which also marks the argument
     * text as already parsed. English symbols force a dot as the decimal separator, and the
     * pattern keeps at most six fraction digits with no trailing zeros, so 37.0 prints as "37" and
     * 55.75 as "55.75".
     */
    public DecimalFormat formatter;
    public String url = "";

    /**
     * Decimal degrees, negative for south and west. Zero doubles as "not found", so a parsed value
     * of exactly 0 on either axis sends parsing on to the token scan.
     */
    public double latitude = 0;
    public double longitude = 0;

    /**
     * Indices applied to latSpinner and lngSpinner each time the view is created.
     */
    public int latFormatIndex = INITIAL_INDEX;
    public int lngFormatIndex = INITIAL_INDEX;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_coordinates;
    }

    /**
     * Turns a coordinate token into the colon form Location.convert accepts, with a leading "-"
     * for s or w. For example, "-55:45.1234" comes from "55:45.1234s".
     */
    public final String toDmsString(String dmsFromGPSRMC) {
        // "55d45m30" becomes "55:45:30".
        String dmsString = dmsFromGPSRMC.replace("d", ":").replace("m", ":");

        // Only the first letter found, checked in the order n, e, s, w, is removed, so a token
        // holding two of them keeps the second.
        if (dmsString.contains("n")) dmsString = dmsString.replace("n", "");
        else if (dmsString.contains("e")) dmsString = dmsString.replace("e", "");
        else if (dmsString.contains("s")) {
            // southern hemisphere is negative
            dmsString = "-" + dmsString.replace("s", "");
        } else if (dmsString.contains("w")) {
            // western hemisphere is negative
            dmsString = "-" + dmsString.replace("w", "");
        }

        // Drops one trailing separator, such as the colon left by a closing ° or quote mark. An
        // empty string makes charAt throw StringIndexOutOfBoundsException, and both callers catch
        // it.
        if (!Character.isDigit(dmsString.charAt(dmsString.length() - 1))) {
            //take out last char
            dmsString = dmsString.substring(0, dmsString.length() - 1);
        }

        return dmsString;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A later onViewCreated on the same instance skips parsing and reuses the stored
        // coordinates, url and spinner indices.
        if (formatter == null) {
            formatter = new DecimalFormat("###.######", new DecimalFormatSymbols(Locale.ENGLISH));
            // A missing "text" key gives null, which TextUtils.isEmpty treats as empty.
            String text = getArguments().getString("text");
            if (TextUtils.isEmpty(text)) {
                this.latitude = 0;
                this.longitude = 0;
            }
            else {
                // Lower-casing lets prefixes and hemisphere letters match in one case. The message
                // view later shows the argument as it was passed.
                text = text.toLowerCase();
                if (text.contains("http://")) {
                    url = text.substring(text.indexOf("http://"));
                    try {
                        url = url.substring(0, url.indexOf(" "));
                    } catch (Exception ignored) {
                    }
                }

                double tmpY = 0;
                double tmpX = 0;

                if (text.contains("$gprmc,") || text.contains("$glrmc,") || text.contains("$garmc,") || text.contains("$gnrmc,")) {
                    try {
                        // NMEA RMC sentence: latitude with its hemisphere in fields 2-3, longitude in fields 4-5
                        text = text.replace(" ", "").replace("$gprmc,", "$grmc,").replace("$glrmc,", "$grmc,").replace("$garmc,", "$grmc,").replace("$gnrmc,", "$grmc,");

                        // Six is the length of "$grmc,", so the split starts at the time field.
                        // After this cut, index 2 is latitude, 3 its hemisphere, 4 longitude and 5
                        // its hemisphere.
                        text = text.substring(text.indexOf("$grmc,") + 6);

                        String nmeaCoor[] = text.split(",");

                        String coorWithoutDim = nmeaCoor[2] + nmeaCoor[3];
                        String coorWithoutDim2 = nmeaCoor[4] + nmeaCoor[5];

                        // Latitude has two degree digits and longitude three. "4807.038n" becomes
                        // "48:07.038n", then "48:07.038", which gives 48.1173. "01131.000e"
                        // becomes "011:31.000", which gives 11.5167.
                        String y_dd = coorWithoutDim.substring(0, 2);
                        String y_mm = coorWithoutDim.substring(2);
                        String x_dd = coorWithoutDim2.substring(0, 3);
                        String x_mm = coorWithoutDim2.substring(3);
                        tmpY = Location.convert(toDmsString(y_dd + ":" + y_mm));
                        tmpX = Location.convert(toDmsString(x_dd + ":" + x_mm));
                    } catch (Exception e) {
                        tmpY = 0;
                        tmpX = 0;
                    }

                    this.latitude = tmpY;
                    this.longitude = tmpX;

                } else if (!url.equals("") && text.contains("&pt=")) {
                    try {
                        // After "&pt=" the longitude comes first and the latitude second, so the
                        // first value goes to tmpX.
                        String coordinates = text.substring(text.indexOf("&pt=") + 4);
                        String tmpLat_x = coordinates.substring(0, coordinates.indexOf(","));
                        tmpX = Location.convert(tmpLat_x);
                        try {
                            String tmpLng = coordinates.substring(coordinates.indexOf(",") + 1);
                            tmpY = Location.convert(tmpLng);
                        } catch (Exception e) {
                            // If the rest after the comma has trailing words, converting it
                            // throws, so this retry cuts it at the first space.
                            String tmpLng = coordinates.substring(coordinates.indexOf(",") + 1, coordinates.indexOf(" "));
                            tmpY = Location.convert(tmpLng);
                        }
                    } catch (Exception e) {
                        tmpX = 0;
                        tmpY = 0;
                    }
                    this.latitude = tmpY;
                    this.longitude = tmpX;

                } else if (!url.equals("") && text.contains("maps?q=")) {
                    try {
                        // After "maps?q=" the latitude comes first, unlike the "&pt=" form.
                        String coordinates = text.substring(text.indexOf("maps?q=") + 7);
                        String tmpLat_x = coordinates.substring(0, coordinates.indexOf(","));
                        tmpY = Location.convert(tmpLat_x);
                        try {
                            String tmpLng = coordinates.substring(coordinates.indexOf(",") + 1);
                            tmpX = Location.convert(tmpLng);
                        } catch (Exception e) {
                            String tmpLng = coordinates.substring(coordinates.indexOf(",") + 1, coordinates.indexOf(" "));
                            tmpX = Location.convert(tmpLng);
                        }
                    } catch (Exception e) {
                        tmpX = 0;
                        tmpY = 0;
                    }
                    this.latitude = tmpY;
                    this.longitude = tmpX;
                }

                // fall back to scanning the space-separated tokens for a coordinate pair
                if (latitude == 0 || longitude == 0) {
                    // Labels such as ",lat:" are removed before commas become decimal dots,
                    // because that step would stop them matching. ' " and ° become colons, so
                    // "55°45'30"" turns into "55:45:30:" and toDmsString then strips the trailing
                    // colon.
                    String[] tokens = text.replace("/n", " ").replace(",lat:", " ").replace(",lot:", " ").replace(",speed:", " ").replace("  ", " ").replace(",", ".").replace("'", ":").replace("\"", ":").replace('°', ':').trim().split(" ");
                    boolean x_isNext = false;
                    // The loop stops one token early so tokens[t + 1] always exists. tokens[t + 2]
                    // can fall past the end, and the catch below absorbs the resulting exception.
                    for (int t = 0; t < tokens.length - 1; t++) {
                        // Candidates are tokens longer than two characters with a decimal point or
                        // separator, which skips lone hemisphere letters and short words.
                        if (tokens[t].length() > 2 && (tokens[t].contains(".") || tokens[t].contains(":"))) {
                            try {
                                // A first token marked e or w is a longitude, so the pair is
                                // swapped when stored.
                                x_isNext = tokens[t].contains("e") || tokens[t].contains("w");
                                tmpY = Location.convert(toDmsString(tokens[t]));
                                tmpX = Location.convert(toDmsString(tokens[t + 1]));
                            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
                                // Skips one token between the values. For "55.75 n 37.61 e",
                                // toDmsString("n") throws, and tokens[t + 2] supplies 37.61.
                                tmpX = 0;
                                try {
                                    tmpX = Location.convert(toDmsString(tokens[t + 2]));
                                } catch (Exception ignored1) {
                                    tmpY = 0;
                                }
                            }
                            // Only the first pair with both values non-zero is kept, and the loop
                            // then stops.
                            if (tmpY != 0 && tmpX != 0) {
                                if (x_isNext) {
                                    this.latitude = tmpX;
                                    this.longitude = tmpY;
                                } else {
                                    this.latitude = tmpY;
                                    this.longitude = tmpX;
                                }

                                // Clamps to the valid range and keeps the sign.
                                if (Math.abs(this.latitude) > 90) this.latitude = (this.latitude > 0) ? 90 : -90;
                                if (Math.abs(this.longitude) > 180) this.longitude = (this.longitude > 0) ? 180 : -180;
                                break;
                            }
                        }
                    }
                }
            }
        }

        //spinner - coordinates format
        final String[] formatStrings = {
                getString(R.string.fragment_enter_coord_format_dd),
                getString(R.string.fragment_enter_coord_format_dm),
                getString(R.string.fragment_enter_coord_format_dms)
        };
        // The order dd, dm, dms is the index space that formatSpinner's selection and
        // getGPSCoordinatesFormat use.
        ArrayAdapter<String> spinnerFormatAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, formatStrings);
        spinnerFormatAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        binding.formatSpinner.setAdapter(spinnerFormatAdapter);
        binding.formatSpinner.setOnItemSelectedListener(new GpsFormatSelectListener(this));

        // The degree inputs get full decimal values before the format selection is applied.
        binding.latDegreesInput.setText(formatter.format(latitude));
        binding.lngDegreesInput.setText(formatter.format(longitude));
        binding.formatSpinner.setSelection(trinket.getGPSCoordinatesFormat());

        ArrayAdapter<CharSequence> latitudesAdapter = ArrayAdapter.createFromResource(getContext(), R.array.latitudes, android.R.layout.simple_spinner_item);
        latitudesAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        binding.latSpinner.setAdapter(latitudesAdapter);
        binding.latSpinner.setSelection(latFormatIndex);
        binding.latSpinner.setOnItemSelectedListener(new TimeSpinnerListener(this));

        ArrayAdapter<CharSequence> longitudesAdapter = ArrayAdapter.createFromResource(getContext(), R.array.longitudes, android.R.layout.simple_spinner_item);
        longitudesAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        binding.lngSpinner.setAdapter(longitudesAdapter);
        binding.lngSpinner.setSelection(lngFormatIndex);
        binding.lngSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));

        // Shows the argument as passed, not the lower-cased copy, with "" when the key is missing.
        binding.messageInput.setText(getArguments().getString("text", ""));
        binding.messageInput.setTextIsSelectable(true);
        binding.messageInput.setKeyListener(new NoInputKeyListener(this));
        binding.messageInput.addTextChangedListener(new RestoreTextWatcher(this));
        binding.messageInput.setCustomSelectionActionModeCallback(new CoordinatesActionModeCallback(this));
        binding.googleButton.setOnClickListener(new LocationClickListener(this));
        binding.yandexButton.setOnClickListener(new MapOpenClickListener(this));
        // The browser button is shown only when a link was found during parsing.
        if (!this.url.equals("")) {
            binding.browserButton.setOnClickListener(new OpenUrlClickListener(this));
        } else {
            binding.browserButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops any items added elsewhere, so only help_menu remains.
        menu.clear();
        inflater.inflate(R.menu.help_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.menu_help) {
            return false;
        }

        // These strings shadow the latitude and longitude fields inside this method. The four help
        // entries each get a leading dash and are separated by blank lines.
        String latitude = "-" + getString(R.string.fragment_enter_coord_too_large_lat);
        String longitude = "-" + getString(R.string.fragment_enter_coord_too_large_lng);
        String transform = "-" + getString(R.string.fragment_enter_coord_min_sec);
        String help = "-" + getString(R.string.fragment_enter_coord_long_tap);
        String message = latitude + "\n\n" + longitude + "\n\n" + transform + "\n\n" + help;
        InformationDialog.showInformation(getFragmentManager(), getString(R.string.trinket_menu_help), message);
        return true;
    }

    /**
     * With the minutes input visible (dm or dms), returns whole degrees and leaves the fraction to
     * formatMinutes. Otherwise returns decimal degrees.
     */
    public final String formatDegrees(double coordinate) {
        double value = Math.abs(coordinate);
        // The sign is added separately so a value between -1 and 0 keeps it. For example, -0.5
        // shown with minutes gives "-0".
        String minus = coordinate >= 0 ? "" : "-";
        if (binding.latMinutesInput.getVisibility() == View.VISIBLE) {
            String degrees = formatter.format(Math.floor(value));
            return minus + degrees;
        }
        return minus + formatter.format(value);
    }

    public final String formatMinutes(double coordinate) {
        double value = Math.abs(coordinate);
        String minutes;
        // With seconds visible, minutes are whole and formatSeconds holds the rest. For 55.758333
        // this gives "45", or "45.49998" without seconds.
        if (binding.latSecondsInput.getVisibility() == View.VISIBLE) {
            minutes = formatter.format(Math.floor((value - Math.floor(value)) * 60.0));
        } else {
            minutes = formatter.format((value - Math.floor(value)) * 60.0);
        }
        // Rounding to six digits can reach "60" for a fraction just under one degree, and that is
        // shown as "59.99999" instead.
        if (minutes.equals("60")) minutes = "59.99999";
        return minutes;
    }

    public final String formatSeconds(double coordinate) {
        double value = Math.abs(coordinate);
        // For 10.2625, the minutes are 15.75 and the seconds 0.75 × 60 = 45, so the result is
        // "45".
        double sec = ((value - Math.floor(value)) * 60.0);
        double seconds = ((sec - Math.floor(sec)) * 60.0);
        String result = formatter.format(seconds);
        if (result.equals("60")) result = "59.99999";
        return result;
    }

    // values above 90 are reported and limited to 90, keeping the sign
    public final double readLatitude() {
        double result;
        // The mode follows which inputs are visible: seconds means dms, minutes alone means dm,
        // and otherwise decimal degrees. An empty field counts as zero.
        if (binding.latSecondsInput.getVisibility() == View.VISIBLE) {
            try {
                double seconds = Double.parseDouble(binding.latSecondsInput.getText().toString().equals("") ? "0.0" : binding.latSecondsInput.getText().toString());
                double minutes = Double.parseDouble(binding.latMinutesInput.getText().toString().equals("") ? "0" : binding.latMinutesInput.getText().toString());
                double degrees = Double.parseDouble(binding.latDegreesInput.getText().toString().equals("") ? "0" : binding.latDegreesInput.getText().toString());
                // The sign comes only from the degree field. copySign keeps the sign of "-0", so
                // "-0" degrees with 30 minutes gives -0.5.
                int sign = Math.copySign(1.0, degrees) >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                // 55° 45' 30" gives 55 + 0.75 + 0.008333, which is 55.758333.
                result = degrees + (minutes / 60.0) + (seconds / 3600.0);
                if (result > 90) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lat, 2000).show();
                    result = 90;
                }
                return sign * result;
            } catch (Exception e) {
                // Text that Double.parseDouble rejects returns 0 without a message.
                return 0;
            }
        } else if (binding.latMinutesInput.getVisibility() == View.VISIBLE) {
            try {
                double minutes = Double.parseDouble(binding.latMinutesInput.getText().toString().equals("") ? "0.0" : binding.latMinutesInput.getText().toString());
                double degrees = Double.parseDouble(binding.latDegreesInput.getText().toString().equals("") ? "0" : binding.latDegreesInput.getText().toString());
                int sign = Math.copySign(1.0, degrees) >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                result = degrees + (minutes / 60.0);
                if (result > 90) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lat, 2000).show();
                    result = 90;
                }
                return sign * result;
            } catch (Exception e) {
                return 0;
            }
        } else {
            try {
                double degrees = Double.parseDouble(binding.latDegreesInput.getText().toString().equals("") ? "0" : binding.latDegreesInput.getText().toString());
                // A plain comparison is enough here because -0 on its own still yields zero.
                int sign = degrees >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                result = degrees;
                if (result > 90) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lat, 2000).show();
                    result = 90;
                }
                return sign * result;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    // values above 180 are reported and limited to 180, keeping the sign
    public final double readLongitude() {
        double result;
        // Mirrors readLatitude with a limit of 180 and the longitude inputs and message.
        if (binding.lngSecondsInput.getVisibility() == View.VISIBLE) {
            try {
                double seconds = Double.parseDouble(binding.lngSecondsInput.getText().toString().equals("") ? "0.0" : binding.lngSecondsInput.getText().toString());
                double minutes = Double.parseDouble(binding.lngMinutesInput.getText().toString().equals("") ? "0" : binding.lngMinutesInput.getText().toString());
                double degrees = Double.parseDouble(binding.lngDegreesInput.getText().toString().equals("") ? "0" : binding.lngDegreesInput.getText().toString());
                // Taken from the degree field with copySign, so "-0" degrees with minutes stays
                // west.
                int sign = Math.copySign(1.0, degrees) >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                result = degrees + (minutes / 60.0) + (seconds / 3600.0);
                if (result > 180) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lng, 2000).show();
                    result = 180;
                }
                return sign * result;
            } catch (Exception e) {
                return 0;
            }
        } else if (binding.lngMinutesInput.getVisibility() == View.VISIBLE) {
            try {
                double minutes = Double.parseDouble(binding.lngMinutesInput.getText().toString().equals("") ? "0.0" : binding.lngMinutesInput.getText().toString());
                double degrees = Double.parseDouble(binding.lngDegreesInput.getText().toString().equals("") ? "0" : binding.lngDegreesInput.getText().toString());
                int sign = Math.copySign(1.0, degrees) >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                result = degrees + (minutes / 60.0);
                if (result > 180) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lng, 2000).show();
                    result = 180;
                }
                return sign * result;
            } catch (Exception e) {
                return 0;
            }
        } else {
            try {
                double degrees = Double.parseDouble(binding.lngDegreesInput.getText().toString().equals("") ? "0" : binding.lngDegreesInput.getText().toString());
                int sign = degrees >= 0 ? 1 : -1;
                degrees = Math.abs(degrees);
                result = degrees;
                if (result > 180) {
                    Snackbar.make(binding.getRoot(), R.string.fragment_enter_coord_too_large_lng, 2000).show();
                    result = 180;
                }
                return sign * result;
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
