/*
 * Builds a fragment pager with one page per trinket. The constructor turns each trinket id into a
 * realm file name, and getItem hands that name to a new TrinketFragment under the "realmName"
 * argument. The names are fixed when the adapter is built, so getCount and the pages follow that
 * list and not later changes to the trinkets.
 */
package app.trinket.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.realm.RealmList;

import java.util.ArrayList;

import app.ui.fragment.TrinketFragment;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public class RealmPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> fileNames = new ArrayList<>();

    public RealmPagerAdapter(FragmentManager fm, RealmList<TrinketBaseInfo> trinkets) {
        super(fm);
        if (null != trinkets) {
            for (TrinketBaseInfo trinket : trinkets) {
                // For example, id 7 gives "trinket7.realm". A null list leaves the pager with no
                // pages.
                fileNames.add(String.format("trinket%1$d.realm", trinket.getId()));
            }
        }
    }

    /** The page of one trinket: its fragment gets the realm file name. */
    @Override
    public Fragment getItem(int position) {
        TrinketFragment fragment = new TrinketFragment();
        Bundle args = new Bundle();
        args.putString("realmName", fileNames.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return null != fileNames ? fileNames.size() : 0;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Any exception from super.restoreState is swallowed, and the adapter keeps its file
            // names.
            super.restoreState(state, loader);
        } catch (Exception e) {

        }
    }
}
