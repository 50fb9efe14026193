/*
 * Base for data-bound fragments that manages two Realm lifetimes and a scroll offset. onCreate
 * opens the default Realm and loads the first AppConfig, which stays usable until onDestroy closes
 * that Realm. onCreateView opens the Realm named by the "realmName" argument, loads its first
 * Trinket, inflates the layout given by getLayoutId() and calls refreshViews() before returning
 * the root. onDestroyView closes that named Realm again. The instance is retained across
 * configuration changes, so field values such as scrollY outlive the view.
 */
package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

/**
 * Базовый фрагмент с биндингом.
 * Сохраняет позицию прокрутки, открывает Realm конфигурации и, если передано имя, Realm брелока.
 *
 * @param <B> тип биндинга разметки
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {
    /**
     * Set in onCreateView; findScrollView and subclass code dereference it, so they may run only
     * after the view has been created.
     */
    public B binding;
    /**
     * Vertical offset of the view with id scroll, saved in onStop and restored in onStart; it
     * survives view recreation because the instance is retained.
     */
    public int scrollY = 0;
    public Realm realm;
    public Realm trinketRealm;
    public AppConfig appConfig;
    public Trinket trinket;

    public BaseBindingFragment() {
        // Creating an empty bundle here means getArguments() in onCreateView finds a bundle even
        // when the caller supplied no arguments.
        setArguments(new Bundle());
    }

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();

        NestedScrollView scrollView = findScrollView();

        if (scrollView != null) {
            scrollView.scrollTo(0, scrollY);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        NestedScrollView scrollView = findScrollView();

        if (scrollView != null) {
            scrollY = scrollView.getScrollY();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These two fragment types leave the activity title alone; for every other subclass the
        // title is the trinket name when a trinket was loaded, else the app name.
        if ((this instanceof TrinketFragment)
                || (this instanceof WelcomeFragment)) {
            return;
        }

        if (trinket != null) {
            setActivityTitle(trinket.getName());
        } else {
            setActivityTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);

        realm = Realm.getDefaultInstance();
        appConfig = realm.where(AppConfig.class).findFirst();
    }

    public final NestedScrollView findScrollView() {
        // Returns null when the layout has no view with id scroll or that view is not a
        // NestedScrollView, so such layouts skip saving and restoring the offset.
        View scrollView = binding.getRoot().findViewById(R.id.scroll);
        if (scrollView instanceof NestedScrollView) {
            return (NestedScrollView) scrollView;
        }

        return null;
    }

    public void refreshOptionsMenu() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public boolean isTitleEnabled() {
        return true;
    }

    public int getBackIconRes() {
        return R.drawable.ic_back_arrow;
    }

    public boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String realmName = null;

        // Only the presence of the key decides whether a trinket Realm is used; without it,
        // trinket keeps whatever value it already had.
        if (getArguments().containsKey("realmName")) {
            realmName = getArguments().getString("realmName", "");
        }

        if (realmName != null) {
            // A new Realm is opened only after onDestroyView has cleared the field, so an open
            // instance is reused, while the trinket is queried again on every view creation.
            if (trinketRealm == null) {
                trinketRealm = GSMTrinket.openNamedRealm(realmName);
            }

            trinket = trinketRealm.where(Trinket.class).findFirst();
        }

        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // Runs before the root is returned, so overrides can fill the binding from the trinket and
        // appConfig loaded above.
        refreshViews();
        return binding.getRoot();
    }

    public void refreshViews() {

    }

    public void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if ((realm != null) && !realm.isClosed()) {
            realm.close();
        }
    }

    public void setActivityTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if ((trinketRealm != null) && !trinketRealm.isClosed()) {
            // Clearing the field lets the next onCreateView open a fresh instance.
            trinketRealm.close();
            trinketRealm = null;
        }
    }
}
