package app.divider;

import androidx.viewpager.widget.ViewPager;

/**
 * Compiles with an empty body because the class it extends answers every page event with nothing.
 */
public class NoOpPageListener extends ViewPager.SimpleOnPageChangeListener {

}
