/*
 * Shows photos in a full-screen pager, in one of two modes chosen by which bundle the starting
 * intent carries. With a PIC bundle it shows a given list of image URLs from a chosen start index
 * and hides collecting, sharing and the comment row. With a PIC_INFO bundle it asks the presenter
 * for the collection state, comment count and article, and results return through the View
 * callbacks below. initData relies on the fields that prapareParms fills at the end of initView,
 * so initView must run first. Tapping a photo toggles the top and bottom bars, and the buttons
 * collect, comment on, download or share the current page.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.TopToolBar;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements PhotoConstract.View, View.OnClickListener {
    /**
     * Intent keys: PIC_INFO and PIC each hold a nested bundle, one per mode. FROM is a plain
     * string extra, and the remaining keys live inside the PIC bundle.
     */
    public static final String PIC_INFO = "PIC_INFO";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String FROM = "FROM";
    public static final String PIC = "PIC";
    public static final String PIC_IMGS = "PIC_IMGS";
    public static final String PIC_TITLE = "PIC_TITLE";
    public static final String PIC_TTEXT = "PIC_TTEXT";
    public static final String CUR_POSITION = "CUR_POSITION";
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(R.id.picture_text) TextView picture_text;
    @BindView(R.id.picture_count) TextView picture_count;
    @BindView(R.id.picture_title) TextView picture_title;
    @BindView(R.id.picture_comment) Button picture_comment;
    @BindView(R.id.picture_collect) Button picture_collect;
    @BindView(R.id.picture_down) Button picture_down;
    @BindView(R.id.picture_share) Button picture_share;
    @BindView(R.id.picture_bottom) RelativeLayout picbuttom;
    @BindView(R.id.comment_num_txt) TextView commentNumTxt;
    @BindView(R.id.commentr1) RelativeLayout commentr1;

    //当前位置
    private int position = 0;
    //图片数据
    private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();
    /**
     * Replaced on every showPhoto call, which sets it to null in URL mode. The share branch reads
     * its title and download URL.
     */
    private PhotoEntity mPhotoEntity = new PhotoEntity();
    /**
     * Image URLs read from the PIC bundle in URL mode. initData hands them to the adapter.
     */
    private ArrayList<String> picsUrl;
    private PhotoPagerAdapter mAdapter;

    /**
     * Mirrors the collect button. The presenter sets it through showCollectBtn, and each tap on
     * the button flips it locally.
     */
    private boolean isCollection;
    /**
     * If both are present, picBundle takes precedence, because prapareParms and initData both test
     * it first.
     */
    private Bundle picInfoBundle,picBundle;
    private InfoBean mInfoEntity;
    /**
     * Starts article mode. When from is "push", the activity is started with the new-task and
     * clear-top flags, and onBackPressed later opens the home screen as well.
     */
    public static void intent(Context context, InfoBean infoEntity, String from){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY,infoEntity);
        intent.putExtra(PIC_INFO, bundle);
        intent.putExtra(FROM, from);
        intent.setClass(context, PhotoBrowseActivity.class);
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Starts URL mode, showing listimgs from index selpos. selpos should be a valid index into
     * listimgs, because the counter text is built from it directly.
     */
    public static void intent(Activity context, ArrayList<String> listimgs, String title,
                              String text, int selpos){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PIC_IMGS,listimgs);
        bundle.putString(PIC_TITLE, title);
        bundle.putString(PIC_TTEXT,"");
        bundle.putInt(CUR_POSITION,selpos);
        intent.putExtra(PIC, bundle);
        intent.setClass(context, PhotoBrowseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.photo_browser_activity;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK, false);
        // Created here, before any click can happen, because the download branch requests
        // permission through it.
        rxPermissions = new RxPermissions(this);

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // Comment and share visibility follows the build config here. In URL mode, prapareParms
        // runs afterwards and hides share again whatever the config says.
        if(BaseConfig.OPEN_COMMENT){
            picture_comment.setVisibility(View.VISIBLE);
        }else {
            picture_comment.setVisibility(View.GONE);
        }
        if(BaseConfig.OPEN_SHARE){
            picture_share.setVisibility(View.VISIBLE);
        }else {
            picture_share.setVisibility(View.GONE);
        }

        // Lets a long caption scroll inside its own text view.
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(mAdapter);
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The bottom bar's visibility is the only state for this toggle. Both bars are
                // switched together, and the matching enter or exit animation plays on each.
                if (picbuttom.getVisibility() == View.GONE) {
                    picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_enter));
                }else {
                    picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_exit));
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });

        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);

        // Must run last in initView. The bundles and fields it sets are read by initData, and the
        // visibility it applies in URL mode has to override the config switches above.
        prapareParms();
    }

    @Override
    protected void initData() {
        // URL mode needs no network: the URLs go straight to showPhoto with a null entity, then
        // the pager jumps to the start index. Article mode instead sends three presenter requests
        // keyed by the entity's info and resource ids.
        if (picBundle!=null) {
            showPhoto(null, picsUrl);
            viewPager.setCurrentItem(position);
        } else if (picInfoBundle!=null) {
            presenter.queryIsCollection(mInfoEntity.getInfoId());
            presenter.requestNum(mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), 1);
            presenter.requestArticle(mInfoEntity.getResourceId(), mInfoEntity.getInfoId());
        }
    }

    private void prapareParms() {
        picBundle = getIntent().getBundleExtra(PIC);
        picInfoBundle = getIntent().getBundleExtra(PIC_INFO);
        from = getIntent().getStringExtra(FROM);
        if (picBundle != null) {
            picsUrl = picBundle.getStringArrayList(PIC_IMGS);
            position = picBundle.getInt(CUR_POSITION, 0);
            String title = picBundle.getString(PIC_TITLE);
            String text = picBundle.getString(PIC_TTEXT);

            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);

            // The counter is one-based. For example, start index 2 with 5 URLs shows "3/5".
            picture_count.setText(position + 1 + "/" + picsUrl.size());
            picture_title.setText(title);
            picture_text.setText(text);
        }else if (picInfoBundle != null) {
            // Article mode only stores the entity here. initData then uses its ids for the
            // presenter requests, and the click handlers use them too.
            mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
        }
    }

    private String from;
    private RxPermissions rxPermissions;

    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    public void showEmptyView() {
        // Disables all four action buttons, including hidden ones, so none of them can act while
        // there is no content.
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showPhoto(PhotoEntity mPhotoEntity, ArrayList<String> picList) {
        // In both modes the adapter receives the flat URL list. In URL mode mPhotoEntity is null,
        // so picsList stays empty and the title and text set from the intent are left as they are.
        mAdapter.setPicList(picList);//为了统一处理，需要获取一个图片List
        this.mPhotoEntity = mPhotoEntity;
        // The labels use the position field, so they match the page the pager opens on.
        if(mPhotoEntity != null && mPhotoEntity.getPics().size() > 0) {
            picsList = mPhotoEntity.getPics();
            picture_count.setText(position + 1 + "/" + picsList.size());
            picture_title.setText(picsList.get(position).getTitletext());
            picture_text.setText(picsList.get(position).getTitlesubtext());
        }

        // Inside this listener, position is the newly selected page index and hides the field of
        // the same name. The count uses picList, while titles change only when picsList has
        // entries.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting page index 0 of 4 shows "1/4".
                picture_count.setText(position + 1 + "/" + picList.size());
                if (picsList != null && picsList.size() > 0) {
                    picture_title.setText(picsList.get(position).getTitletext());
                    picture_text.setText(picsList.get(position).getTitlesubtext());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showCollectBtn(boolean isCollection) {
        this.isCollection = isCollection;
        // The pressed background means the item is collected, the normal one means it is not.
        if(isCollection){
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
        }else{
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String num) {
        commentNumTxt.setText(num);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_collect:
                if (isCollection) {//如果是已收藏则取消收藏,并将状态改为未被收藏
                    presenter.cancleCollection(mInfoEntity.getInfoId());
                    // The local state, background and toast change as soon as the request is
                    // issued, without waiting for its result.
                    isCollection = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {//如果是未被收藏则添加收藏,并将状态改为收藏
                    presenter.collectInfo(mInfoEntity);
                    isCollection = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.picture_comment:
                CommentActivity.intent(this, mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), "1");
                break;
            case R.id.picture_down:
                if (mAdapter.getPicList().isEmpty()) {// 图片尚未返回
                    break;
                }
                // Permission is requested on every tap. The subscription is tied to this
                // activity's lifecycle, and the current pager index selects from the same URL list
                // the adapter shows.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(bindToLifecycle())
                        .subscribe(granted -> {
                            if (granted) {
                                presenter.downPic(mAdapter.getPicList().get(viewPager.getCurrentItem()));
                            } else {
                                ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
                            }
                        });
                break;
            case R.id.picture_share:
                // picsList is filled only in article mode, once the pictures have arrived; in URL
                // mode the share button is hidden.
                if (picsList.isEmpty()) {
                    break;
                }
                // Uses the pager's current index, so picsList must line up, index for index, with
                // the adapter's URL list.
                PhotoEntity.PicsBean bean = picsList.get(viewPager.getCurrentItem());
                // The image path given to the share dialog is built from the title id; for
                // example, title id 42 gives the cache pictures directory plus "/share/42.png".
                // savaSharePic receives that title id and the picture URL.
                String savePath = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/share/";
                String picPath = savePath + bean.getTitleid() + ".png";

                String picUrl = bean.getPicurl();
                presenter.savaSharePic(bean.getTitleid(), picUrl);

                String downurl = mPhotoEntity.getDownurl();
                // A null download URL becomes an empty string, so the title URL, text and link
                // below never contain the text "null" from string concatenation.
                if(downurl == null || "".equals(downurl)){
                    downurl = "";
                }

                OnekeyShare share = new OnekeyShare();
                share.setTitle(mPhotoEntity.getTitletext());
                share.setTitleUrl(downurl);
                share.setText(mPhotoEntity.getTitletext()+downurl);
                share.setImagePath(picPath);
                share.setUrl(downurl);
                share.setSilent(false);
                share.show(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A push opens this activity in its own task through intent(). The home activity named in
        // the config is started before the normal back handling finishes this one.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
