/*
 * Fills in and submits OpinionActivity's form against the server that Portal.start() prepares.
 * Blank feedback must be rejected with a toast. Real feedback must be accepted, appear as the
 * list's first row and clear the input. Every tap goes through submit(), whose pause keeps the
 * button's repeat-tap guard from dropping it.
 */
package com.eldero.android.product.appproject.opinion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J47: feedback from the mine page's "意见反馈" reaches the server and is listed; empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

  @Before public void server() {
    Portal.start();
  }

  /**
   * Clears the server address property after each test so that no value carries into later test
   * classes.
   */
  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  @Test public void feedbackIsRefusedWhenEmptyElseSentAndListed() throws Exception {
    OpinionActivity a = open();
    EditText content = a.findViewById(R.id.opinion_content_et);
    // Text made only of whitespace counts as empty, so this submit must be refused.
    content.setText("   ");
    submit(a);
    Portal.await(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
    content.setText("希望增加夜间模式");
    ((EditText) a.findViewById(R.id.opinion_contact_et)).setText("13800138000");
    submit(a);
    Portal.await(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    ListView list = a.findViewById(R.id.opinion_list);
    // The first row's text must start with the content followed by a newline, so a row whose
    // message merely shares this prefix does not pass.
    Portal.await(() -> list.getCount() > 0 && String.valueOf(list.getItemAtPosition(0)).startsWith("希望增加夜间模式\n"));
    assertEquals("", content.getText().toString());
  }

  private static OpinionActivity open() {
    return Robolectric.buildActivity(OpinionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), OpinionActivity.class)).setup().get();
  }

  /** The button drops taps less than half a second apart. */
  private static void submit(OpinionActivity a) throws InterruptedException {
    // 510 ms is just over the half-second guard, so both submits in the test are handled.
    Thread.sleep(510);
    a.findViewById(R.id.opinion_submit_btn).performClick();
  }
}
