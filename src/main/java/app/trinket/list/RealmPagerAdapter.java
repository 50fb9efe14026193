package app.trinket.list;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import f.o.b.f0;

import io.realm.RealmList;

import java.util.ArrayList;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

/**
 * One page per trinket, in list order.
 */
public class RealmPagerAdapter extends f0 {

    public ArrayList<String> fileNames = new ArrayList<>();

    public RealmPagerAdapter(FragmentManager fm, RealmList<TrinketBaseInfo> trinkets) {
        super(fm);
        // A null list leaves zero pages.
        if (null != trinkets) {
            for (TrinketBaseInfo trinket : trinkets) {
                // Id 7 gives "trinket7.realm".
                fileNames.add(String.format("trinket%1$d.realm", trinket.getId()));
            }
        }
    }

    @Override
    public int c() {
        return null != fileNames ? fileNames.size() : 0;
    }

    @Override
    public void f(Parcelable state, ClassLoader loader) {
        try {
            // Any exception from super.f is swallowed, and the adapter keeps its file names.
            super.f(state, loader);
        } catch (Exception e) {

        }
    }
}
