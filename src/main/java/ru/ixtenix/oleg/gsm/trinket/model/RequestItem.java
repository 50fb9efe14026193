/*
 * Holds a named command as a Realm object, with both strings empty on construction. Each setter
 * assigns its field inside an anonymous Realm transaction when getRealm() returns a Realm, and
 * assigns it directly when it returns null.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.Serializable;

public class RequestItem extends RealmObject implements Serializable
{
	private String mName;
	private String mCommand;
	
	public RequestItem(){
		mName = "";
		mCommand = "";
	}
	
	public String getCommand()
	{
		return mCommand;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public void setCommand( final String command ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm r ) {
					mCommand = command;
				}
			} );
		} else {
			mCommand = command;
		}
	}
	
	public void setName( final String name ) {
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm r ) {
					mName = name;
				}
			} );
		} else {
			mName = name;
		}
	}
}
