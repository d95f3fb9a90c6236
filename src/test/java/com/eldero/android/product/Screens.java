package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test support: the texts a user sees, a finger pulling a list up, and the login screen. */
public final class Screens {
  private Screens() {
  }

  /** The non-empty texts of the shown TextViews under {@code view}, in layout order. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      out.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  /** A 400 px drag upwards from near the bottom of {@code view}, then release (SmartRefreshLayout's load more). */
  public static void pullUp(View view) {
    long t = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f, y = view.getHeight() - 10;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int dy = 20; dy <= 400; dy += 20) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y - 400, 0));
  }

  /** Scrolls {@code list} to its end and drags {@code layout} up past the load-more threshold. */
  public static void pullUp(View list, View layout) {
    list.scrollBy(0, 1 << 20);
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50, 0));
  }

  /** The list (home_rv) of a records screen. */
  public static RecyclerView rows(Activity a) {
    return a.findViewById(R.id.home_rv);
  }

  /** The text of the view {@code id} in the list's child {@code row}. */
  public static String text(Activity a, int row, int id) {
    return ((TextView) rows(a).getChildAt(row).findViewById(id)).getText().toString();
  }

  /** Logs a person in on the login screen (its first tab) and waits until the screen closes. */
  public static void signIn(String name, String password) throws InterruptedException {
    TljMineLoginActivity login = Robolectric.buildActivity(TljMineLoginActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View page = login.getSupportFragmentManager().getFragments().get(0).getView();
    ((EditText) page.findViewById(R.id.loginname_et)).setText(name);
    ((EditText) page.findViewById(R.id.password_et)).setText(password);
    Thread.sleep(520); // past the repeat-click guard
    page.findViewById(R.id.login_button).performClick();
    Portal.await(login::isFinishing);
  }

  /** Saves that user as the signed-in one, as the login screen does. */
  public static void login(String uid, String type, String idcard, String code, String name) {
    TljUserBean u = new TljUserBean();
    u.setUuid(uid);
    u.setUsertype(type);
    u.setCardid(idcard);
    u.setCode(code);
    u.setUsername(name);
    new TljUserModel().userLoginIn(u);
  }
}
