/*
 * Shows the home screen as a bottom tab bar of channels, with each channel's page placed in the
 * product_home_fl container. The presenter may hand over a channel list twice: first from the
 * cache with the flag false, then from the server with the flag true, which also discards the
 * pages built so far. Up to five channels get tabs. With more than five, the first four get tabs
 * and the rest go behind a "more" tab tagged 4 that opens HomeMoreDialog. Pages are built on a
 * tab's first selection and afterwards only hidden or shown. A "shouye_more" bus event selects a
 * tab by position, and the progress bar and reload text show the loading state.
 */
package com.eldero.android.product.component.channel;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.HomeMoreDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：栏目内容页面
 */
public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {

    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    /**
     * Holds the tab bar; it is hidden when there are fewer than two channels, and its height is
     * passed to HomeMoreDialog.
     */
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;

    /**
     * Channels that own a tab, at most five; showChannelsList may replace it with the list the
     * presenter passed in rather than a copy.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Channels past the fourth when more than five exist; non-empty means tag 4 is the "more" tab.
     */
    private List<ChannelBean> moreChannelsList = new ArrayList<>();
    //缓存的fragment
    private Fragment f1, f2, f3, f4, f5;

    @Override
    public int getContentViewId() {
        return R.layout.frament_home_center;
    }

    @Override
    public void initView() {
        initRxBus();

        // Each selection hides every built page, then adds or shows the one for the tab's tag, all
        // in a single transaction.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                BarUtils.setStatusBarColor(getActivity(), Color.parseColor("#F8F8F8"), true);
                //隐藏所有fragment
                if (f1 != null) {
                    transaction.hide(f1);
                }
                if (f2 != null) {
                    transaction.hide(f2);
                }
                if (f3 != null) {
                    transaction.hide(f3);
                }
                if (f4 != null) {
                    transaction.hide(f4);
                }
                if (f5 != null) {
                    transaction.hide(f5);
                }
                // The tag is the index set in initTabLayout. With 7 channels, tags 0 to 3 are
                // channels and tag 4 is "more". With exactly 5, tag 4 is the fifth channel.
                switch ((int) tab.getTag()) {
                    case 0:
                        if (f1 == null) {
                            // A page is built lazily on first selection and tagged "1" to "5" in
                            // the fragment manager; later selections only show it.
                            f1 = FragmentFactory.getFromIndexFrame(channelsList.get(0));
                            transaction.add(R.id.product_home_fl, f1, "1");
                        } else {
                            transaction.show(f1);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        if (f2 == null) {
                            f2 = FragmentFactory.getFromIndexFrame(channelsList.get(1));
                            transaction.add(R.id.product_home_fl, f2, "2");
                        } else {
                            transaction.show(f2);
                        }
                        transaction.commit();
                        break;
                    case 2:
                        if (f3 == null) {
                            f3 = FragmentFactory.getFromIndexFrame(channelsList.get(2));
                            transaction.add(R.id.product_home_fl, f3, "3");
                        } else {
                            transaction.show(f3);
                        }
                        transaction.commit();
                        break;
                    case 3:
                        if (f4 == null) {
                            f4 = FragmentFactory.getFromIndexFrame(channelsList.get(3));
                            transaction.add(R.id.product_home_fl, f4, "4");
                        } else {
                            transaction.show(f4);
                        }
                        transaction.commit();
                        break;
                    case 4:
                        // Here the transaction is never committed, so the hides above are dropped
                        // and the previous page stays visible under the dialog.
                        if (moreChannelsList != null && moreChannelsList.size() > 0) {
                            new HomeMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight()).show();
                        } else {
                            if (f5 == null) {
                                f5 = FragmentFactory.getFromIndexFrame(channelsList.get(4));
                                transaction.add(R.id.product_home_fl, f5, "5");
                            } else {
                                transaction.show(f5);
                            }
                            transaction.commit();
                        }
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping "more" again while it is selected fires only reselection, so the dialog
                // is reopened here.
                if (((int) tab.getTag()) == 4) {
                    if (moreChannelsList != null && moreChannelsList.size() > 0) {
                        new HomeMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight()).show();
                    }
                }

            }
        });

        /**网络重试的监听*/
        reloadTv.setOnClickListener((v) -> {
            // Retries only the network load, showing the progress bar meanwhile.
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            presenter.requestChannelsList();
        });
    }

    /**
     * 配置栏目切换栏
     */
    private void initTabLayout() {
        bottomLl.setVisibility(View.VISIBLE);
        // Old tabs are cleared first because each delivered list rebuilds the bar from scratch.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean bean = channelsList.get(i);
            //引入自定义布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView img = (ImageView) view.findViewById(R.id.tab_iv);
            TextView text = (TextView) view.findViewById(R.id.tab_tv);
            loadTabImg(img, bean.getFirstpic());
            text.setText(bean.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(i);
            // Only the first tab is added as selected, which fires onTabSelected with tag 0 and
            // builds or shows the first page.
            mTabLayout.addTab(tab, i == 0);
        }
        // The "more" tab is appended last with tag 4, matching the case in onTabSelected, and is
        // not selected.
        if (moreChannelsList != null && moreChannelsList.size() > 0) {
            //引入自定义布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView img = (ImageView) view.findViewById(R.id.tab_iv);
            TextView text = (TextView) view.findViewById(R.id.tab_tv);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more);
            // The local icon gets the same selected and pressed tint as the loaded channel icons.
            tintTabImg(drawable, img);
            text.setText("更多");
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
    }

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // The subscription is tied to the fragment's lifecycle, so events stop after it ends.
        RxBus.getInstace().toObservable("shouye_more")
                .compose(bindToLifecycle())
                .subscribe((msg) -> {
                    // The event content is a tab position. Selecting it runs onTabSelected, or
                    // onTabReselected if that tab is already selected.
                    int index = (int) msg.getContent();
                    mTabLayout.getTabAt(index).select();
                });
    }

    @Override
    public void initData() {
        // The cached list is requested before the network one, so saved channels can appear while
        // the server responds.
        presenter.getChannelsList();
        presenter.requestChannelsList();

    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void showEmptyView() {
        // If tabs are already shown, a failed or empty network result only hides the indicators
        // and keeps the current content.
        if (channelsList != null && channelsList.size() > 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
        } else {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void showChannelsList(List<ChannelBean> list, boolean flag) {
        // Both lists are cleared before being refilled, so the previous split never mixes with the
        // new one.
        moreChannelsList.clear();
        channelsList.clear();
        if (flag) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Every tab's page is dropped so that selecting a tab builds it from the new channel
            // list (initTabLayout selects tab 0 at once).
            for (Fragment f : new Fragment[]{f1, f2, f3, f4, f5}) {
                if (f != null) {
                    transaction.remove(f);
                }
            }
            transaction.commit();
            // Nulling the references makes the next selection build fresh pages from the new
            // channels.
            f1 = f2 = f3 = f4 = f5 = null;
            // An empty server list shows the reload prompt.
            if (list != null && list.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                // An empty cache keeps the progress bar, since the network result is still
                // pending.
                homePb.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
            }
        }
        if (list != null && list.size() > 1) {
            /**tab大于等于2*/
            if (list.size() > 5) {
                for (int i = 0; i < list.size(); i++) {
                    if (i >= 4) {
                        moreChannelsList.add(list.get(i));
                    } else {
                        channelsList.add(list.get(i));
                    }
                }

            } else {
                // The passed list itself becomes channelsList, so clearing channelsList on a later
                // call also empties that list.
                channelsList = list;
            }
            // The bar is rebuilt for both the cached and the network delivery.
            initTabLayout();
        } else {
            /**只显示一个栏目或者没有的情况*/
            bottomLl.setVisibility(View.GONE);
            if (list != null && list.size() == 1) {
                channelsList = list;
                // A single channel gets no tab bar; its page is shown directly in the container.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (f1 != null) {
                    transaction.hide(f1);
                }
                // After a network delivery f1 was just nulled, so a new page is built. After a
                // cached one, the existing page is hidden and then shown, so it stays visible.
                if (f1 == null) {
                    f1 = FragmentFactory.getFromIndexFrame(channelsList.get(0));
                    transaction.add(R.id.product_home_fl, f1, "1");
                } else {
                    transaction.show(f1);
                }
                transaction.commit();
            }
        }

    }


    /**
     * onResourceReady returns true, so Glide does not set the image itself; tintTabImg sets a
     * tinted copy instead. onLoadFailed returns false, so Glide's default failure handling still
     * runs.
     */
    private void loadTabImg(ImageView img, String url) {
        new LoaderUtils.Builder()
                .into(img)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        tintTabImg(resource, img);
                        return true;
                    }
                })
                .show();
    }


    private void tintTabImg(Drawable drawable, ImageView img) {
        // Selected and pressed tabs use the theme color, and every other state uses the grey.
        int[] colors = new int[]{
                ContextCompat.getColor(getActivity(), R.color.app_theme_color2),
                ContextCompat.getColor(getActivity(), R.color.app_theme_color2),
                Color.parseColor("#A0998E")
        };
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        // The empty state set matches any state, so it must stay last; the first matching entry
        // wins.
        states[2] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], drawable);
        stateListDrawable.addState(states[1], drawable);
        stateListDrawable.addState(states[2], drawable);
        // A drawable built from the constant state and then mutated gets its own tint state, so
        // tinting it does not alter other users of the same image.
        Drawable.ConstantState state = stateListDrawable.getConstantState();
        Drawable tintDrawable = DrawableCompat.wrap(state == null ? stateListDrawable :
                state.newDrawable()).mutate();
        // The tint follows the tab view's selected and pressed states through the color list
        // rather than a fixed color.
        DrawableCompat.setTintList(tintDrawable, colorList);
        img.setImageDrawable(tintDrawable);
    }


}
