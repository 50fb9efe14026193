/*
 * Completion listener for mobile ads initialization, shared through a single static instance so
 * that registering it creates no new object; completion starts no loading and changes no state.
 */
package app.navigation;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class AdInitializationListener implements OnInitializationCompleteListener {

  public static final AdInitializationListener instance = new AdInitializationListener();

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    // Only reads the activity state; the status itself is not used.
    int state = MainActivity.adState;
  }
}
