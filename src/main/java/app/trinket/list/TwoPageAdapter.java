package app.trinket.list;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import f.o.b.d0;

/**
 * The page count c is fixed at 2, and f ignores the Parcelable passed to it.
 */
public class TwoPageAdapter extends d0 {

    public TwoPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public void f(Parcelable state, ClassLoader loader) {

    }
}
