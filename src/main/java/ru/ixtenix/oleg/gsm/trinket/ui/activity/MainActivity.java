package ru.ixtenix.oleg.gsm.trinket.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import app.alerts.PermissionHelper;
import app.billing.purchase.BillingManager;
import app.databinding.MapToolbarBinding;
import app.navigation.AdInitializationListener;
import app.navigation.BaseActivity;
import app.navigation.InterstitialCallback;
import app.navigation.InterstitialLoadCallback;
import app.navigation.LoadAdRunnable;
import app.navigation.LoadRewardedAdRunnable;
import app.navigation.RewardedAdCallback;
import app.ui.dialog.FullVersionDialog;
import app.ui.fragment.BaseBindingFragment;
import app.ui.fragment.PinFragment;
import app.ui.fragment.SupportFragment;
import app.ui.fragment.UpdateFinishFragment;
import app.ui.fragment.WelcomeFragment;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

/**
 * The app's only activity: the toolbar, the fragment container and the ads. It starts with
 * UpdateFinishFragment, which picks the first screen; it holds the billing manager and the ads, asks
 * for the permissions in PermissionHelper's chain and opens the message links of notifications.
 */
public class MainActivity extends BaseActivity implements BillingManager.BillingListener {

  /**
   * Read by AdInitializationListener; nothing else uses it.
   */
  public static int adState;

  public MapToolbarBinding binding;

  public BillingManager billingManager;

  public PermissionHelper permissionHelper;

  /**
   * Each ad field is null until its ad has loaded, and again once it has been shown.
   */
  public InterstitialAd interstitialAd;

  public InterstitialAd exitInterstitialAd;

