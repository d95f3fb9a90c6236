/*
 * Hosts the home screen by placing a HomeCenterFragment in the main frame, and handles back
 * navigation and scan results at the activity level. Back first lets the video player consume the
 * press, then needs a second press within two seconds to exit. A successful result for
 * BaseConfig.SCAN_RQ is shown as a toast and its text is opened in the JS SDK web view.
 */
package com.eldero.android.product.appproject;

import android.content.Intent;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.config.BaseConfig;

public class MainActivity extends BaseActivity {

  @Override protected int getContentViewId() {
    return R.layout.slidingmenu_frame_center;
  }

  @Override protected void initView() {
    // replace removes any fragment already in main_fram, including one restored after the activity
    // is recreated, before adding the new one.
    getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment())
        .commit();
  }

  @Override public void setPresenter() {
  }

  @Override protected void initData() {
  }

  @Override public void showEmptyView() {
  }

  @Override public void toastMessage(String msg) {
  }

  @Override public void onBackPressed() {
    // When the video player handles the press, for example by leaving full screen, nothing else
    // happens.
    if (JZVideoPlayer.backPress()) {
      return;
    }
    // The first press shows the exit hint; a second press inside the 2000 ms window cancels that
    // toast and finishes the activity.
    if (DoubleClickUtils.isDoubleClick(2000)) {
      ToastUtils.cancel();
      finish();
    } else {
      ToastUtils.showShort(R.string.apply_exit);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == BaseConfig.SCAN_RQ && resultCode == RESULT_OK) {
      ToastUtils.showShort("main:" + data.getStringExtra("SCAN_RESULT"));
      // The scanned text is passed as the web view's first argument, and the other three are left
      // empty.
      WebviewActivity.intentActivity(MainActivity.this, data.getStringExtra("SCAN_RESULT"), "", "",
          "");
    }
  }
}
