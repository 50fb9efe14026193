/*
 * Stores one schedule as a Realm object and works out when it should next fire. Each setter writes
 * through a transaction object when getRealm() returns a Realm, and assigns the field directly
 * otherwise, so the same instance can be edited both detached and persisted. calculateNextRun
 * reads the periodicity, the time list, the week-day flags and the run count. It decrements the
 * count when the stored next run has passed, then writes the new moment through setNextRun, using
 * null once no further run is due. recalculateNextRun resets the count and the next run before
 * calling it, giving the calculation a fresh start.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import app.input.AppLogger;
import app.realm.transactions.DeleteScheduleTime;
import app.realm.transactions.SetInitialCount;
import app.realm.transactions.SetMonday;
import app.realm.transactions.SetNextRun;
import app.realm.transactions.SetPeriodicity;
import app.realm.transactions.SetSchedulePosition;
import app.realm.transactions.SetScheduleCommand;
import app.realm.transactions.SetScheduleCount;
import app.realm.transactions.SetScheduleFriday;
import app.realm.transactions.SetScheduleId;
import app.realm.transactions.SetScheduleName;
import app.realm.transactions.SetScheduleSaturday;
import app.realm.transactions.SetScheduleTimes;
import app.realm.transactions.SetScheduleTrinketRealmName;
import app.realm.transactions.SetScheduleTuesday;
import app.realm.transactions.SetScheduleType;
import app.realm.transactions.SetScheduleWednesday;
import app.realm.transactions.SetSunday;
import app.realm.transactions.SetThursday;

public class Schedule extends RealmObject
	implements Serializable
{
	/**
	 * These strings equal the private field identifiers, so they can be used wherever a field has
	 * to be named as a string.
	 */
	public static final String FIELD_POSITION = "mPosition";
	public static final String FIELD_ID = "mId";
	public static final String FIELD_TYPE = "mType";
	public static final String FIELD_NEXT_RUN = "mNextRun";
	public static final String FIELD_REALM_NAME = "mTrinketRealmName";
	@PrimaryKey
	private long mId;
	private String mTrinketRealmName;
	private String mName;
	private String mCommand;
	/**
	 * Both hold enum names produced by toString; getType and getPeriodicity parse them back.
	 */
	private String mType;
	private String mPeriodicity;
	/**
	 * Scanned in list order by calculateNextRun, and entry 0 is read whenever no later time today
	 * qualifies, so a next run can only be computed when the list has at least one entry.
	 */
	private RealmList<Time> mTime;
	/**
	 * Initial count of runs(how many times to run)
	 */
	private int mInitialCount;
	/**
	 * Current count of runs(how many times left to run)
	 */
	private int mCount;
	private int mPosition;

	/**
	 * Null means no run is pending, either because none was calculated yet or because the schedule
	 * is finished; a non-null value earlier than now is what calculateNextRun counts as one
	 * completed run.
	 */
	private Date mNextRun;

	/**
	 * Week-day flags, read through getWeekDays by the DAYS_OF_WEAK branch.
	 */
	private boolean mMonday;
	private boolean mTuesday;
	private boolean mWednesday;
	private boolean mThursday;
	private boolean mFriday;
	private boolean mSaturday;
	private boolean mSunday;

	/**
	 * Defaults are an SMS schedule run once with counts of -1; since calculateNextRun stops only
	 * at a count of exactly 0 and only decrements, -1 becomes -2, -3 and so on and a repeating
	 * schedule never runs out.
	 */
	public Schedule(){
		mType =  ScheduleType.SMS.toString();
		mPeriodicity = Periodicity.ONCE.toString();
		mTime = new RealmList<>();
		mInitialCount = -1;
		mCount = -1;
		mNextRun = null;
		mName = "";
		mCommand = "";
		mTrinketRealmName = "";
		mId = 0;
		mPosition = 1;
	}

	/**
	 * Goes through setCount, so on a managed object this opens its own transaction.
	 */
	private void decrementCount(){
		setCount( getCount() - 1 );
	}

	/**
	 * Uses Calendar.DAY_OF_WEEK constants so the set can be matched against
	 * Calendar.get(DAY_OF_WEEK); an empty set means no day is selected.
	 */
	private HashSet<Integer> getWeekDays(){
		HashSet<Integer> dayOfWeek = new HashSet<>();

		if ( mMonday){
			dayOfWeek.add( Calendar.MONDAY );
		}

		if ( mTuesday){
			dayOfWeek.add( Calendar.TUESDAY );
		}

		if ( mWednesday){
			dayOfWeek.add( Calendar.WEDNESDAY );
		}

		if ( mThursday){
			dayOfWeek.add( Calendar.THURSDAY );
		}

		if ( mFriday){
			dayOfWeek.add( Calendar.FRIDAY );
		}

		if ( mSaturday){
			dayOfWeek.add( Calendar.SATURDAY );
		}

		if ( mSunday){
			dayOfWeek.add( Calendar.SUNDAY );
		}

		return dayOfWeek;
	}

	public void calculateNextRun(){
		AppLogger.debug("called");
		// Reference moment with seconds and milliseconds cleared so times compare at minute
		// precision, e.g. 14:30:47 becomes 14:30:00.
		Calendar next = Calendar.getInstance();
		next.set( Calendar.SECOND, 0 );
		next.set( Calendar.MILLISECOND, 0);

		Time time;
		Periodicity p = getPeriodicity();
		Calendar tmp;
		long delta;
		int i;

		switch ( p ){
			case ONCE:
				//if Once and next run is in the past - we are finished
				if ( mNextRun != null && mNextRun.before( new Date() ) ){
					setNextRun( null );
				} else {
					//find next run - first from list
					time = mTime.get( 0 );
					// Only entry 0 is used here. Example: now 14:30 and entry 09:00 gives today
					// 09:00, not after now, so one day is added and the run lands tomorrow at
					// 09:00; an entry of exactly 14:30 also moves to tomorrow because the test is
					// strictly after.
					tmp = (Calendar) next.clone();
					tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
					tmp.set( Calendar.MINUTE, time.getMinutes() );
					//if calculated time is already in the past
					while ( !tmp.after( next ) ){
						//add one day and calculate time for next trigger
						tmp.add( Calendar.DAY_OF_YEAR, 1 );
					}

					setNextRun( tmp.getTime() );
				}
			break;
			case EVERY_DAY:
				delta = 0;

				// This check uses the exact current time, not the rounded one, and a passed run is
				// counted before the zero test below.
				if ( mNextRun != null && mNextRun.before( new Date() ) ){
					//mark scedule as expired one run, mark as done
					decrementCount();
				}
				//if no runs left
				if( getCount() == 0 ){
					//prolonge next run to infinity
					setNextRun( null );
				} else {
					//calculate next run
					tmp = (Calendar) next.clone();
					i = 0;
					// Stops at the first entry in list order that is strictly later than now
					// today, leaving tmp on it. Example: entries 08:00 and 20:00 at 12:00 stop at
					// 20:00 with delta of eight hours.
					while ( i < mTime.size() && delta <= 0 ){
						time = mTime.get( i );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						delta = tmp.getTimeInMillis() - next.getTimeInMillis();
						i++;
					}

					if ( delta > 0 ){
						//any of today run qualifies, guess was right
						setNextRun( tmp.getTime() );
					} else {
						//today is already in the past, set todays first event
						time = mTime.get( 0 );
						// Example: entries 08:00 and 20:00 at 21:15 leave delta negative, so tmp
						// is reset to 08:00 and moved to tomorrow.
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						//and move for day forward
						tmp.add( Calendar.DAY_OF_YEAR, 1);
						setNextRun( tmp.getTime() );
					}

				}
			break;
			case IN_A_DAY:
				if ( mNextRun != null && mNextRun.before( new Date() ) ){
					//mark scedule as expired one run, mark as done
					decrementCount();
				}
				//if no runs left
				if ( getCount() == 0 ){
					//prolonge next run to infinity
					setNextRun( null );
				} else {
					//calculate next run
					delta = 0;
					tmp = (Calendar) next.clone();
					i = 0;
					// As in EVERY_DAY, a later time today is accepted without looking at which day
					// the previous run fell on.
					while ( i < mTime.size() && delta <= 0 ){
						time = mTime.get( i );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						delta = tmp.getTimeInMillis() - next.getTimeInMillis();
						i++;
					}

					if ( delta > 0 ){
						//any of today run qualifies, guess was right
						setNextRun( tmp.getTime() );
					} else {
						time = mTime.get( 0 );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						//first run - next day
						int dayOffset = 1;
						// mNextRun still holds the previous run here: null on a first calculation,
						// including after recalculateNextRun, gives the next day, while any
						// earlier run gives a two-day step. Example: after a run on Monday with
						// all times passed, the next run is Wednesday at entry 0.
						if ( mNextRun != null ){
							//following runs - every other day
							dayOffset = 2;
						}
						tmp.add( Calendar.DAY_OF_YEAR, dayOffset );
						setNextRun( tmp.getTime() );
					}
				}
			break;
			case DAYS_OF_WEAK:
				if ( mNextRun != null && mNextRun.before( new Date() ) ){
					//mark schedule as expired one run, mark as done
					decrementCount();
				}
				//if no runs left
				if( getCount() == 0 ){
					//prolonge next run to infinity
					setNextRun( null );
				} else {
					//calculate next run
					delta = 0;
					tmp = (Calendar) next.clone();
					i = 0;
					while ( i < mTime.size() && delta <= 0 ){
						time = mTime.get( i );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						delta = tmp.getTimeInMillis() - next.getTimeInMillis();
						i++;
					}

					//check if week days are set
					//all week days
					HashSet<Integer> weekDays = getWeekDays();

					// With no day selected nothing could match, so the next run is cleared; this
					// also keeps the do-while below from looping without end.
					if ( weekDays.isEmpty() ){
						setNextRun( null );
					} else {

						// A later time today counts only when today itself is a selected day.
						if ( delta > 0 && weekDays.contains( next.get( Calendar.DAY_OF_WEEK ) ) ){
							//any of today run qualifies, guess was right
							setNextRun( tmp.getTime() );
						} else {
							//look for the next week day
							time = mTime.get( 0 );
							tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
							tmp.set( Calendar.MINUTE, time.getMinutes() );

							//look for the next day maching week day
							do {
								tmp.add( Calendar.DAY_OF_YEAR, 1 );
							} while ( !weekDays.contains( tmp.get( Calendar.DAY_OF_WEEK ) ) );

							setNextRun( tmp.getTime() );

						}
					}
				}
			break;
			case MONTHLY:
				if ( mNextRun != null && mNextRun.before( new Date() ) ){
					//mark scedule as expired one run, mark as done
					decrementCount();
				}
				//if no runs left
				if( getCount() == 0 ){
					//prolonge next run to infinity
					setNextRun( null );
				} else {
					//calculate next run
					delta = 0;
					tmp = (Calendar) next.clone();
					i = 0;
					while ( i < mTime.size() && delta <= 0 ){
						time = mTime.get( i );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						delta = tmp.getTimeInMillis() - next.getTimeInMillis();
						i++;
					}

					if ( delta > 0 ){
						//any of today run qualifies, guess was right
						setNextRun( tmp.getTime() );
					} else {
						// already in the past, take the first time and move a month forward
						time = mTime.get( 0 );
						tmp.set( Calendar.HOUR_OF_DAY, time.getHours() );
						tmp.set( Calendar.MINUTE, time.getMinutes() );
						// Calendar.add keeps the day of month but clamps it to a shorter month:
						// from 31 January the run moves to 28 or 29 February, and it stays on that
						// clamped day in later months.
						tmp.add( Calendar.MONTH, 1 );
						setNextRun( tmp.getTime() );
					}
				}
			break;
			default:
		}
	}

	public String getCommand(){
		return mCommand;
	}

	public int getCount(){
		return mCount;
	}

	public long getId(){
		return mId;
	}

	public int getInitialCount(){
		return mInitialCount;
	}

	public String getName(){
		return mName;
	}

	public Date getNextRun(){
		return mNextRun;
	}

	/**
	 * valueOf throws for null or an unknown name, and any exception maps to ONCE.
	 */
	public Periodicity getPeriodicity() {
		try {
			return Periodicity.valueOf( mPeriodicity );
		} catch ( Exception x ){
			return Periodicity.ONCE;
		}
	}

	public int getPosition(){
		return mPosition;
	}

	public RealmList<Time> getTime() {
		return mTime;
	}

	public String getTrinketRealmName(){
		return mTrinketRealmName;
	}

	/**
	 * Same fallback as getPeriodicity, here to SMS.
	 */
	public ScheduleType getType(){
		try {
			return ScheduleType.valueOf( mType );
		} catch ( Exception x ){
			return ScheduleType.SMS;
		}
	}

	/**
	 * Gives the same answer as getWeekDays() being non-empty, without building the set.
	 */
	public boolean hasSelectedDaysOfWeek(){
		return ( mMonday || mTuesday || mWednesday || mThursday || mFriday || mSaturday || mSunday );
	}

	public boolean isFriday(){
		return mFriday;
	}

	public boolean isMonday(){
		return mMonday;
	}

	public boolean isSaturday(){
		return mSaturday;
	}

	public boolean isSunday(){
		return mSunday;
	}

	public boolean isThursday(){
		return mThursday;
	}

	public boolean isTuesday(){
		return mTuesday;
	}

	public boolean isWednesday(){
		return mWednesday;
	}

	/**
	 * Clearing mNextRun first keeps the stale value from being counted as a completed run and
	 * makes IN_A_DAY treat the result as a first run; the count is restored before the calculation
	 * reads it.
	 */
	public void recalculateNextRun(){
		setNextRun( null );
		setCount( getInitialCount() );
		calculateNextRun();
	}

	/**
	 * Positions at or beyond the list size are ignored; on a managed object the entry is removed
	 * through the DeleteScheduleTime transaction.
	 */
	public void removeTime( int position ){
		if ( mTime.size() > position ){
			Realm realm = getRealm();
			if ( realm != null ){
				realm.executeTransaction( new DeleteScheduleTime( this, position ) );
			} else {
				mTime.remove( position );
			}
		}
	}

	/**
	 * On a managed object each setter runs its own transaction, so this makes seven.
	 */
	public void setAllWeekDaysToFalse(){
		setMonday( false );
		setTuesday( false );
		setWednesday( false );
		setThursday( false );
		setFriday( false );
		setSaturday( false );
		setSunday( false );
	}

	/**
	 * Same pattern as every setter below: a transaction object when getRealm() returns a Realm,
	 * direct assignment when it returns null.
	 */
	public void setCommand( String command ) {
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleCommand( this, command ) );
		} else {
			mCommand = command;
		}
	}

	public void setCount( int count ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleCount( this, count ) );
		} else {
			mCount = count;
		}
	}

	/**
	 * Only turns a day on; an int that is not one of the seven Calendar day constants changes
	 * nothing. The flags are assigned directly, without the getRealm() check the other setters
	 * use.
	 */
	public void setDayOfWeek( int day ){
		switch ( day ){
			case Calendar.MONDAY:
				mMonday = true;
			break;
			case Calendar.TUESDAY:
				mTuesday = true;
			break;
			case Calendar.WEDNESDAY:
				mWednesday = true;
			break;
			case Calendar.THURSDAY:
				mThursday = true;
			break;
			case Calendar.FRIDAY:
				mFriday = true;
			break;
			case Calendar.SATURDAY:
				mSaturday = true;
			break;
			case Calendar.SUNDAY:
				mSunday = true;
			break;
		}
	}

	public void setFriday( boolean friday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleFriday( this, friday ) );
		} else {
			mFriday = friday;
		}
	}

	public void setId( long id ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleId( this, id ) );
		} else {
			mId = id;
		}
	}

	/**
	 * When detached, this also sets mCount to the same value, so the remaining runs start full.
	 */
	public void setInitialCount( int initialCount ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetInitialCount( this, initialCount ) );
		} else {
			mInitialCount = initialCount;
			mCount = initialCount;
		}
	}

	public void setMonday( boolean monday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetMonday( this, monday ) );
		} else {
			mMonday = monday;
		}
	}

	public void setName( String name ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleName( this, name ) );
		} else {
			mName = name;
		}
	}

	public void setNextRun( Date nextRun){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetNextRun( this, nextRun ) );
		} else {
			mNextRun = nextRun;
		}
	}

	/**
	 * When detached, the enum is stored by its name, so periodicity must not be null on that path;
	 * setType stores type the same way.
	 */
	public void setPeriodicity( Periodicity periodicity ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetPeriodicity( this, periodicity ) );
		} else {
			mPeriodicity = periodicity.toString();
		}
	}

	public void setPosition( int position ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetSchedulePosition( this, position ) );
		} else {
			mPosition = position;
		}
	}

	public void setSaturday( boolean saturday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleSaturday( this, saturday ) );
		} else {
			mSaturday = saturday;
		}
	}

	public void setSunday( boolean sunday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetSunday( this, sunday ) );
		} else {
			mSunday = sunday;
		}
	}

	public void setThursday( boolean thursday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetThursday( this, thursday ) );
		} else {
			mThursday = thursday;
		}
	}

	/**
	 * When detached, the given list itself becomes mTime, so later changes to that list show in
	 * this schedule.
	 */
	public void setTime( RealmList<Time> times ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleTimes( this, times ) );
		} else {
			mTime = times;
		}
	}

	public void setTrinketRealmName(String realmName){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleTrinketRealmName( this, realmName ) );
		} else {
			mTrinketRealmName = realmName;
		}
	}

	public void setTuesday( boolean tuesday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleTuesday( this, tuesday ) );
		} else {
			mTuesday = tuesday;
		}
	}

	public void setType( ScheduleType type){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleType( this, type ) );
		} else {
			mType = type.toString();
		}
	}

	public void setWednesday( boolean wednesday ){
		Realm realm = getRealm();
		if ( realm != null ) {
			realm.executeTransaction( new SetScheduleWednesday( this, wednesday ) );
		} else {
			mWednesday = wednesday;
		}
	}

	/**
	 * Plain assignments with no transaction or getRealm() check, unlike the public setters;
	 * realmGet$mTime is the only matching getter.
	 */
	public void realmSet$mCommand( String mCommand ){
		this.mCommand = mCommand;
	}

	public void realmSet$mCount( int mCount ){
		this.mCount = mCount;
	}

	public void realmSet$mFriday( boolean mFriday ){
		this.mFriday = mFriday;
	}

	public void realmSet$mId( long mId ){
		this.mId = mId;
	}

	public void realmSet$mInitialCount( int mInitialCount ){
		this.mInitialCount = mInitialCount;
	}

	public void realmSet$mMonday( boolean mMonday ){
		this.mMonday = mMonday;
	}

	public void realmSet$mName( String mName ){
		this.mName = mName;
	}

	public void realmSet$mNextRun( Date mNextRun ){
		this.mNextRun = mNextRun;
	}

	public void realmSet$mPeriodicity( String mPeriodicity ){
		this.mPeriodicity = mPeriodicity;
	}

	public void realmSet$mPosition( int mPosition ){
		this.mPosition = mPosition;
	}

	public void realmSet$mSaturday( boolean mSaturday ){
		this.mSaturday = mSaturday;
	}

	public void realmSet$mSunday( boolean mSunday ){
		this.mSunday = mSunday;
	}

	public void realmSet$mThursday( boolean mThursday ){
		this.mThursday = mThursday;
	}

	public RealmList<Time> realmGet$mTime(){
		return mTime;
	}

	public void realmSet$mTime( RealmList<Time> mTime ){
		this.mTime = mTime;
	}

	public void realmSet$mTrinketRealmName( String mTrinketRealmName ){
		this.mTrinketRealmName = mTrinketRealmName;
	}

	public void realmSet$mTuesday( boolean mTuesday ){
		this.mTuesday = mTuesday;
	}

	public void realmSet$mType( String mType ){
		this.mType = mType;
	}

	public void realmSet$mWednesday( boolean mWednesday ){
		this.mWednesday = mWednesday;
	}

	/**
	 * Stored in mType by name; SMS is both the default and the fallback.
	 */
	public enum ScheduleType {
		SMS, DTMF
	}

	/**
	 * Stored in mPeriodicity by name; calculateNextRun has one branch per value, and ONCE is both
	 * the default and the fallback.
	 */
	public enum Periodicity {
		ONCE, EVERY_DAY, IN_A_DAY, DAYS_OF_WEAK, MONTHLY
	}
}
