/*
 * Creates a new trinket from the add dialog's two input fields when its confirm button is clicked.
 * It picks an id one above the highest id in the app config's trinket list and writes the trinket
 * alone into a realm named after that id. It then records a matching base info entry in the app
 * config, dismisses the dialog and returns the realm name to the target. When the activity is not
 * a BaseActivity or has no config, nothing is stored and no result is sent; the dialog is only
 * dismissed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.util.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

import app.navigation.BaseActivity;

public final class CreateTrinketClickListener implements View.OnClickListener {

    public final AddTrinketDialogFragment fragment;

    public CreateTrinketClickListener(AddTrinketDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FragmentActivity activity = fragment.getActivity();

        // Stays null unless a config is found, and the result is only sent when it is non-null.
        Integer newId = null;

        if (activity instanceof BaseActivity) {

            AppConfig appConfig = ((BaseActivity) activity).appConfig;

            if (appConfig != null) {

                RealmList<TrinketBaseInfo> trinketBaseInfo = appConfig.getTrinkets();

                // Из списка существующих блоков выделяю такой идентификатор, которого нет
                // в списке
                if (!Utils.isEmpty(trinketBaseInfo)) {

                    Number current = trinketBaseInfo.where().max("mId");

                    // Example: ids 0, 1 and 4 give a max of 4, so newId is 5; a null max falls
                    // back to 0.
                    newId = (current == null) ? 0 : current.intValue() + 1;
                } else {

                    // Если список блоков пуст, значит это первый из них
                    newId = 0;
                }

                // Id 5 gives "trinket5.realm"; Locale.US keeps the digits ASCII whatever the
                // device locale.
                String realmName = String.format(Locale.US, "trinket%1$d.realm", newId);

                // try-with-resources closes the realm after the transaction, even if the
                // transaction throws.
                try (Realm r = GSMTrinket.openNamedRealm(realmName)) {

                    // Создаю новый блок из того, что пользователь ввел в полях ввода
                    // телефонный номер и имя
                    Trinket trinket = new Trinket();

                    trinket.setId(newId);
                    trinket.setName(fragment.binding.secondInput.getText().toString().trim());
                    trinket.setPhoneNumber(Utils.normalizePhoneNumber(fragment.binding.firstInput.getText().toString()));

                    // Сохраняю блок в базе данных
                    r.executeTransaction(new SaveTrinketTransaction(trinket));
                }

                {
                    TrinketBaseInfo baseInfo = new TrinketBaseInfo();

                    baseInfo.setId(newId);
                    baseInfo.setPhoneNumber(Utils.normalizePhoneNumber(fragment.binding.firstInput.getText().toString()));
                    baseInfo.setName(fragment.binding.secondInput.getText().toString().trim());

                    // И сохраняю в AppConfig
                    appConfig.addTrinketBaseInfo(baseInfo);
                }
            }
        }

        fragment.dismiss();

        // Посылаю результат в виде realmName
        if (newId != null) {

            // Built with the same format, so the name sent back matches the realm written above.
            String realmName = String.format(Locale.US, "trinket%1$d.realm", newId);

            fragment.sendResult(Activity.RESULT_OK, new Intent().putExtra("realmName", realmName));
        }
    }
}
