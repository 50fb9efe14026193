/*
 * Sets the int color for log entries of commands still being sent, on a trinket, inside a Realm
 * write transaction. The value is applied unchanged when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogSendingCommand implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogSendingCommand;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogSendingCommand(colorLogSendingCommand);
    }

    public SetColorLogSendingCommand(Trinket trinket, int colorLogSendingCommand)
    {
        this.trinket = trinket;
        this.colorLogSendingCommand = colorLogSendingCommand;
    }
}
