/*
 * Saves the int color for delivered-command log entries on a trinket inside a Realm write
 * transaction. The constructor argument is copied onto the trinket without validation when execute
 * runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogDeliveredCommand
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogDeliveredCommand;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogDeliveredCommand(colorLogDeliveredCommand);
    }

    public SetColorLogDeliveredCommand(Trinket trinket, int colorLogDeliveredCommand)
    {
        this.trinket = trinket;
        this.colorLogDeliveredCommand = colorLogDeliveredCommand;
    }
}
