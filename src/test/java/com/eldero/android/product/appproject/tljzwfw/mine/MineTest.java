/*
 * Robolectric tests of the mine page (TljMineFragment) hosted in a bare AppCompatActivity: person
 * and legal-person login, device authorisation by SMS code, the page's entries for users with and
 * without a real name, and settings. setUp commits the fragment and keeps its root view in mine.
 * The helpers drive that view. click sleeps past the double-tap window and idles the main looper,
 * next clicks and checks which activity was started, and start builds an activity from a captured
 * intent. store writes a user bean through TljUserModel and posts "login" on RxBus, so the page
 * redraws without a server login. user reads back whoever TljUserModel currently holds.
 */
package com.eldero.android.product.appproject.tljzwfw.mine;

import static com.eldero.android.product.component.ListIntentMethodTest.info;
import static com.eldero.android.product.component.ListIntentMethodTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.AdvisoryListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.HandlingListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.LincenceListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.TljSettingActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.SuggestionListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljUserDeviceAuthActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.fragment.FrLoginFragment;
import com.eldero.android.product.appproject.tljzwfw.mine.user.fragment.GrLoginFragment;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.zhh.activity.TljWebviewActivity;
import com.eldero.android.product.utils.RxBus;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J37 login, J38 device authorisation, J39 the mine page, J45 settings: from the mine page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  /**
   * Bare activity that only hosts the mine fragment, so intents started from the page are captured
   * on its shadow.
   */
  private AppCompatActivity host;
  /**
   * Root of the mine page's view tree, used by every lookup of the page's views.
   */
  private View mine;

  @Before public void setUp() {
    Portal.start();
    host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its views exist when the next line looks
    // them up.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TljMineFragment()).commitNow();
    // The root view of rl_top is the whole page, so any of its ids can be found from mine.
    mine = host.findViewById(R.id.rl_top).getRootView();
  }

  @Test public void personAndLegalPersonLogInFromTheMinePage() {
    assertEquals("未登录", userLine());
    // The login screen is built from the very intent the user line fired, so whatever that intent
    // carries reaches it.
    TljMineLoginActivity login = start(TljMineLoginActivity.class, next(host, mine, R.id.tv_user, TljMineLoginActivity.class));
    View gr = page(login, GrLoginFragment.class);
    // The first attempt must fail with a toast before the right password finishes the screen with
    // RESULT_OK.
    type(gr, "zhangsan", "wrong");
    Portal.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    type(gr, "zhangsan", "Zs@123456");
    Portal.await(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    assertEquals("张三", userLine());
    // The registration and password-recovery links stay on the login screen and open
    // TljWebviewActivity pages.
    assertTrue(url(next(login, gr, R.id.register_tv, TljWebviewActivity.class)).endsWith("/railway/person/index.html"));
    assertTrue(url(next(login, gr, R.id.findpwd_tv, TljWebviewActivity.class)).endsWith("/person/view/forget.html"));

    // A null intent starts the login screen as if opened directly; its tabs still contain both
    // login pages.
    login = start(TljMineLoginActivity.class, null);
    type(page(login, FrLoginFragment.class), "jingtie", "Fr@123456");
    Portal.await(login::isFinishing);
    // Logging in on the legal-person tab stores usertype "fr", and the page then asks for
    // real-name verification.
    assertEquals("fr", new TljUserModel().querytljUser().getUsertype());
    assertEquals("【未实名，请先实名认证】", userLine());
  }

  @Test public void unknownDeviceIsAuthorisedWithTheSmsCode() {
    TljMineLoginActivity login = start(TljMineLoginActivity.class, null);
    type(page(login, GrLoginFragment.class), "lisi", "Ls@123456");
    // This account's device is unknown, so login shows an AlertDialog instead of finishing.
    Portal.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    // Confirming the dialog starts the device-authorisation screen captured on the next line.
    ok();
    TljUserDeviceAuthActivity auth = start(TljUserDeviceAuthActivity.class, shadowOf(login).getNextStartedActivity());
    assertEquals("139****9000", ((TextView) auth.findViewById(R.id.tv_auth_phone)).getText().toString());
    TextView send = auth.findViewById(R.id.tv_auth_msg_code);
    send.performClick();
    Portal.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    // After a successful send, the button counts down from 60 seconds and stays disabled.
    assertEquals("60秒后重新获取", send.getText().toString());
    assertTrue(!send.isEnabled());
    EditText code = auth.findViewById(R.id.et_auth_msg);
    // A wrong code must be rejected with a toast before the right code finishes both screens.
    code.setText("000000");
    auth.findViewById(R.id.auth_submit_button).performClick();
    Portal.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    code.setText("246810");
    auth.findViewById(R.id.auth_submit_button).performClick();
    Portal.await(auth::isFinishing);
    assertTrue(login.isFinishing());
    // The stored user after authorisation has the name and the masked phone shown on the screen.
    assertEquals("李四 139****9000", user().getUsername() + " " + user().getMobile());
  }

  @Test public void minePageEntriesOfARealNameUser() {
    signIn("zhangsan", "Zs@123456");
    assertEquals("张三", userLine());
    // Each entry is checked only for the class it starts; a real-name user is not stopped by the
    // verification toast.
    next(host, mine, R.id.ll_mine_handling, HandlingListActivity.class);
    next(host, mine, R.id.ll_mine_licence, LincenceListActivity.class);
    next(host, mine, R.id.ll_mine_advisory, AdvisoryListActivity.class);
    next(host, mine, R.id.ll_mine_suggestion, SuggestionListActivity.class);
    assertTrue(url(next(host, mine, R.id.ll_mine_collection, TljWebviewActivity.class)).endsWith("my-collect/index.html?userId=u1001"));
    // The avatar first refreshes the user, and then opens the personal-info page with the current
    // token, usertype and uid.
    assertTrue(url(afterRefresh(R.id.mine_user_avatar))
        .endsWith("personInfo/index.html?token=" + user().getToken() + "&usertype=gr&uid=u1001"));
  }

  @Test public void userWithoutRealNameIsSentToTheRealNameStepAndAFailedRefreshLogsOut() {
    // With nobody logged in, an entry leads to the login screen.
    next(host, mine, R.id.ll_mine_advisory, TljMineLoginActivity.class);
    // An empty card id marks the stored person as not real-name verified.
    store("u1002", "");
    assertEquals("【未实名，请先实名认证】", userLine());
    click(mine.findViewById(R.id.ll_mine_handling));
    assertEquals("请点击上方头像前往实名认证！", ShadowToast.getTextOfLatestToast());
    // The handling entry is refused with a toast and starts nothing.
    assertNull(shadowOf(host).getNextStartedActivity());
    // The advisory entry still opens for a user who is not verified.
    next(host, mine, R.id.ll_mine_advisory, AdvisoryListActivity.class);
    String yzm = url(afterRefresh(R.id.tv_user)); // with the token that the refresh brought
    // The token in the verification URL differs from the stored t-u1002, so the page uses the
    // token the refresh returned.
    assertTrue(yzm, yzm.endsWith("personInfo/view/yzm.html?token=" + user().getToken()) && !yzm.endsWith("t-u1002"));

    // An account the server cannot refresh; the failed refresh shows a dialog, and confirming it
    // logs the user out.
    store("u9999", "110101199001011234");
    click(mine.findViewById(R.id.mine_user_avatar));
    Portal.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    ok();
    assertNull(user());
    assertEquals("未登录", userLine());
    assertEquals(TljMineLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void settingsChangeFontAndDataSavingClearTheCacheAndLogOut() throws Exception {
    // A 2048-byte file in the image cache makes the settings show 2048 / 1024 = 2.00KB.
    File cache = new File(host.getCacheDir(), "image_manager_disk_cache");
    cache.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(cache, "pic.0"))) {
      out.write(new byte[2048]);
    }
    signIn("zhangsan", "Zs@123456");
    TljSettingActivity setting = start(TljSettingActivity.class, next(host, mine, R.id.iv_setting, TljSettingActivity.class));
    View page = setting.getWindow().getDecorView();
    TextView size = setting.findViewById(R.id.tv_cache);
    Portal.await(() -> "2.00KB".equals(size.getText().toString()));
    click(setting.findViewById(R.id.da)); // 大: an article then marks its third size, the one above 中
    // The article is opened with the intent a list row would start, built by ListIntentMethodTest.
    Activity article = Robolectric.buildActivity(ArticleActivity.class, open(info("n01", "101", "1", "", ""))).setup().get();
    assertEquals(article.getResources().getColor(R.color.app_theme_color), ((TextView) article.findViewById(R.id.size03)).getCurrentTextColor());
    click(setting.findViewById(R.id.saveflow_chooseimg));
    // Switching on data saving is stored under issetting_saveflowopen in SPUtils.
    assertTrue(SPUtils.init().getBoolean("issetting_saveflowopen", false));
    click(setting.findViewById(R.id.rl_clearcache));
    ok();
    // Clearing needs the dialog's confirmation; afterwards the size text is empty, not 0KB.
    Portal.await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()) && size.getText().length() == 0);
    next(setting, page, R.id.rl_aboutus, AboutUsActivity.class);
    click(setting.findViewById(R.id.rl_updatepwd));
    // The password page opens asynchronously; peek waits without consuming the intent that the
    // next line reads.
    Portal.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
    assertTrue(url(shadowOf(setting).getNextStartedActivity()).contains("replace-password/index.html?token="));

    // Logout also needs confirmation, then finishes settings and resets the mine page.
    click(setting.findViewById(R.id.logout_tv));
    ok();
    Portal.await(setting::isFinishing);
    assertEquals("未登录", userLine());
    // A fresh settings screen hides logout when no user is stored.
    assertEquals(View.GONE, start(TljSettingActivity.class, null).findViewById(R.id.logout_tv).getVisibility());
  }

  private String userLine() {
    return ((TextView) mine.findViewById(R.id.tv_user)).getText().toString();
  }

  /**
   * Returns null when nobody is logged in, as the logout checks rely on.
   */
  private static TljUserBean user() {
    return new TljUserModel().querytljUser();
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    // Window focus and an idle main looper let work posted during creation run before the test
    // touches the views.
    T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Finds a login tab by fragment class; a missing tab fails the test with the class as message.
   */
  private static View page(AppCompatActivity login, Class<? extends Fragment> tab) {
    for (Fragment f : login.getSupportFragmentManager().getFragments()) {
      if (tab.isInstance(f)) {
        return f.getView();
      }
    }
    throw new AssertionError(tab);
  }

  /**
   * Fills name and password on the given login tab and presses its login button.
   */
  private static void type(View page, String name, String password) {
    ((EditText) page.findViewById(R.id.loginname_et)).setText(name);
    ((EditText) page.findViewById(R.id.password_et)).setText(password);
    click(page.findViewById(R.id.login_button));
  }

  /**
   * Confirms the latest dialog, then idles so the confirmation's work runs before the next
   * assertion.
   */
  private static void ok() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * 520 ms keeps taps apart from the previous one, past the half-second window in which repeat
   * taps are ignored; the idle then runs what the tap posted.
   */
  private static void click(View v) {
    try {
      Thread.sleep(520);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a view and returns the activity that it started, which must be of the expected class. */
  private static Intent next(Activity from, View root, int id, Class<?> expected) {
    click(root.findViewById(id));
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** Taps a view of the mine page that refreshes the user first, and returns the page opened then. */
  private Intent afterRefresh(int id) {
    click(mine.findViewById(id));
    // Waits while the refresh completes; peek leaves the intent for the get that follows.
    Portal.await(() -> shadowOf(host).peekNextStartedActivity() != null);
    return shadowOf(host).getNextStartedActivity();
  }

  private static String url(Intent webview) {
    return webview.getStringExtra(TljWebviewActivity.URL);
  }

  /**
   * Signs a person in on the person tab and waits for the login screen to finish.
   */
  private void signIn(String name, String password) {
    TljMineLoginActivity login = start(TljMineLoginActivity.class, null);
    type(page(login, GrLoginFragment.class), name, password);
    Portal.await(login::isFinishing);
  }

  /**
   * Stores a person directly with token "t-" plus uid; a non-empty cardid makes the user count as
   * real-name verified.
   */
  private static void store(String uid, String cardid) {
    TljUserBean bean = new TljUserBean();
    bean.setUuid(uid);
    bean.setUsertype("gr");
    bean.setToken("t-" + uid);
    bean.setCardid(cardid);
    new TljUserModel().userLoginIn(bean);
    // Posting "login" makes the mine page redraw from the stored user, just as a real login would.
    RxBus.getInstace().post("login", null);
  }
}
