/*
 * Runs a search screen. Before a search it shows hot and history keyword panels. After a search it
 * shows up to three result sections (service apps, matter guides and policy items) in one
 * RecyclerView built from nine vlayout sub-adapters. A search starts from the keyboard action, a
 * keyword tap or pull-to-refresh: search_txtClick saves the keyword through the presenter and asks
 * it for matters and policy items. The presenter answers through the View callbacks. Each callback
 * stores its list in a field, fills its section with at most four rows and toggles that section's
 * title and "more" rows. showEmptyView reads all three stored lists to decide whether the no-data
 * text shows, and the callbacks rely on the adapters created in initView.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.example.library.AutoFlowLayout;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.BanshiInfoAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.ItemTitleAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.LightAppInfoAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.LoadMoreAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.OnlyTitleInfolistAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.SearchFlowAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.activity.MoreBanshiSearchActivity;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.activity.MoreInfoSearchActivity;
import com.eldero.android.product.appproject.tljzwfw.home.search.mvp.BanShiLightAppSearchConstract;
import com.eldero.android.product.appproject.tljzwfw.home.search.mvp.BanshiLightAppSearchPresenter;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.zhh.MyView;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 顶部搜索框
 */
public class BanshiLightAppSearchActivity extends BaseActivity<BanshiLightAppSearchPresenter> implements BanShiLightAppSearchConstract.View
{
  /**
   * These messages are compared by value in toastMessage. The hot-word and history-word texts hide
   * their panel instead of raising a toast.
   */
  public static final String NO_HOTWORDS = "暂无热门搜索词";
  public static final String NO_HISTORYWORDS = "暂无搜索历史词";
  public static final String NO_LIGHTAPPS = "未搜索到服务项";
  public static final String NO_BANSHIS = "未搜索到办事项";
  @BindView(R.id.info_refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.info_rv)
  RecyclerView infoRv;
  @BindView(R.id.search_et)
  EditTextWithDelete keywordEdit;
  @BindView(R.id.proRelLayout)
  LinearLayout proRelLayout;
  @BindView(R.id.home_nodata_tv)
  TextView tv_nodata;
  @BindView(R.id.ll_flow_parent)
  LinearLayout ll_flow_parent;
  @BindView(R.id.please_message)
  TextView please_message;
  @BindView(R.id.autoflow_hotsearch)
  AutoFlowLayout autoflow_hotsearch;
  @BindView(R.id.autoflow_historysearch)
  AutoFlowLayout autoflow_historysearch;
  @BindView(R.id.ll_hot_search)
  LinearLayout hotWordsParent;//热门搜索父布局
  @BindView(R.id.ll_hot_history)
  LinearLayout historyWordsParent;//历史记录搜索词父布局
  @BindView(R.id.tv_hot_history)
  TextView tv_hot_history;//历史搜索
  @BindView(R.id.iv_delete)
  ImageView iv_delete;//清空历史记录按钮
  @BindView(R.id.tv_cancle)
  TextView tv_cancle;//返回
  @BindView(R.id.tv_hot_search)
  TextView tv_hot_search;//热门搜索

  //============================adapter操作============================================
  private ItemTitleAdapter fuwuTitleAdapter;//服务项标题
  private ItemTitleAdapter banshiTitleAdapter;//办事事项指南标题
  private ItemTitleAdapter infolistTitleAdapter;//标题（相关政策法规）
  private LightAppInfoAdapter lightAppInfoAdapter;//服务项信息展示
  private BanshiInfoAdapter banshiInfoAdapter;//办事指南信息展示
  private OnlyTitleInfolistAdapter titleInfolistAdapter;//相关政策法规
  private LoadMoreAdapter lightLoadMoreAdapter;//更多 应用服务
  private LoadMoreAdapter banshiLoadMoreAdapter;//更多 办事指南
  private LoadMoreAdapter infoLoadMoreAdapter;//更多 信息列表

  private SearchFlowAdapter hotWordsAdapter;//热门搜索词adapter
  private SearchFlowAdapter historyWordsAdapter;//历史搜索词adapter


