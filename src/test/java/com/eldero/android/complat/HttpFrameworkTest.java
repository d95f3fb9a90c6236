package com.eldero.android.complat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.Portal;
import com.eldero.android.product.component.channel.ChannelModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP layer's rules that every job rests on: where a URL goes, and how an answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class HttpFrameworkTest {
  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  @Test public void urlsResolveAgainstTheBaseAndFollowTheServerSetting() {
    System.clearProperty("jmportal.server");
    assertEquals("https://service.example/jmportal/interfaces/first.do?a=1",
        HttpUtils.resolve("interfaces/first.do?a=1"));
    assertEquals("http://hotwords.example/x/y.do?size=4", HttpUtils.resolve("http://hotwords.example/x/y.do?size=4"));
    System.setProperty("jmportal.server", "http://127.0.0.1:18080");
    assertEquals("http://127.0.0.1:18080/jmportal/interfaces/first.do?a=1",
        HttpUtils.resolve("interfaces/first.do?a=1"));
    assertEquals("http://127.0.0.1:18080/x/y.do?size=4", HttpUtils.resolve("http://hotwords.example/x/y.do?size=4"));
  }

  @Test public void answersArriveOnTheMainThreadAndFailuresWithACode() {
    Portal.start();
    String[] body = new String[1];
    Thread[] thread = new Thread[1];
    new ChannelModel().requestFirst().execute(new RequestCallBack<String>() {
      @Override public void onSuccess(String data) {
        body[0] = data;
        thread[0] = Thread.currentThread();
      }

      @Override public void onFail(int code, String msg) {
        body[0] = "fail " + code + " " + msg;
      }
    });
    Portal.await(() -> body[0] != null);
    assertSame(Looper.getMainLooper().getThread(), thread[0]);
    assertTrue(body[0], body[0].startsWith("{"));

    int[] code = new int[1];
    String[] msg = new String[1];
    HttpUtils.get("interfaces/no-such.do").execute(new RequestCallBack<String>() {
      @Override public void onSuccess(String data) {
        msg[0] = "success";
      }

      @Override public void onFail(int c, String m) {
        code[0] = c;
        msg[0] = m;
      }
    });
    Portal.await(() -> msg[0] != null);
    assertEquals(404, code[0]);
    assertNotNull(msg[0]);
  }
}
