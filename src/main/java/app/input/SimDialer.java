/*
 * Starts phone calls and opens web links through the app context or a given activity. placeCall
 * names a SIM slot only with a non-negative slot, API 22 or later, the phone-state permission,
 * more than one possible active subscription and a subscription in that slot. In that case it adds
 * the matching call-capable phone account on API 23 and later and puts the slot index under every
 * key in simSlotKeys. Otherwise the system picks the line.
 */
package app.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

import app.alerts.PermissionHelper;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

public class SimDialer
{
    /**
     * All 16 of these intent extra keys receive the same slot index, so a dialer reading any one
     * of them sees it.
     */
    public static final String[] simSlotKeys = {
            "extra_asus_dial_use_dualsim",
            "com.android.phone.extra.slot", "slot", "simslot",
            "sim_slot", "subscription", "Subscription", "phone", "com.android.phone.DialingMode",
            "simSlot", "slot_id", "simId", "simnum", "phone_type",
            "slotId", "slotIdx"
    };

    /**
     * A negative sim_slot places an ordinary call with no slot extras.
     */
    @SuppressLint("MissingPermission")
    public static void placeCall(String phone, int sim_slot) {
        // The call is started from the application context rather than an activity, which requires
        // a new task. fromParts encodes '#', so DTMF tones after the number stay in the URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean set_os_flags = false;

        if(sim_slot >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && PermissionHelper.hasPermission(PermissionHelper.Permission.PHONE_STATE)) {
            set_os_flags = true;
            SubscriptionManager sm = (SubscriptionManager)GSMTrinket.instance.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if(sm != null && sm.getActiveSubscriptionInfoCountMax() > 1)
            {
                SubscriptionInfo s = sm.getActiveSubscriptionInfoForSimSlotIndex(sim_slot);
                if (s == null) {
                    set_os_flags = false;
                }
            }else{
                set_os_flags = false;
            }

            // Takes the phone account at list position sim_slot, so slot 1 uses the second
            // call-capable account. This step is skipped when the list is shorter.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && set_os_flags)
            {
                try {
                    TelecomManager tm = (TelecomManager)GSMTrinket.instance.getSystemService(Context.TELECOM_SERVICE);
                    if (tm != null)
                    {
                        List<PhoneAccountHandle> en = tm.getCallCapablePhoneAccounts();
                        if (en != null && en.size() > sim_slot) {
                            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", en.get(sim_slot));
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // These extras are added only after the subscription checks pass, so a slot with no active
        // SIM falls back to a plain call.
        if (set_os_flags) {
            intent.putExtra("com.android.phone.force.slot", true);
            intent.putExtra("Cdma_Supp", true);

            for (String s : simSlotKeys)
                intent.putExtra(s, sim_slot);
        }
        GSMTrinket.instance.startActivity(intent);
    }

    /**
     * With an activity, the chooser starts in that activity's task. Without one, the app context
     * needs FLAG_ACTIVITY_NEW_TASK on the chooser intent. Any exception is dropped, so a failed
     * launch does nothing.
     */
    public static void openUrl(Activity activity, String urlString) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            if (activity != null)
                activity.startActivity(Intent.createChooser(intent, null));
            else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GSMTrinket.instance.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {

        }
    }
}
