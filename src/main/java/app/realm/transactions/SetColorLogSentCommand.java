/*
 * Stores the int color for sent-command log entries on a trinket within a Realm write transaction.
 * The int is kept from construction and written without validation.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogSentCommand implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogSentCommand;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogSentCommand(colorLogSentCommand);
    }

    public SetColorLogSentCommand(Trinket trinket, int colorLogSentCommand)
    {
        this.trinket = trinket;
        this.colorLogSentCommand = colorLogSentCommand;
    }
}
