/*
 * Wires the four views of one evaluation row into an EvaluateHolder: the constructor looks up each
 * id in the row view and stores it in the holder's field, and unbind sets those fields back to
 * null. unbind works once, because the first call clears target and a second call throws.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineEvaluateItemAdapter$EvaluateHolder_ViewBinding implements Unbinder {
  private MineEvaluateItemAdapter.EvaluateHolder target;

  public MineEvaluateItemAdapter$EvaluateHolder_ViewBinding(MineEvaluateItemAdapter.EvaluateHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is not of the given class, and
    // the quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'title'", TextView.class);
    target.stutas = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_stutas, "field 'stutas'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'time'", TextView.class);
    target.rl_evaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rl_evaluate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineEvaluateItemAdapter.EvaluateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.stutas = null;
    target.time = null;
    target.rl_evaluate = null;
  }
}
