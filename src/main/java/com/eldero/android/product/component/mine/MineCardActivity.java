/*
 * Shows every card from MineCardEntity.getCardList in one list under a titled top bar, and opens
 * the tapped card's link in AppWebviewActivity with the card name as title.
 */
package com.eldero.android.product.component.mine;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.mine.adapter.MineCardAcAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * 我的卡包页面
 */
public class MineCardActivity extends BaseActivity{

  @BindView(R.id.top_toolbar)
  JmTopBar mTopToolBar;
  @BindView(R.id.infolist)
  SingleLayoutListView mListView;
  private MineCardAcAdapter mAdapter;

  @Override
  protected int getContentViewId() {
    return R.layout.infolist_activity;
  }

  @Override
  protected void initView() {
    mTopToolBar.setTitle("我的卡包");
    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    // Refresh and load-more are both off, since the cards are built locally in one call and there
    // is nothing more to fetch.
    mListView.setCanLoadMore(false);
    mListView.setAutoLoadMore(false);
    mListView.setCanRefresh(false);
    mAdapter=new MineCardAcAdapter(this,MineCardEntity.getCardList());

    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener((view, parent, position, id) -> {
      // Taps that DoubleClickUtils reports as a repeat are dropped, so a quick double tap opens
      // one page.
      if(DoubleClickUtils.isDoubleClick()){
        return;
      }
      // The row position minus one indexes a newly built list, which lines up with the adapter's
      // rows because getCardList returns the same six cards in the same order on every call.
      MineCardEntity cardEntity = MineCardEntity.getCardList().get(position - 1);
      AppWebviewActivity.intentActivity(MineCardActivity.this,cardEntity.getOpenUrl(),cardEntity.getCardName(),"","");
    });

  }

  @Override
  protected void initData() {

  }

  @Override
  public void toastMessage(String message) {

  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void setPresenter() {

  }


}
