/*
 * Stores a weekly schedule for today's weekday at midnight, recalculates its next run on the
 * stored copy, and checks that the run lands on the same weekday a week later at 00:00.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.alerts.ScheduleInsertTransaction;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNextRunTest {

    /** Only today's weekday at 00:00, which has always passed: the next run is a week on. */
    @Test
    public void storedWeekdayScheduleWhoseTimeHasPassedRunsOnThatDayNextWeek() {
        Calendar expected = Calendar.getInstance();
        Schedule schedule = new Schedule();
        schedule.setId(7);
        schedule.setPeriodicity(Schedule.Periodicity.DAYS_OF_WEAK);
        schedule.setDayOfWeek(expected.get(Calendar.DAY_OF_WEEK));
        schedule.getTime().add(new Time());
        try (Realm realm = GSMTrinket.openSchedulesRealm()) {
            realm.executeTransaction(new ScheduleInsertTransaction(schedule));
            // Recalculating on the managed object found by id 7 writes the result to the realm,
            // which the second open reads back.
            realm.where(Schedule.class).equalTo(Schedule.FIELD_ID, 7L).findFirst().recalculateNextRun();
        }

        // Year and day of year are compared together, so the check holds when the week crosses
        // into a new year, e.g. from 28 December to 4 January.
        expected.add(Calendar.DAY_OF_YEAR, 7);
        Calendar next = Calendar.getInstance();
        try (Realm realm = GSMTrinket.openSchedulesRealm()) {
            next.setTime(realm.where(Schedule.class).findFirst().getNextRun());
        }
        assertEquals(expected.get(Calendar.YEAR), next.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, next.get(Calendar.MINUTE));
    }
}
