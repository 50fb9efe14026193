/*
 * Comparator for Time objects shared through INSTANCE; both arguments are cast to Time, so any
 * other type throws ClassCastException.
 */
package app.realm.transactions;

import java.util.Comparator;

import ru.ixtenix.oleg.gsm.trinket.model.Time;

// Orders times by hours, then by minutes.
public final class TimeComparator implements Comparator {
    public static final TimeComparator INSTANCE;
    
    static {
        INSTANCE = new TimeComparator();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final Time time = (Time) o;
        final Time time2 = (Time) o2;
        final int defaultValue = Time.DEFAULT_VALUE;
        if (time.getHours() == time2.getHours()) {
            // With equal hours the minutes decide, e.g. 9:05 against 9:30 compares 5 with 30 and
            // returns a negative number.
            return Integer.compare(time.getMinutes(), time2.getMinutes());
        }
        return Integer.compare(time.getHours(), time2.getHours());
    }
}
