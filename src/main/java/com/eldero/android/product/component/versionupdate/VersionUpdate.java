/*
 * Attaches a headless VersionUpdateFragment to an activity or parent fragment and forwards update
 * checks to it. Each constructor picks the matching FragmentManager. The Lazy wrapper finds or
 * adds the fragment only on the first request call, reusing one already added under TAG, so
 * VersionUpdate objects over the same manager share it.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class VersionUpdate {

    /**
     * Used both to add and to look up the fragment, so this class adds at most one per
     * FragmentManager.
     */
    static final String TAG = VersionUpdate.class.getSimpleName();
    @VisibleForTesting
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate(@NonNull FragmentActivity activity) {
        mVersionUpdateFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    public VersionUpdate(@NonNull Fragment fragment) {
        mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    @NonNull
    private Lazy<VersionUpdateFragment> getLazySingleton(@NonNull final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {

            private VersionUpdateFragment versionUpdateFragment;

            // synchronized makes concurrent first calls on one instance create the fragment once;
            // later calls return the cached reference.
            @Override
            public synchronized VersionUpdateFragment get() {
                if (versionUpdateFragment == null) {
                    versionUpdateFragment = getVersionUpdateFragment(fragmentManager);
                }

                return versionUpdateFragment;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        VersionUpdateFragment versionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = versionUpdateFragment == null;
        if (isNewInstance) {
            versionUpdateFragment = new VersionUpdateFragment();
            // commitNowAllowingStateLoss runs the add immediately, so a later findFragmentByTag on
            // this manager finds it, and it is allowed even after the host has saved its state.
            fragmentManager
                    .beginTransaction()
                    .add(versionUpdateFragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        return versionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }


    /**
     * from reaches the fragment unchanged; "about" makes an up-to-date result show a toast, while
     * the no-argument form passes "" so that case shows nothing.
     */
    public void request(final String from) {
        mVersionUpdateFragment.get().requestVersionUpdate(from);
    }

    public void request() {
        request("");
    }


    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
