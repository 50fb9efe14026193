package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

import app.alerts.SmsSender;
import app.databinding.PagerBinding;
import app.input.SimDialer;
import app.navigation.BaseActivity;
import app.trinket.list.RealmPagerAdapter;
import app.ui.dialog.AddTrinketDialogFragment;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * The trinkets screen: one TrinketFragment page per trinket, or, with no trinket yet, the buttons
 * to add one or restore a backup. It sends what the pages' buttons and requests ask for.
 */
public class WelcomeFragment extends BaseBindingFragment<PagerBinding> implements TrinketFragment.TrinketCallback {

    /**
     * Request code of the add-trinket dialog (PickFileClickListener and the menu).
     */
    public static final int requestCode = 1014;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_trinket_switcher;
    }

    @Override
    public void refreshViews() {
        RealmList<TrinketBaseInfo> trinkets = appConfig.getTrinkets();
        binding.pager.setAdapter(new RealmPagerAdapter(getChildFragmentManager(), trinkets));
        binding.pager.setVisibility(trinkets.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyLayout.setVisibility(trinkets.isEmpty() ? View.VISIBLE : View.GONE);
        binding.addButton.setOnClickListener(new PickFileClickListener(this));
        binding.restoreButton.setOnClickListener(new BackupClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page shown is the current item, so a restart (or a message link) opens it again.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                appConfig.setCurrentItem(position);
                showTitle(position);
            }
        });
    }

    /**
     * The title is the shown page's trinket name, or the app name while there is no trinket.
     */
    private void showTitle(int position) {
        RealmList<TrinketBaseInfo> trinkets = appConfig.getTrinkets();
        setActivityTitle(position < trinkets.size() ? trinkets.get(position).getName() : getString(R.string.app_name));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity may have changed the current item for a message link.
        binding.pager.setCurrentItem(appConfig.getCurrentItem(), false);
        showTitle(binding.pager.getCurrentItem());
    }

    /**
     * The pages go with the view, so a trinket deleted meanwhile does not get its page back.
     */
    @Override
    public void onDestroyView() {
        binding.pager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.welcome_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                AddTrinketDialogFragment.show(this, requestCode);
                return true;

            case R.id.menu_settings:
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(new GeneralSettingsFragment(), true);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new trinket gets its page, and its settings open, as after adding one from the trinket list.
     */
    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            refreshViews();
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(
                        TrinketSettingsFragment.newInstance(data.getStringExtra("realmName")), true);
            }
        }
    }

    @Override
    public void onActionConfirmed(String realmName, int id) {
        try (Realm r = GSMTrinket.openNamedRealm(realmName)) {
            Trinket trinket = r.where(Trinket.class).findFirst();
            // Same decoding as TrinketFragment.onActionClicked: row id / 10, odd ids press the
            // left button.
            ActionItem item = trinket.getActions().get(id / 10);
            TrinketButton commandButton = id % 2 == 1 ? item.getLeftButton() : item.getRightButton();
            TrinketButton nameButton = id % 2 == 1 ? item.getRightButton() : item.getLeftButton();
            String details = item.getName() + ": " + commandButton.getName();

            switch (commandButton.getType()) {
                case SMS:
                    sendSms(r, trinket, realmName, details, commandButton.getCommand());
                    break;

                case PARAMETRIZED:
                    // The other (PARAMETER) button's name is the value, inserted at the action's
                    // parameter position.
                    sendSms(r, trinket, realmName, details, new StringBuilder(commandButton.getCommand())
                            .insert(item.getParameterPosition(), nameButton.getName()).toString());
                    break;

                case CALL:
                    placeCall(r, trinket, details, "");
                    break;

                case DTMF:
                    placeCall(r, trinket, details, commandButton.getCommand());
                    break;
            }
        }
    }

    @Override
    public void onResultReceived(String realmName, int index) {
        try (Realm r = GSMTrinket.openNamedRealm(realmName)) {
            Trinket trinket = r.where(Trinket.class).findFirst();
            RequestItem request = trinket.getRequests().get(index);
            sendSms(r, trinket, realmName, request.getName(), request.getCommand());
        }
    }

    /**
     * Opens the SMS app with the command, the trinket's SMS password (when set) joined before or
     * after it, and logs the text as an outgoing SMS.
     */
    public final void sendSms(Realm realm, Trinket trinket, String realmName, String details, String command) {
        String text = command;
        String password = trinket.getSmsPassword();
        if (!TextUtils.isEmpty(password)) {
            text = trinket.getSmsPasswordPosition() == Trinket.SmsPasswordPosition.END
                    ? command + password : password + command;
        }
        // One sender for the whole app, created on first use as AlarmScheduler does.
        GSMTrinket app = GSMTrinket.instance;
        if (app.smsSender == null) {
            app.smsSender = new SmsSender();
        }
        app.smsSender.sendSms(text, realmName);

        LogMessage message = new LogMessage(LogMessage.MessageType.OUTGOING_SMS);
        message.setMessage(text);
        message.setDetails(details);
        message.setSendDate(new Date());
        realm.executeTransaction(new OutgoingLogTransaction(realm, message));
    }

    /**
     * Calls the trinket; DTMF tones follow the number in the dial string. The log entry keeps the
     * tones as its text, which is how LogMessage.isDtmf tells a DTMF call from a plain one.
     */
    public final void placeCall(Realm realm, Trinket trinket, String details, String tones) {
        SimDialer.placeCall(trinket.getPhoneNumber() + tones, trinket.getCallSimSlot());

        LogMessage message = new LogMessage(LogMessage.MessageType.OUTGOING_CALL);
        message.setMessage(tones);
        message.setDetails(details);
        message.setSendDate(new Date());
        realm.executeTransaction(new OutgoingLogTransaction(realm, message));
    }
}
