/*
 * Lets the user choose a font size for four parts of the UI. A click on one of the four preference
 * rows opens a SingleChoiceDialog that lists every AppConfig.FontSize value with the current size
 * marked. The picked index comes back in onActivityResult under the request code chosen in
 * onClick, and that code decides which AppConfig setter runs and which row subtitle is redrawn.
 * Subtitles are first filled from AppConfig in onViewCreated, and afterwards only the row whose
 * result arrived is updated.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.databinding.PreferenceListBase;
import app.ui.dialog.SingleChoiceDialog;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public class FontsSettingsFragment extends BaseBindingFragment<PreferenceListBase>
        implements View.OnClickListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog changes nothing, and the superclass is still called below either way.
        // The "result" extra is an index into FontSize.values() and defaults to 0, so a result of
        // 2 selects the third declared size.
        if (resultCode == Activity.RESULT_OK) {
            // These request codes must match the ones onClick assigns: 1008 body, 1009 buttons,
            // 1006 display, 1007 log items. Any other code is ignored.
            switch (requestCode) {
                case 1008:
                    appConfig.setTrinketBodyFontSize(AppConfig.FontSize.values()[data.getIntExtra("result", 0)]);
                    binding.firstPreference.setSubtitle(appConfig.getTrinketBodyFontSize().toString());
                    break;
                case 1009:
                    appConfig.setTrinketButtonFontSize(AppConfig.FontSize.values()[data.getIntExtra("result", 0)]);
                    binding.secondPreference.setSubtitle(appConfig.getTrinketButtonFontSize().toString());
                    break;
                case 1006:
                    appConfig.setTrinketDisplayFontSize(AppConfig.FontSize.values()[data.getIntExtra("result", 0)]);
                    binding.thirdPreference.setSubtitle(appConfig.getTrinketDisplayFontSize().toString());
                    break;
                case 1007:
                    appConfig.setLogItemFontSize(AppConfig.FontSize.values()[data.getIntExtra("result", 0)]);
                    binding.fourthPreference.setSubtitle(appConfig.getLogItemFontSize().toString());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_fonts_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to the binding as the click listener for the preference rows.
        binding.setClickListener(this);
        binding.firstPreference.setSubtitle(
                appConfig.getTrinketBodyFontSize().toString());
        binding.secondPreference.setSubtitle(
                appConfig.getTrinketButtonFontSize().toString());
        binding.thirdPreference.setSubtitle(
                appConfig.getTrinketDisplayFontSize().toString());
        binding.fourthPreference.setSubtitle(
                appConfig.getLogItemFontSize().toString());
    }

    @Override
    public void onClick(View view) {
        int resultCode;
        int markedItem;
        String message;

        // Each row id picks three things: the ordinal of the current size as the marked item, the
        // dialog title, and the request code that onActivityResult switches on.
        switch (view.getId()) {
            case R.id.body_font:
                markedItem = appConfig.getTrinketBodyFontSize().ordinal();
                message = getString(R.string.fonts_settings_trinket_body);
                resultCode = 1008;
                break;
            case R.id.buttons_font:
                markedItem = appConfig.getTrinketButtonFontSize().ordinal();
                message = getString(R.string.fonts_settings_trinket_buttons);
                resultCode = 1009;
                break;
            case R.id.display_font:
                markedItem = appConfig.getTrinketDisplayFontSize().ordinal();
                message = getString(R.string.fonts_settings_trinket_display);
                resultCode = 1006;
                break;
            case R.id.log_font:
                markedItem = appConfig.getLogItemFontSize().ordinal();
                message = getString(R.string.fonts_settings_messages);
                resultCode = 1007;
                break;
            default:
                resultCode = 0;
                markedItem = 0;
                message = "";
        }
        // The full FontSize.values() array is offered, so the index that comes back lines up with
        // the values() lookup in onActivityResult.
        SingleChoiceDialog.show(this, resultCode, message, AppConfig.FontSize.values(), markedItem);
    }

}
