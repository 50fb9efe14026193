/*
 * Records on the app config whether the user agreed to the terms, inside a Realm write
 * transaction. The boolean is written exactly as passed in.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetUserAgreeWithTerms implements Realm.Transaction
{
    public final AppConfig config;
    public final boolean userAgreeWithTerms;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mUserAgreeWithTerms(userAgreeWithTerms);
    }

    public SetUserAgreeWithTerms(AppConfig config, boolean userAgreeWithTerms)
    {
        this.config = config;
        this.userAgreeWithTerms = userAgreeWithTerms;
    }
}
