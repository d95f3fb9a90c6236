package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): {@code mvn -B test -Dtest=StartApp}. It starts the server stand-in and
 * runs the app as Android would: the Application of the manifest (Robolectric), then the launcher
 * activity of the manifest, each next activity as the app starts it, runtime permissions allowed as a
 * user would, the clock running. A user pages through the help guide on a first run. Each screen's
 * visible text is printed and its picture saved under target/screens. Its steps serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  private static final Map<Activity, ActivityController<? extends Activity>> RUNNING = new HashMap<>();
  private static int shots;

  @Test public void start() {
    Portal.start();
    Activity screen = launch();
    while (!(screen instanceof MainActivity)) {
      allow(screen);
      Activity current = screen;
      play(() -> shadowOf(current).peekNextStartedActivity() != null, 2_000);
      show(current);
      if (current instanceof HelpGuideActivity) {
        ViewPager pager = current.findViewById(R.id.help_guide_vp);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        show(current);
        current.findViewById(R.id.help_guide_enter_tv).performClick();
      }
      play(() -> shadowOf(current).peekNextStartedActivity() != null, 20_000);
      screen = next(current);
    }
    Activity main = screen;
    play(() -> !main.findViewById(R.id.home_progressbar).isShown(), 20_000);
    play(() -> false, 3_000);
    show(main);
  }

  /** The launcher activity of the manifest, started as the launcher starts it. */
  public static Activity launch() {
    RUNNING.clear();
    Application app = RuntimeEnvironment.getApplication();
    return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  /**
   * The activity {@code from} asked to start, created and shown; {@code from} is paused and stopped
   * around it, and destroyed when it finished, as Android does.
   */
  public static Activity next(Activity from) {
    ActivityController<? extends Activity> left = RUNNING.remove(from);
    if (left != null) {
      left.pause();
    }
    Activity to = start(shadowOf(from).getNextStartedActivity());
    if (left != null) {
      left.stop();
      if (from.isFinishing()) {
        left.destroy();
      }
    }
    return to;
  }

  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) {
    try {
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      RUNNING.put(controller.get(), controller);
      return controller.get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Answers the last permission request of {@code a} as a user tapping "allow". */
  public static void allow(Activity a) {
    ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
    if (asked == null || a.checkSelfPermission(asked.requestedPermissions[0]) == 0) {
      return;
    }
    Intent dialog = shadowOf(a).peekNextStartedActivity();
    if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
      shadowOf(a).getNextStartedActivity();
    }
    shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
    a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
  }

  /** Runs the app's clock and answers until {@code done} holds, or for at most {@code millis} of its time. */
  public static void play(BooleanSupplier done, long millis) {
    for (long t = 0; t < millis && !done.getAsBoolean(); t += 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      try {
        Thread.sleep(2);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Prints the visible text of the screen (and of a dialog over it) and saves its picture. */
  public static void show(Activity a) {
    play(() -> false, 100);
    String name = (++shots) + "-" + a.getClass().getSimpleName();
    picture(a.getWindow().getDecorView(), name);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      picture(dialog.getWindow().getDecorView(), name + "-dialog");
    }
  }

  private static void picture(View root, String name) {
    System.out.println("== " + name + " ==" + visibleText(root));
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The texts shown under {@code root}, one a line. */
  public static String visibleText(View root) {
    StringBuilder text = new StringBuilder();
    for (String s : Screens.texts(root)) {
      text.append("\n  ").append(s);
    }
    return text.toString();
  }

  /** The shown TextView under {@code root} with that text, or null. */
  public static TextView withText(View root, String text) {
    if (!root.isShown()) {
      return null;
    }
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      return (TextView) root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      TextView found = withText(((ViewGroup) root).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
