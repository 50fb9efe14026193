/*
 * Base for activities that host one fragment in R.id.fragment and keep the action bar in step with
 * the back stack. onCreate opens a Realm and reads the first AppConfig, and subclasses share both
 * through the public fields until onDestroy closes that Realm. Back and Up presses defer to the
 * current BaseBindingFragment, which can block them. Each back stack change resets the bar icons
 * and hides the keyboard.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.util.ViewUtils;

import io.realm.Realm;

import app.ui.fragment.BaseBindingFragment;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public abstract class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

  public AppConfig appConfig;

  public Realm realm;

  public Fragment currentFragment() {
    return getSupportFragmentManager().findFragmentById(R.id.fragment);
  }

  /**
   * Replaces the fragment in the container and tags it with its simple class name; Back returns to
   * the replaced fragment only when addToHistory is true.
   */
  public void showFragment(Fragment fragm, boolean addToHistory) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    String tag = fragm.getClass().getSimpleName();
    FragmentTransaction transition = fragmentManager.beginTransaction();
    transition.replace(R.id.fragment, fragm, tag);
    if (addToHistory)
      transition.addToBackStack(tag);
    transition.commit();
  }

  @Override
  public void attachBaseContext(Context base) {
    // Wraps the base with the app's localized context, so every resource lookup in the activity
    // uses it.
    super.attachBaseContext(GSMTrinket.instance.createLocalizedContext(base));
  }

  @Override
  public void onBackStackChanged() {
    int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
    androidx.appcompat.app.ActionBar action = getSupportActionBar();
    if (action != null) {
      // At the root (count 0) the logo shows and Up is hidden; with one or more entries the icon
      // clears and Up shows, with its arrow taken from a BaseBindingFragment when one is present.
      action.setIcon(backStackEntryCount == 0 ? R.drawable.ic_logo : 0);
      action.setDisplayHomeAsUpEnabled(backStackEntryCount > 0);
      if (fragment instanceof BaseBindingFragment) {
        action.setHomeAsUpIndicator(((BaseBindingFragment)fragment).getBackIconRes());
      } else {
        action.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
      }
    }

    ViewUtils.hideKeyboard(this);
  }

  @Override
  public void onBackPressed() {
    Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
    // For a BaseBindingFragment, super.onBackPressed() runs only when isHomeUpEnabled is true. For
    // any other fragment it always runs.
    if (f instanceof BaseBindingFragment) {
      if (((BaseBindingFragment)f).isHomeUpEnabled()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    realm = Realm.getDefaultInstance();
    // Null when no AppConfig is stored yet.
    appConfig = realm.where(AppConfig.class).findFirst();

    // Register this activity as a back stack listener
    FragmentManager fragmentManager = getSupportFragmentManager();
    fragmentManager.addOnBackStackChangedListener(this);
  }

  @Override
  public void onDestroy() {
    // The isClosed check keeps a second close from running.
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }

    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
      if (f instanceof BaseBindingFragment) {
        if (((BaseBindingFragment)f).isTitleEnabled()) {
          // Up goes back only when a BaseBindingFragment has its title enabled; the item counts as
          // handled either way.
          onBackPressed();
        }
      } else {
        onBackPressed();
      }
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
