/*
 * Holds an hour and a minute of the day as a Realm object, used as the entries of a schedule's
 * time list. equals and hashCode look only at hours and minutes, and sort orders a list with the
 * shared TimeComparator instance. The setters follow the Realm pattern: a transaction when
 * getRealm() returns a Realm, direct assignment otherwise.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.realm.transactions.TimeComparator;

public class Time extends RealmObject
	implements Serializable
{
	private int mHours;
	private int mMinutes;
	
	public static final int DEFAULT_VALUE = 0;
	
	private static final transient Comparator<Time> COMPARATOR_BY_TIME = TimeComparator.INSTANCE;
	
	public Time(){}
	
	public static void sort( List<Time> list ){
		Collections.sort( list, COMPARATOR_BY_TIME );
	}
	
	/**
	 * Builds a new instance carrying the same hours and minutes.
	 */
	public Time copy(){
		Time t = new Time();
		t.setHours( mHours );
		t.setMinutes( mMinutes );
		return t;
	}
	
	@Override
	public boolean equals( Object object ) {
		boolean result = false;
		
		if ( object != null ){
			if ( object instanceof Time ){
				Time other = (Time)object;
				result = getHours() == other.getHours() && getMinutes() == other.getMinutes();
			}
		}
		
		return result;
	}

	@Override
	public int hashCode() {
		// Agrees with equals, e.g. 9:30 gives 309; different times can share a hash, as 0:31 and
		// 1:00 both give 31.
		return 31 * getHours() + getMinutes();
	}

	public int getHours() {
		return mHours;
	}

	public int getMinutes(){
		return mMinutes;
	}

	public void setHours( final int hours ) {
		Realm realm = getRealm();
		if ( realm != null ){
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm r ) {
					mHours = hours;
				}
			} );
		} else {
			mHours = hours;
		}
	}

	public void setMinutes( final int minutes){
		Realm realm = getRealm();
		if ( realm != null ){
			realm.executeTransaction( new Realm.Transaction() {
				@Override
				public void execute( Realm r ) {
					mMinutes = minutes;
				}
			} );
		} else {
			mMinutes = minutes;
		}
	}
	
}
