/*
 * Serializable snapshot of one trinket and its schedules, stamped with a version code and name.
 * The @SerializedName keys fix the JSON field names independently of the Java field names.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BackupData implements Serializable {

    @SerializedName("version_code")
    private int mVersionCode;

    @SerializedName("version_name")
    private String mVersionName;

    @SerializedName("trinket")
    private Trinket mTrinket;

    @SerializedName("schedules")
    private ArrayList<Schedule> mSchedules;

    /**
     * No-argument constructor for deserialisation; it leaves every field at its Java default.
     */
    public BackupData() {
    }

    /**
     * Stamps the backup with a hard-coded version code and name. The code is the same literal
     * AppConfig uses as its default app version.
     */
    public BackupData(Trinket trinket, ArrayList<Schedule> schedules) {
        mTrinket = trinket;
        mSchedules = schedules;

        mVersionCode = 39;
        mVersionName = "4.3.4_(Google_Play)";
    }

    public ArrayList<Schedule> getSchedules() {
        return mSchedules;
    }

    public Trinket getTrinket() {
        return mTrinket;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    /**
     * Returns false for both a null list and an empty one.
     */
    public boolean hasSchedules() {
        return mSchedules != null && mSchedules.size() > 0;
    }

    public void setSchedules(ArrayList<Schedule> schedules) {
        mSchedules = schedules;
    }

    public void setTrinket(Trinket trinket) {
        mTrinket = trinket;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }
}
