package ru.ixtenix.oleg.gsm.trinket.realm;

import io.realm.annotations.RealmModule;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;

/**
 * The model classes stored in schedules.realm.
 */
@RealmModule(classes = {Schedule.class, Time.class})
public class SchedulesModules {
}