  //============================adapter操作end=========================================
  private DelegateAdapter delegateAdapter;

  /**
   * The last list delivered for each section is kept here. Each stays null until its first
   * callback, and showEmptyView treats null the same as empty.
   */
  private List<LightAppBean> lightAppBeans;
  private List<TljBusinessBean> matterDetailEntities;//办事项列表
  private List<InfoBean> infoBeans;
  /**
   * These start empty and are replaced by whatever list the presenter delivers, which may be null.
   */
  private List<KeyWordsBean> keyWordsBeans = new ArrayList<>();
  private List<KeyWordsBean> historyWords = new ArrayList<>();
  /**
   * A fresh bean is built on every search with the keyword, the current time and the type mark,
   * then handed to the presenter to be stored.
   */
  private KeyWordsBean keyWordsBean;//当前输入的关键词

  /**
   * Serves both as the mark on saved history words and as the key used to query and delete them,
   * so these three calls stay consistent.
   */
  private String type = "TLJ_SEARCH_TYPE";//搜索类型，用于区分热门搜索词和历史记录
  private String keyword = "";
  /**
   * Read once from shared preferences in initView, with an empty default, and passed with every
   * policy-list request.
   */
  private String resourceid = "";

  /**
   * The order of this list is the on-screen order of the sections: title, rows and "more" for
   * apps, then matters, then policy items.
   */
  private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

