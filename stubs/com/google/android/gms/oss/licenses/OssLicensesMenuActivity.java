// Stand-in for Google Play services oss-licenses' OssLicensesMenuActivity: a plain screen under the
// title the app sets. This build collects no licence list, so the list is empty.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        setContentView(new ListView(this));
    }
}
