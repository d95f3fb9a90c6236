/*
 * Hosts the login screen as two swipeable pages, one for personal users and one for legal-person
 * users, each a fragment in a ViewPager linked to a TabLayout. onCreate calls initView, which
 * builds the title and fragment lists, wires an adapter over them, attaches the tabs, and then
 * restyles the tab views after a post to the UI queue. The screen closes either from the back
 * button or when a login event is posted on RxBus, and in that case it returns RESULT_OK to its
 * caller.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.fragment.FrLoginFragment;
import com.eldero.android.product.appproject.tljzwfw.mine.user.fragment.GrLoginFragment;
import com.eldero.android.product.utils.RxBus;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 登录页面【个人登录和法人登录】
 *
 */

public class TljMineLoginActivity extends BaseActivity {
	/**
	 * Page titles. The adapter reports their count as the page count, so fragmentList must hold at
	 * least as many entries, in the same order.
	 */
	private ArrayList<String> titleList = new ArrayList<>();
	private ArrayList<Fragment> fragmentList = new ArrayList<>();
	private FragmentPagerAdapter mPageAdapter;

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;

	@Override
	protected int getContentViewId() {
		return R.layout.tljmine_login_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initInstance();
		initView();
	}

	public void initInstance() {
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);
	}

	@Override
	public void initView() {
		initRxBus();
		BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.general_top_bg_color), true);
		// Both lists are cleared first, so a repeated initView call does not append duplicate
		// titles and fragments.
		titleList.clear();
		titleList.add("个人用户");
		titleList.add("法人用户");

		fragmentList.clear();
		fragmentList.add(new GrLoginFragment());
		fragmentList.add(new FrLoginFragment());
		mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Nullable
			@Override
			public CharSequence getPageTitle(int position) {
				return titleList.get(position);
			}

			@Override
			public int getCount() {
				return titleList.size();
			}

			// FragmentPagerAdapter tags each fragment with this id. When a fragment with the same
			// tag already exists in the fragment manager, it is reused and getItem is not called.
			@Override
			public long getItemId(int position) {
				return position;
			}
		};
		viewPager.setAdapter(mPageAdapter);
		// Must follow setAdapter: the tabs are created from the adapter's page titles, and
		// setTabLayoutIndicator needs those tab views to exist.
		tabLayout.setupWithViewPager(viewPager);
		setTabLayoutIndicator(tabLayout);
		tv_title.setText("登录");
		tv_title.setFocusable(true);
		// Back closes the screen without setting a result.
		rl_back.setOnClickListener(view -> finish());
	}

	/**
	 * 调整TabLayout的Indicatoe和SelectText相对应
	 * @param tabs
	 */
	public static void setTabLayoutIndicator(final TabLayout tabs) {
		// Posting runs the adjustment after work already queued on the UI thread, such as a
		// pending layout, so real widths are more likely to be available.
		tabs.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Reaches the TabLayout's private tab strip, and each tab view's private text
					// view, by field name. If either field is absent, NoSuchFieldException is
					// caught and any tabs already processed keep their new size and margins.
					Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
					tabStrip.setAccessible(true);
					LinearLayout linearLayout = (LinearLayout) tabStrip.get(tabs);
					int count = linearLayout.getChildCount();

					for (int i = 0; i < count; i++) {
						View tview = linearLayout.getChildAt(i);
						Field textView = tview.getClass().getDeclaredField("mTextView");
						textView.setAccessible(true);
						TextView mTextView = (TextView) textView.get(tview);
						mTextView.setTextSize(18); //设置字体大小
						tview.setPadding(0, 0, 0, 0);
						int width = mTextView.getWidth();

						// measure(0, 0) passes UNSPECIFIED specs, giving the natural width when
						// the view has not been laid out yet.
						if (width == 0) {
							mTextView.measure(0, 0);
							width = mTextView.getMeasuredWidth();
						}
						int tabWidth = tview.getWidth();
						if (tabWidth == 0) {
							tview.measure(0, 0);
							tabWidth = tview.getMeasuredWidth();
						}
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tview.getLayoutParams();
						// Splits the leftover space evenly, so a 200 px tab with 120 px text gets
						// 40 px on each side and the tab view ends up about as wide as its text.
						// If the text is wider than the tab, both margins become negative.
						params.leftMargin = params.rightMargin = (tabWidth - width) / 2;
						tview.setLayoutParams(params);
					}
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@SuppressLint("CheckResult")
	private void initRxBus() {
		// Closes this screen when a "login" event arrives, telling a caller such as the JS-SDK's
		// loginApp that the login succeeded; the subscription is bound to the activity lifecycle.
		RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
			setResult(RESULT_OK);
			finish();
		});
	}

	/**
	 * Left empty: this activity creates no presenter, loads no data and has no empty state.
	 */
	@Override
	public void setPresenter() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void toastMessage(String message) {
		ToastUtils.showShort(message);
	}
}
