/*
 * Binds twelve view fields of a PhotoBrowseActivity to views of its layout by id, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one takes any root view. Each lookup goes through butterknife's
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view is not of the given
 * class, and names the quoted field in its message. unbind may run only once: it drops the target
 * first, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which is how unbind detects a repeated call.
   */
  private PhotoBrowseActivity target;

  @UiThread public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any required id is missing, the constructor throws there, and the fields after that lookup
   * stay unset.
   */
  @UiThread public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_viewPager, "field 'viewPager'", ViewPager.class);
    target.picture_text = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'picture_text'", TextView.class);
    target.picture_count = Utils.findRequiredViewAsType(source, R.id.picture_count, "field 'picture_count'", TextView.class);
    target.picture_title = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'picture_title'", TextView.class);
    // picture_comment, picture_collect, picture_down and picture_share are looked up as Button, so
    // their layout views must be Buttons or subclasses of Button.
    target.picture_comment = Utils.findRequiredViewAsType(source, R.id.picture_comment, "field 'picture_comment'", Button.class);
    target.picture_collect = Utils.findRequiredViewAsType(source, R.id.picture_collect, "field 'picture_collect'", Button.class);
    target.picture_down = Utils.findRequiredViewAsType(source, R.id.picture_down, "field 'picture_down'", Button.class);
    target.picture_share = Utils.findRequiredViewAsType(source, R.id.picture_share, "field 'picture_share'", Button.class);
    target.picbuttom = Utils.findRequiredViewAsType(source, R.id.picture_bottom, "field 'picbuttom'", RelativeLayout.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentr1 = Utils.findRequiredViewAsType(source, R.id.commentr1, "field 'commentr1'", RelativeLayout.class);
  }

  @Override @CallSuper public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, and the fields below are nulled
    // through the local copy.
    this.target = null;

    target.mTopToolBar = null;
    target.viewPager = null;
    target.picture_text = null;
    target.picture_count = null;
    target.picture_title = null;
    target.picture_comment = null;
    target.picture_collect = null;
    target.picture_down = null;
    target.picture_share = null;
    target.picbuttom = null;
    target.commentNumTxt = null;
    target.commentr1 = null;
  }
}
