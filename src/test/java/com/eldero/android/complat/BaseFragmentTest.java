package com.eldero.android.complat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The base fragments' rules: the presenter is there before initView and gone after; lazy loading on first sight. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
  public static class Probe extends BasePresenter<IView, FragmentEvent> {
    IView view() {
      return getView();
    }
  }

  public static class Lazy extends BaseLazyFragment<Probe> {
    final StringBuilder calls = new StringBuilder();
    Probe probe;

    @Override protected int getContentViewId() {
      return android.R.layout.simple_list_item_1;
    }

    @Override protected void initView() {
      probe = presenter;
      calls.append(presenter.view() == this ? "init " : "no-presenter ");
    }

    @Override protected void initData() {
    }

    @Override public void setPresenter() {
      presenter = new Probe();
    }

    @Override protected void onFirstUserVisible() {
      calls.append("first ");
    }

    @Override protected void onUserVisible() {
      calls.append("visible ");
    }

    @Override public void onUserInvisible() {
      calls.append("invisible ");
    }

    @Override public void showEmptyView() {
    }

    @Override public void toastMessage(String msg) {
    }
  }

  @Test public void aTabShownAndHiddenLoadsOnceAndReportsItsVisibility() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    FragmentActivity activity = controller.get();
    Lazy tab = new Lazy();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
    activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
    assertEquals("init first invisible visible ", tab.calls.toString());
    Probe presenter = tab.probe;
    assertSame(tab, presenter.view());
    controller.destroy();
    assertNull("a late answer finds the view gone", presenter.view());
  }

  @Test public void aPagerPageLoadsOnlyWhenItsPageIsSelected() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    Lazy page = new Lazy();
    page.setUserVisibleHint(false);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    assertEquals("init ", page.calls.toString());
    page.setUserVisibleHint(true);
    page.setUserVisibleHint(false);
    assertEquals("init first invisible ", page.calls.toString());
  }
}