  public RewardedAd rewardedAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.act_main);
    // BaseActivity sets the logo and the up arrow on this toolbar; the call shows the root state.
    setSupportActionBar(binding.toolbar);
    onBackStackChanged();

    billingManager = new BillingManager(this, this);
    permissionHelper = new PermissionHelper(this);

    // Ads load only while they are on; a bought "ads_free" turns them off (onPurchasesUpdated).
    if (appConfig.isDisplayAds()) {
      MobileAds.initialize(this, AdInitializationListener.instance);
      loadInterstitialAd();
      loadRewardedAd();
      InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", createAdRequest(), new InterstitialLoadCallback(this));
    }

    // A restored activity already shows its fragments, and its intent was handled before.
    if (savedInstanceState == null) {
      openMessage(getIntent());
      showFragment(new UpdateFinishFragment(), false);
      permissionHelper.requestPermission(PermissionHelper.Permission.SEND_SMS);
      if (appConfig.isShowFullVersionDialog())
        FullVersionDialog.show(getSupportFragmentManager(), true);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // SupportFragment reads its links from getIntent(), so the new intent replaces the old one.
    setIntent(intent);
    openMessage(intent);
    if (!(currentFragment() instanceof UpdateFinishFragment)) {
      openSupportLink(intent);
    }
  }

  /**
   * The start flow's first screen (the trinkets or the PIN screen) is up: a link still waiting on
   * the intent goes on from here.
   */
  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof WelcomeFragment || fragment instanceof PinFragment) {
      openSupportLink(getIntent());
    }
  }

  /**
   * gsmtrinket://open_notifications_settings/&lt;realm&gt; (and open_schedule): SupportFragment reads
   * the link in onStart, asks for the PIN when one is set, and opens the current trinket's screen.
   */
  public final void openSupportLink(Intent intent) {
    Uri uri = intent.getData();
    if (uri != null && ("open_notifications_settings".equals(uri.getAuthority()) || "open_schedule".equals(uri.getAuthority()))) {
      showFragment(new SupportFragment(), true);
    }
  }

  /**
   * gsmtrinket://open_message/&lt;realm&gt;/&lt;id&gt; (a message notification): the message is
   * marked read, its repeats stop, and its trinket becomes the current page. The start flow, with
   * its PIN screen, still decides what shows first. The trinket of a notification settings link
   * becomes the current page too, which SupportFragment reads; a malformed link is ignored.
   */
  public final void openMessage(Intent intent) {
    Uri uri = intent.getData();
    if (uri == null || uri.getPathSegments().isEmpty()) {
      return;
    }
    try {
      String realmName = uri.getPathSegments().get(0);
      RealmList<TrinketBaseInfo> trinkets = appConfig.getTrinkets();
      for (int i = 0; i < trinkets.size(); i++) {
        int trinketId = trinkets.get(i).getId();
        if (String.format(Locale.US, "trinket%1$d.realm", trinketId).equals(realmName)) {
          if ("open_message".equals(uri.getAuthority())) {
            int messageId = Integer.parseInt(uri.getPathSegments().get(1));
            GSMTrinket.instance.getDataStore().markMessageRead(realmName, messageId, trinketId);
          }
          appConfig.setCurrentItem(i);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onBackPressed() {
    // At the root, a loaded exit ad shows instead; closing it finishes the activity
    // (InterstitialDismissCallback). A screen that blocks Back blocks the ad too. The screen is
    // asked once per press, here or in BaseActivity: asking may act (BackupTrinketsFragment
    // turns back to its first page).
    if (getSupportFragmentManager().getBackStackEntryCount() == 0 && exitInterstitialAd != null
        && appConfig.isDisplayAds()) {
      Fragment f = currentFragment();
      if (!(f instanceof BaseBindingFragment) || ((BaseBindingFragment) f).isHomeUpEnabled()) {
        exitInterstitialAd.show(this);
      }
    } else {
      super.onBackPressed();
    }
  }

  public AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * The two loads are asked again after each show or failure; they stop once the ads are off.
   */
  public void loadInterstitialAd() {
    if (appConfig.isDisplayAds())
      InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", createAdRequest(), new InterstitialController(this));
  }

  public void loadRewardedAd() {
    if (appConfig.isDisplayAds())
      RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", createAdRequest(), new RewardedController(this));
  }

  /**
   * An ad loaded before the ads were turned off is not shown.
   */
  public boolean isRewardedAdReady() {
    return rewardedAd != null && appConfig.isDisplayAds();
  }

  public void showInterstitialAd() {
    if (interstitialAd != null && appConfig.isDisplayAds()) {
      interstitialAd.show(this);
    }
  }

  /**
   * The codes of PermissionHelper's chain come back here from GoToSettingsDialog's button (with the
   * request code as result code) or from the app's settings screen: the system request follows.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    PermissionHelper.Permission permission = getPermission(requestCode);
    if (permission != null) {
      ActivityCompat.requestPermissions(this, new String[]{PermissionHelper.getPermissionName(permission)}, requestCode);
    }
  }

  /**
   * Granted or refused, the chain goes on with the next permission (the enum lists them in the
   * chain's order), so a refusal is not asked again at once.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionHelper.Permission permission = getPermission(requestCode);
    if (permission != null && permission != PermissionHelper.Permission.PHONE_STATE) {
      permissionHelper.requestPermission(PermissionHelper.Permission.values()[permission.ordinal() + 1]);
    }
  }

  /**
   * The chain's permission asked under this request code, or null for any other code.
   */
  public static PermissionHelper.Permission getPermission(int requestCode) {
    for (PermissionHelper.Permission permission : PermissionHelper.Permission.values()) {
      if (PermissionHelper.getRequestCode(permission) == requestCode) {
        return permission;
      }
    }
    return null;
  }

  @Override
  public void onSetupFinished(int resultCode) {
    Fragment fragment = currentFragment();
    if (fragment instanceof SupportFragment) {
      ((SupportFragment) fragment).onSetupFinished(resultCode);
    }
  }

  /**
   * Only purchases whose signature PurchaseUpdateHandler verified arrive here. A bought (state 1)
   * "ads_free" turns the ads off.
   */
  @Override
  public void onPurchasesUpdated(List<Purchase> purchases) {
    for (Purchase purchase : purchases) {
      if (purchase.getSkus().contains("ads_free") && purchase.getPurchaseState() == 1 && appConfig.isDisplayAds()) {
        appConfig.setDisplayAds(false);
      }
    }
    Fragment fragment = currentFragment();
    if (fragment instanceof SupportFragment) {
      ((SupportFragment) fragment).onPurchasesUpdated(purchases);
    }
  }

  @Override
  public void onConsumeFinished(String token, int resultCode) {
    Fragment fragment = currentFragment();
    if (fragment instanceof SupportFragment) {
      ((SupportFragment) fragment).onConsumeFinished(token, resultCode);
    }
  }

  /**
   * Load callback of interstitialAd: a loaded ad is kept with InterstitialCallback; a failure
   * retries after 10000 ms.
   */
  public static final class InterstitialController extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public InterstitialController(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
      activity.interstitialAd = ad;
      ad.setFullScreenContentCallback(new InterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      activity.interstitialAd = null;
      if (activity.isFinishing()) {
        return;
      }
      new Handler(Looper.getMainLooper()).postDelayed(new LoadAdRunnable(this), 10000);
    }
  }

  /**
   * The same for rewardedAd, with RewardedAdCallback.
   */
  public static final class RewardedController extends RewardedAdLoadCallback {

    public final MainActivity activity;

    public RewardedController(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
      activity.rewardedAd = ad;
      ad.setFullScreenContentCallback(new RewardedAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      activity.rewardedAd = null;
      if (activity.isFinishing()) {
        return;
      }
      new Handler(Looper.getMainLooper()).postDelayed(new LoadRewardedAdRunnable(this), 10000);
    }
  }
}