  /**
   * Starts the screen with a plain intent that carries no extras.
   */
  public static void intent(Activity activity)
  {
    Intent intent = new Intent(activity, BanshiLightAppSearchActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void initView()
  {
    // Load-more is turned off because every section shows at most four rows. Pull-to-refresh
    // stays, and it reruns the current search.
    BarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
    refreshLayout.setEnableLoadMore(false);//不允许上拉加载
    refreshLayout.setEnableAutoLoadMore(false);
    resourceid = SPUtils.init().getString("SEARCH_RESOURCE_ID", "");
    // This must come before addAdapters below, which reads mAdapters; called any later, the
    // RecyclerView would get an empty adapter list.
    initAdapters();
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    infoRv.setLayoutManager(layoutManager);
    //设置ViewHolder缓存
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    // The pool is attached before the adapter so every sub-adapter's holders go through it. The
    // caps that follow limit how many holders are kept per view type id.
    infoRv.setRecycledViewPool(recycledViewPool);
    recycledViewPool.setMaxRecycledViews(98, 1);
    recycledViewPool.setMaxRecycledViews(99, 1);
    recycledViewPool.setMaxRecycledViews(0, 10);
    recycledViewPool.setMaxRecycledViews(1, 10);
    recycledViewPool.setMaxRecycledViews(2, 10);
    // Passing true lets sub-adapters that report the same item view type share holders, which is
    // why the pool above is capped by type rather than by sub-adapter.
    delegateAdapter = new DelegateAdapter(layoutManager, true);
    infoRv.setAdapter(delegateAdapter);
    delegateAdapter.addAdapters(mAdapters);
    setOnClick();
  }

  /**
   * Each section gets its own LinearLayoutHelper and starts with an empty list. The sections stay
   * in the layout even while hidden and are only shown or hidden later.
   */
  private void initAdapters()
  {
    //应用服务
    fuwuTitleAdapter = new ItemTitleAdapter(new LinearLayoutHelper(), "应用服务");
    lightAppInfoAdapter = new LightAppInfoAdapter(new LinearLayoutHelper(), new ArrayList<>());
    lightLoadMoreAdapter = new LoadMoreAdapter(new LinearLayoutHelper(), "查看更多");
    //办事指南
    banshiTitleAdapter = new ItemTitleAdapter(new LinearLayoutHelper(), "办事指南");
    banshiInfoAdapter = new BanshiInfoAdapter(new LinearLayoutHelper(), new ArrayList<>());
    banshiLoadMoreAdapter = new LoadMoreAdapter(new LinearLayoutHelper(), "查看更多");
    //信息列表
    infolistTitleAdapter = new ItemTitleAdapter(new LinearLayoutHelper(), "政策法规");
    titleInfolistAdapter = new OnlyTitleInfolistAdapter(new LinearLayoutHelper(), new ArrayList<>());
    infoLoadMoreAdapter = new LoadMoreAdapter(new LinearLayoutHelper(), "查看更多");
    mAdapters.add(fuwuTitleAdapter);
    mAdapters.add(lightAppInfoAdapter);
    mAdapters.add(lightLoadMoreAdapter);
    mAdapters.add(banshiTitleAdapter);
    mAdapters.add(banshiInfoAdapter);
    mAdapters.add(banshiLoadMoreAdapter);
    mAdapters.add(infolistTitleAdapter);
    mAdapters.add(titleInfolistAdapter);
    mAdapters.add(infoLoadMoreAdapter);
  }

  private void setOnClick()
  {
    //点击取消按钮
    tv_cancle.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });
    //点击软键盘的搜索按钮
    keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        // Either the IME search action or an action id equal to the Enter key code triggers a
        // search. Returning true consumes the event so the editor does nothing further with it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.KEYCODE_ENTER)
        {
          search_txtClick();
          return true;
        }
        return false;
      }
    });

    keywordEdit.setOnDeleteListener(new EditTextWithDelete.OnDeleteListener()
    {
      @Override
      public void onDelete()
      {
        // Clearing the box returns to the hot and history word panels. Pull-to-refresh is turned
        // off while results are hidden, and on again by the next search.
        tv_nodata.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        ll_flow_parent.setVisibility(View.VISIBLE);
        proRelLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(false);
        // This repeats the two requests made in initData so the panels reflect any history saved
        // by the searches since then.
        presenter.requestHotWords("21");
        presenter.queryHistoryWords(type);
      }
    });

    iv_delete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Every click handler here begins with this guard, so a second tap in quick succession is
        // dropped.
        if (DoubleClickUtils.isDoubleClick())
        {
          return;
        }
        //删除历史记录
        if (presenter != null)
        {
          // The presenter null check keeps a tap that arrives before setPresenter has run from
          // throwing.
          presenter.deleteHistoryWordsByType(type);
        }
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener()
    {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout)
      {
        // Refresh reads the box again. Refresh is disabled whenever the box is cleared, so in
        // normal use it reruns the last typed keyword.
        search_txtClick();
      }
    });

    titleInfolistAdapter.setOnClickListener(new MyView.OnItemClickListener()
    {
      @Override
      public void onItemClick(Object obj, int pos)
      {
        if (DoubleClickUtils.isDoubleClick())
        {
          return;
        }
        if (obj instanceof InfoBean)
        {
          // Only InfoBean rows are routed. The empty third argument is passed unchanged to the
          // shared list-navigation helper.
          ListIntentMethod.intentActivity(BanshiLightAppSearchActivity.this, (InfoBean) obj, "");
        }
      }
    });
    banshiLoadMoreAdapter.setOnClickListener(new MyView.OnClickListener()
    {
      @Override
      public void onClick()
      {
        if (DoubleClickUtils.isDoubleClick())
        {
          return;
        }
        // The "more" row is only shown when there are more than four matters, and this check also
        // skips navigation when the list is null or empty.
        if (matterDetailEntities != null && matterDetailEntities.size() > 0)
        {
          // A new bean carries the keyword to the "more" screen; the shown results stay as they are.
          TljBusinessBean bean = new TljBusinessBean();
          bean.setTaskname(keyword);
          MoreBanshiSearchActivity.intentActivity(BanshiLightAppSearchActivity.this, bean);
        }
      }
    });
    lightLoadMoreAdapter.setOnClickListener(new MyView.OnClickListener()
    {
      @Override
      public void onClick()
      {
        if (DoubleClickUtils.isDoubleClick())
        {
          return;
        }
        if (lightAppBeans != null)
        {
          lightAppBeans.size();
        }
      }
    });
    infoLoadMoreAdapter.setOnClickListener(new MyView.OnClickListener()
    {
      @Override
      public void onClick()
      {
        if (DoubleClickUtils.isDoubleClick())
        {
          return;
        }
        // The keyword goes out in the resName field, so the next screen searches by title text.
        if (infoBeans != null && infoBeans.size() > 0)
        {
          // Like the "more" click for matters, a new bean carries the keyword, with an empty
          // resource id.
          InfoBean bean = new InfoBean();
          bean.setResName(keyword);
          bean.setResourceId("");
          MoreInfoSearchActivity.newInstance(BanshiLightAppSearchActivity.this, bean);
        }
      }
    });
  }

  @Override
  protected void initData()
  {
    // The progress view stays visible until a word callback or toastMessage hides it.
    proRelLayout.setVisibility(View.VISIBLE);
    refreshLayout.setEnableRefresh(true);
    presenter.requestHotWords("21");//获取热门搜索词
    presenter.queryHistoryWords(type);//获取历史搜索词
  }

  //点击键盘上的搜索键
  private void search_txtClick()
  {
    // The keyboard is hidden first, so it closes even when the keyword turns out to be invalid.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
    keyword = keywordEdit.getText().toString().trim();//输入的关键词
    // The text is trimmed first, so input made only of spaces counts as empty and only raises the
    // toast below.
    if (keyword != null && !TextUtils.isEmpty(keyword))
    {
      // The keyword panels are hidden and the progress view shown. Each result callback later
      // hides the progress view again through finishLoad.
      ll_flow_parent.setVisibility(View.GONE);
      proRelLayout.setVisibility(View.VISIBLE);
      refreshLayout.setEnableRefresh(true);
      keyWordsBean = new KeyWordsBean();
      keyWordsBean.setTime(System.currentTimeMillis());
      keyWordsBean.setKeyword(keyword);
      keyWordsBean.setMark(type);
      //插入历史搜索词
      presenter.insertHistoryWord(keyWordsBean);
      //请求办事项数据
      presenter.requestMatterInfos(keyword);
      //请求政策法规列表信息
      presenter.requestRefresh(keyword, resourceid);
    }
    else
    {
      ToastUtils.showShort("请输入有效关键词");
    }
  }

  @Override
  protected int getContentViewId()
  {
    return R.layout.tlj_banshi_fuwu_activity;
  }

  @Override
  public void setPresenter()
  {
    presenter = new BanshiLightAppSearchPresenter();
  }

  /**
   * 搜索无结果后 控制界面展示
   */
  @Override
  public void showEmptyView()
  {
    refreshLayout.finishRefresh(true);
    proRelLayout.setVisibility(View.GONE);
    //判断是否有收索内容
    if ((matterDetailEntities == null || matterDetailEntities.size() <= 0)
      && (lightAppBeans == null || lightAppBeans.size() <= 0)
      && (infoBeans == null || infoBeans.size() == 0))
    {
      tv_nodata.setVisibility(View.VISIBLE);
    }
    else
    {
      tv_nodata.setVisibility(View.GONE);
    }
  }

  @Override
  public void toastMessage(String msg)
  {
    // The progress view is hidden for every message, including the two that only hide a panel.
    proRelLayout.setVisibility(View.GONE);
    if (msg != null && msg.equals(NO_HOTWORDS))
    {
      hotWordsParent.setVisibility(View.GONE);
    }
    else if (NO_HISTORYWORDS.equals(msg))
    {
      historyWordsParent.setVisibility(View.GONE);
    }
    else
    {
      // A null or empty message that matches neither constant raises no toast.
      if (!TextUtils.isEmpty(msg))
      {
        ToastUtils.showShort(msg);
      }
    }
  }

  @Override
  public void showMatterList(List<TljBusinessBean> matterDetailEntities)
  {
    // Every result callback starts here, so the list becomes visible and the no-data text is
    // cleared. The text comes back only if showEmptyView decides so afterwards.
    finishLoad();
    this.matterDetailEntities = matterDetailEntities;
    //无论是否有数据先展示标题(应用服务 这样的标题)
    banshiTitleAdapter.show();
    //查看更多始终隐藏，等到有数据再展示出来
    banshiLoadMoreAdapter.hide();
    if (banshiInfoAdapter == null)
    {
      return;
    }
    if (matterDetailEntities != null && matterDetailEntities.size() > 0)
    {
      //数据数量大于4时展示更多
      if (matterDetailEntities.size() > 4)
      {
        banshiInfoAdapter.notifyChange(this.matterDetailEntities.subList(0, 4));
        banshiLoadMoreAdapter.show();
      }
      else
      {
        banshiInfoAdapter.notifyChange(this.matterDetailEntities);
      }
      // A new listener replaces the previous one on each delivery. Tapping a row opens the detail
      // web page, whose address ends with the row's task code as a query value.
      banshiInfoAdapter.setOnClickListener(new MyView.OnItemClickListener()
      {
        @Override
        public void onItemClick(Object obj, int pos)
        {
          if (obj instanceof TljBusinessBean)
          {
            TljBusinessBean businessBean = ((TljBusinessBean) obj);
            AppWebviewActivity.intentActivity(BanshiLightAppSearchActivity.this,
                "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/bsDetail/index.html?taskcode=" + businessBean.getTaskcode(),
                businessBean != null ? businessBean.getTaskname() : "", "", "", businessBean.getTaskcode(), businessBean.getTaskname(), "", false);
          }
        }
      });
    }
    else
    {
      // The empty or null list is still passed on so old rows from an earlier search disappear
      // before the title is hidden.
      banshiInfoAdapter.notifyChange(this.matterDetailEntities);
      //无数据时隐藏标题
      banshiTitleAdapter.hide();
      showEmptyView();
    }
  }

  /**
   * 控制页面刷新
   */
  private void finishLoad()
  {
    // This runs at the start of each result callback, so whichever section arrives first ends the
    // refresh animation and reveals the results list.
    refreshLayout.finishRefresh(true);
    refreshLayout.setVisibility(View.VISIBLE);
    proRelLayout.setVisibility(View.GONE);
    tv_nodata.setVisibility(View.GONE);
  }

  @Override
  public void showLightAppInfos(List<LightAppBean> beans)
  {
    finishLoad();
    this.lightAppBeans = beans;
    //查看更多始终隐藏，等到有数据再展示出来
    lightLoadMoreAdapter.hide();
    if (lightAppInfoAdapter == null)
    {
      return;
    }
    // The app title is shown only when data exists, unlike the matter section, which shows its
    // title first and hides it afterwards.
    if (lightAppBeans != null && lightAppBeans.size() > 0)
    {
      fuwuTitleAdapter.show();
      //数据数量大于4时展示更多
      if (lightAppBeans.size() > 4)
      {
        // With more than four apps, only the first four rows show and the "more" row appears. With
        // four or fewer, the whole list is shown.
        lightAppInfoAdapter.notifyChange(lightAppBeans.subList(0, 4));
        lightLoadMoreAdapter.show();
      }
      else
      {
        lightAppInfoAdapter.notifyChange(this.lightAppBeans);
      }
      lightAppInfoAdapter.setOnClickListener(new MyView.OnItemClickListener()
      {
        @Override
        public void onItemClick(Object obj, int pos)
        {
          if (obj instanceof LightAppBean)
          {
            LightAppBean lightAppBean = (LightAppBean) obj;
            // The web screen gets the app's url, its name as title and its id. Unlike the matter
            // row, this call passes no trailing boolean.
            AppWebviewActivity.intentActivity(BanshiLightAppSearchActivity.this, lightAppBean.getUrl(), lightAppBean.getAppname(), "",
                "", lightAppBean.getAppid(), lightAppBean.getAppname(), "");
          }
        }
      });
    }
    else
    {
      lightAppInfoAdapter.notifyChange(lightAppBeans);
      //无数据时隐藏标题
      fuwuTitleAdapter.hide();
      showEmptyView();
    }
  }

  @Override
  public void showKeyWords(List<KeyWordsBean> keyWordsList)
  {
    tv_nodata.setVisibility(View.GONE);
    proRelLayout.setVisibility(View.GONE);
    // A null list leaves the hot-word panel exactly as it was. Otherwise the old tag views are
    // removed and a new adapter is built on every call.
    this.keyWordsBeans = keyWordsList;
    if (keyWordsBeans != null)
    {
      autoflow_hotsearch.removeAllViews();
      hotWordsParent.setVisibility(View.VISIBLE);
      hotWordsAdapter = new SearchFlowAdapter(this, keyWordsBeans);
      autoflow_hotsearch.setAdapter(hotWordsAdapter);
      hotWordsAdapter.setOnItemClickListener(new MyView.OnItemClickListener()
      {
        @Override
        public void onItemClick(Object obj, int pos)
        {
          if (obj instanceof KeyWordsBean)
          {
            String keyword = ((KeyWordsBean) obj).getKeyword();
            if (keyword != null && !TextUtils.isEmpty(keyword))
            {
              // Tapping a hot word fills the box, puts the cursor at its end and runs a normal
              // search, so the word is also saved as history.
              keywordEdit.setText(keyword);
              keywordEdit.setSelection(keyword.length());    //光标位于文字末尾
              search_txtClick();
            }
          }
        }
      });
    }

  }

  @Override
  public void showHistoryWords(List<KeyWordsBean> keyWordsList)
  {
    tv_nodata.setVisibility(View.GONE);
    // The history panel is rebuilt from scratch on each call and always made visible. Only
    // toastMessage hides it, when it receives the no-history text.
    autoflow_historysearch.removeAllViews();
    this.historyWords = keyWordsList;
    historyWordsAdapter = new SearchFlowAdapter(this, historyWords);
    autoflow_historysearch.setAdapter(historyWordsAdapter);
    historyWordsParent.setVisibility(View.VISIBLE);
    if (historyWordsAdapter != null)
    {
      historyWordsAdapter.setOnItemClickListener(new MyView.OnItemClickListener()
      {
        @Override
        public void onItemClick(Object obj, int pos)
        {
          if (obj instanceof KeyWordsBean)
          {
            String keyword = ((KeyWordsBean) obj).getKeyword();
            if (keyword != null && !TextUtils.isEmpty(keyword))
            {
              // Tapping a history word searches it again, which stores a new history entry with
              // the current time.
              keywordEdit.setText(keyword);
              keywordEdit.setSelection(keyword.length());    //光标位于文字末尾
              search_txtClick();
            }
          }
        }
      });
    }
  }

  @Override
  public void showRefreshList(List<InfoBean> infoBeans)
  {
    finishLoad();
    this.infoBeans = infoBeans;
    //加载更多始终隐藏，等到有数据再展示出来
    infoLoadMoreAdapter.hide();
    if (titleInfolistAdapter == null)
    {
      return;
    }
    // The policy rule differs slightly from the others: four or more items show the "more" row.
    // Exactly four items therefore show all four rows plus "more", and nine items show the first
    // four plus "more".
    if (this.infoBeans != null && this.infoBeans.size() > 0)
    {
      infolistTitleAdapter.show();
      //数据数量大于3时展示更多
      if (this.infoBeans.size() >= 4)
      {
        infoLoadMoreAdapter.show();
        titleInfolistAdapter.notifyChange(this.infoBeans.subList(0, 4));
      }
      else
      {
        titleInfolistAdapter.notifyChange(this.infoBeans);
      }
    }
    else
    {
      // On an empty result the stale rows are cleared first, then the title is hidden and the
      // no-data check runs.
      titleInfolistAdapter.notifyChange(this.infoBeans);
      infolistTitleAdapter.hide();
      showEmptyView();
    }
  }

  @Override
  public void showRefreshError()
  {
    // A failed policy request is treated as an empty result. Resetting infoBeans to an empty list
    // lets showEmptyView count this section as having nothing, and the title and "more" rows are
    // hidden.
    finishLoad();
    infoBeans = new ArrayList<>();
    titleInfolistAdapter.notifyChange(new ArrayList<>());
    showEmptyView();
    infolistTitleAdapter.hide();
    infoLoadMoreAdapter.hide();
  }

}
