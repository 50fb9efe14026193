/*
 * Stores the int color for button text on a trinket inside a Realm write transaction. The int is
 * saved as given, with no range or format check applied.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorButtonsText implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorButtonsText;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorButtonsText(colorButtonsText);
    }

    public SetColorButtonsText(Trinket trinket, int colorButtonsText)
    {
        this.trinket = trinket;
        this.colorButtonsText = colorButtonsText;
    }
}
