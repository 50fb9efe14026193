package app.trinket.list;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragment.RestoreFilesFragment;
import app.ui.fragment.TrinketSelectFragment;

/**
 * The page count is fixed at 2, and restoreState ignores the Parcelable passed to it.
 */
public class TwoPageAdapter extends FragmentPagerAdapter {

    public TwoPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /** Page 0 picks the trinkets to back up, page 1 the folder the backup goes to. */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new TrinketSelectFragment()
                : RestoreFilesFragment.newInstance(RestoreFilesFragment.SelectMode.FOLDER);
    }
}
