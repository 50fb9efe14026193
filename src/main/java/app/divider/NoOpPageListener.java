package app.divider;

import androidx.viewpager.widget.ViewPager;

/**
 * Compiles with an empty body only because the interface leaves nothing abstract to implement.
 */
public class NoOpPageListener implements ViewPager.i_2 {

}
