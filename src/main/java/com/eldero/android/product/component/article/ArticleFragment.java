/*
 * Shows one article. It reads the list entry and media arguments from the fragment bundle, builds
 * a WebView into a container and asks the presenter for the article, its favourite state and its
 * comment count. The answers come back through the view callbacks below. Font size and colour
 * choices are read from SPUtils at start, saved again on each tap, and pushed into the page by
 * calling the page's doZoom and doColor JavaScript functions. A video player is inflated only for
 * the video type, and text-to-speech reads the article body with its tags stripped. A share image
 * is cached on disk before sharing. initData reads the entity that initView takes from the
 * arguments.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.TtsUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

/**
 * 正文界面
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View,View.OnClickListener {
    // 若使用某部分页面跳转至正文，必须传递从哪个页面跳转，INFO_ENTITY为条目实体
    public static final String INFO_ENTITY = "INFO_ENTITY";
    /**
     * Bundle keys written by newInstance and read back in initView; VIDEO_URL and VIDEO_IMG are
     * only used when the type selects the video player.
     */
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";
    /**
     * Copies of the bundle arguments; infoEntity is also replaced later by setInfoDetail.
     */
    private InfoBean infoEntity;
    private String infotype;
    private String videoUrl;
    private String videoImg;
    private String from;

    /**
     * Request codes that route onActivityResult back to the chooser that was opened:
     * REQUEST_SELECT_FILE for the Lollipop path, FILECHOOSER_RESULTCODE for the older
     * openFileChooser overloads.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 200;
    /**
     * Pending WebView upload callbacks, held until onActivityResult answers them; the single-Uri
     * form serves the older overloads, the array form serves onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    @BindView(R.id.content_progressbarloading)ProgressBar content_progressbar;
    @BindView(R.id.top_toolbar) JmTopBar top_toolbar;
    @BindView(R.id.webview_linearlayout) LinearLayout mLinearLayout;
    @BindView(R.id.content_comment) TextView commentBtn;
    @BindView(R.id.font_set) LinearLayout setFontBtn;
    @BindView(R.id.content_collect) ImageView collectBtn;
    @BindView(R.id.content_share) LinearLayout shareBtn;
    @BindView(R.id.iscommentr1) LinearLayout commentR1;
    @BindView(R.id.comment_num_txt) TextView commentNumTxt;
    @BindView(R.id.nodata_tv) TextView nodataTv;
    /**
     * Starts as a fresh ArticleEntity, so share and speech have a non-null object before
     * showArticle replaces it.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    /**
     * Favourite flag; set from showCollectBtn and flipped in onClick at once, without waiting for
     * the presenter call to finish.
     */
    private boolean isCollection;
    @BindView(R.id.video_viewstub) ViewStub videoVs;
    /**
     * Stays null unless initVideoView inflated the stub; every use in this class checks for null
     * first.
     */
    private JZVideoPlayerStandard videoView;
    @BindView(R.id.size01) TextView size01;
    @BindView(R.id.size02) TextView size02;
    @BindView(R.id.size03) TextView size03;
    @BindView(R.id.size04) TextView size04;
    @BindView(R.id.size05) TextView size05;
    @BindView(R.id.size06) TextView size06;
    @BindView(R.id.view) View view;
    @BindView(R.id.ll_text_size) LinearLayout ll_text_size;
    @BindView(R.id.color01) RelativeLayout color01;
    @BindView(R.id.color02) RelativeLayout color02;
    @BindView(R.id.color03) RelativeLayout color03;
    @BindView(R.id.color04) RelativeLayout color04;
    @BindView(R.id.color05) RelativeLayout color05;
    @BindView(R.id.ll_color) LinearLayout ll_color;
    /**
     * font_pos indexes the six size buttons as 0..5 and color_pos the five colour pairs as 1..5;
     * both are saved in SPUtils under these same names.
     */
    private int font_pos;
    private int color_pos;
    private WebView webView;
    /**
     * Current CSS values for doZoom and doColor, kept as fields so onPageFinished can apply them
     * again after each load.
     */
    private String font_size="";
    @BindView(R.id.voice_btn) LinearLayout voice_btn;
    private String line_height="";
    private String bg_color="";
    @BindView(R.id.bg_btn) LinearLayout bg_btn;
    private String text_color="";
    /**
     * Cache directory for share images, ending in "/share/"; saveDefaultImage sets it, and it
     * stays null if the cache path lookup throws.
     */
    private String shareImgPath;
    private TtsUtil ttsUtil;
    /**
     * Becomes true in onPageFinished; the voice button ignores taps until then, so speech has
     * loaded content to read.
     */
    private boolean hasFinishLoad = false;

    /**
     * Packs all five arguments into the bundle. initView reads INFO_TYPE, VIDEO_URL and VIDEO_IMG
     * with an empty-string default, so a null value there comes back as "", while FROM has no
     * default.
     */
    public static ArticleFragment newInstance(InfoBean entity, String infotype, String videoUrl, String videoImg, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY, entity);
        bundle.putString(INFO_TYPE, infotype);
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_IMG, videoImg);
        bundle.putString(FROM, from);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes down the WebView and, if a player was created, releases all players through the
     * library's static call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Repeats the WebView and video cleanup, then shuts down the text-to-speech engine created in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        ttsUtil.TTSDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }

    @Override
    protected void initView() {
        // Runs first so that shareImgPath is set before any share tap builds file paths from it.
        saveDefaultImage();
        // The back arrow acts only when the host is ArticleActivity; in any other host the tap
        // does nothing.
        top_toolbar.setOnLeftClickListener(() -> {
            if (getActivity() instanceof ArticleActivity) {
                getActivity().onBackPressed();
            }
        });
        // Without arguments every field stays null; the type check below tolerates null, and
        // initData then sends no requests.
        Bundle bundle = getArguments();
        if (null != bundle) {
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype= bundle.getString(INFO_TYPE,"");
            videoUrl = bundle.getString(VIDEO_URL,"");
            videoImg = bundle.getString(VIDEO_IMG,"");
        }
        // initBottomView fills font_size, line_height, bg_color and text_color from the saved
        // preferences; onPageFinished later injects these values into the page.
        initBottomView();
        initWebView();
        // 信息类型 "6" 为视频
        if (infotype != null && "6".equals(infotype)) {
            initVideoView();
        }
        // onResume, onPause and onDestroy use ttsUtil directly, so they rely on this line having
        // run.
        ttsUtil = new TtsUtil(getActivity());
    }

    /**
     * setInfoDetail calls this again, so it sets visibility, preference values and listeners each
     * time; setOnClickListener replaces the earlier listener rather than adding a second one.
     */
    private void initBottomView(){
        commentR1.setVisibility(View.GONE);
        if(BaseConfig.OPEN_SHARE){
            shareBtn.setVisibility(View.VISIBLE);
        }else {
            shareBtn.setVisibility(View.GONE);
        }
        // Default index 1 selects the M size when nothing is saved. A saved value outside 0..5
        // matches no case, which leaves font_size and line_height unchanged (empty on the first
        // run) and highlights no button.
        font_pos = SPUtils.init().getInt("font_pos",1);
            switch (font_pos){
                case 0:
                    font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                    size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
                case 1:
                    font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                    size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
                case 2:
                    font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                    size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
                case 3:
                    font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                    size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
                case 4:
                    font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                    size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
                case 5:
                    font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                    size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                    break;
            }

        // Default 5 gives the "#FFFFFF" / "#333333" pair. The same five pairs are written again as
        // literals in onClick's color01..color05 cases, so a change to one pair must be made in
        // both places.
        color_pos = SPUtils.init().getInt("color_pos", 5);
        switch (color_pos) {
            case 1:
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:
                bg_color = "#F5A623";
                text_color = "#0000ff";
                break;
            case 3:
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:
                bg_color = "#FFFFFF";
                text_color = "#333333";
                break;
        }

        // Every control below routes to this fragment's onClick, which dispatches on the view id.
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        voice_btn.setOnClickListener(this);
        bg_btn.setOnClickListener(this);
        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);
        size01.setOnClickListener(this);
        size02.setOnClickListener(this);
        size03.setOnClickListener(this);
        size04.setOnClickListener(this);
        size05.setOnClickListener(this);
        size06.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    /**
     * Inflating a ViewStub removes it from the layout, so calling inflate() a second time throws;
     * this method may run only once per view.
     */
    private void initVideoView() {
        videoView = (JZVideoPlayerStandard) videoVs.inflate();
        // Stays hidden until showArticle makes it visible; showEmptyView keeps it hidden.
        videoView.setVisibility(View.GONE);
        // This is a static setting of the player library, so it applies to every player in the
        // process, not just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Replaces "_middle" in the image URL with "_source" for the thumbnail; for example
        // pic_middle.jpg becomes pic_source.jpg, and a URL without "_middle" loads unchanged.
        new LoaderUtils.Builder().into(videoView.thumbImageView).load(videoImg.replace("_middle","_source")).show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built in code with the application context and added to the container, so destoryWebView
        // can remove and destroy it and setInfoDetail can build a fresh one.
        webView = new WebView(UtilsInit.getApp());
        mLinearLayout.addView(webView);
        // Drops the bridge objects that older system WebViews inject under these names, so page
        // script, with JavaScript enabled below, cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Resources the article HTML refers to are fetched from the network each time, not from
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Routes the page's file inputs to a system picker. The three openFileChooser overloads
        // are hidden callbacks that older WebViews find by signature, which is why they carry no
        // @Override; onShowFileChooser is the public API from Lollipop on.
        webView.setWebChromeClient(new WebChromeClient() {
            protected void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            // Each overload stores the callback and opens a chooser limited to images; the pick
            // comes back with FILECHOOSER_RESULTCODE in onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            //For Android 5.0+
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request still waiting from an earlier chooser is answered with null before the
                // new callback is stored, so the earlier one is released.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The params build an intent that reflects the accept types and mode of the page's
                // file input.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    ToastUtils.showShort("打开文件失败");
                    return false;
                }
                return true;
            }
        });

        // Every branch returns true, so the WebView never navigates away from the rendered
        // article; each link is handled by one of the four branches below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {// 代表发来的是JS请求
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods methods = new WebViewInterfaceMethods(getActivity());
                    methods.getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Document and archive links are matched by exact suffix, so file.pdf matches
                    // but file.pdf?x=1 falls to the last branch. A dialog asks first, then the URL
                    // goes to whatever app views it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri videUri = Uri.parse(url);
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, videUri);
                                startActivity(viewIntent);
                            })
                            .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                            .show();

                } else if(url.endsWith("jpg") || url.endsWith("png") ){
                    // Links ending in jpg or png are swallowed: nothing opens and the page stays
                    // as it is.
                    return true;
                } else {
                    // Any other link opens outside the app; when no app can handle it, a toast is
                    // shown instead of crashing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("无法打开此链接");
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every load, so the saved size and colours apply to each new page. The
                // values are placed inside single-quoted JavaScript strings, so they must not
                // contain a quote, and the loaded HTML must define doZoom and doColor.
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
                hasFinishLoad = true;
            }
        });
    }

    /**
     * On Lollipop and later only REQUEST_SELECT_FILE is handled and other codes are ignored
     * without a message; below Lollipop FILECHOOSER_RESULTCODE answers the older callback and any
     * other code shows the failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult gives null for a cancelled pick, which still releases the page's
                // file input; clearing the field afterwards makes sure each callback is answered
                // only once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null)
                return;
            // A cancelled pick or an intent without data is reported as null, so the page's file
            // input is still released.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastUtils.showShort("Failed to Upload Image");
        }
    }

    @Override
    protected void initData() {
        // Nothing is requested when no entity was passed; the three requests are independent and
        // use the entry's info id and resource id.
        if (infoEntity != null) {
           presenter.queryIsCollection(infoEntity.getInfoId());
           presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
           presenter.requestArticle(infoEntity);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showEmptyView() {
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String showMessage) {
        ToastUtils.showShort(showMessage);
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String info) {
        // Keeps the entity for sharing and speech, and enables the bottom buttons only now, so
        // they act on a loaded article.
        this.mArticleEntity = articleEntity;
        content_progressbar.setVisibility(View.GONE);
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        // The HTML string loads with an empty base URL, so relative links in it have nothing to
        // resolve against; onPageFinished then applies the font and colours.
        webView.loadDataWithBaseURL("", info, "text/html", "utf-8", "");
    }

    @Override
    public void showCollectBtn(boolean isCollection) {
        // Matches the local flag and the icon to the presenter's answer; onClick uses this flag to
        // decide between collecting and cancelling.
        this.isCollection = isCollection;
        if(isCollection){
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        }else {
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String commentNum) {
        commentNumTxt.setText(commentNum);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInfoDetail(InfoBean data) {
        // Switches to another entry: settings and listeners are applied again, the old WebView is
        // destroyed and a new one added to the same container, then all three requests are sent
        // for the new entity.
        this.infoEntity = data;
        initBottomView();
        destoryWebView();
        initWebView();
        initData();
    }
    private void destoryWebView() {
        // The view is removed from its container before destroy(); the webView field still points
        // at the destroyed instance until initWebView assigns a new one.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Taps that DoubleClickUtils reports as too close to the previous one are ignored
        // entirely, including panel taps.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Every tap first closes the size and colour panels and the dimming view; the font_set and
        // bg_btn cases open their panel again below.
        view.setVisibility(View.GONE);
        ll_text_size.setVisibility(View.GONE);
        ll_color.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.content_comment:
                CommentActivity.intent(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;
            case R.id.content_collect:
                // The flag, icon and success toast change at once, before the presenter's collect
                // or cancel call has finished.
                if (isCollection) {
                    presenter.cancleCollection(infoEntity.getInfoId());
                    isCollection = false;
                    collectBtn.setImageResource(R.drawable.article_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {
                    presenter.collectInfo(infoEntity);
                    isCollection = true;
                    collectBtn.setImageResource(R.drawable.article_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.content_share:
                // Starts the share image download, which runs asynchronously, so on a first share
                // the local file may not exist yet; the remote URL is also passed through
                // setImageUrl.
                saveImage();
                String shareUrl = mArticleEntity.getDownUrl();
                String shareTitle = mArticleEntity.getTitle();
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(shareTitle);
                oks.setTitleUrl(shareUrl);
                oks.setText(shareTitle+shareUrl);
                // Imageurl may hold several comma-separated URLs and only the first is used, e.g.
                // "a.png,b.png" gives a.png; the local file is named after the info id, as in
                // saveImage.
                if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
                    oks.setImagePath(shareImgPath+infoEntity.getInfoId()+".png");
                    oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
                }else{
                    oks.setImagePath(shareImgPath+"default.png");
                }
                oks.setUrl(shareUrl);
                oks.setSilent(false);
                oks.show(getActivity());
                break;
            case R.id.font_set:
                // Shows the size panel together with the dimming view; tapping the dimming view
                // closes both.
                view.setVisibility(View.VISIBLE);
                ll_text_size.setVisibility(View.VISIBLE);
                break;
            case R.id.size01:
                // Each size case resets all six labels, highlights one, and saves its index
                // (size01 is 0 through size06 is 5, matching initBottomView's switch). It then
                // sends doZoom to the current page.
                clearColor();
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",0);
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size02:
                clearColor();
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",1);
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size03:
                clearColor();
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",2);
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size04:
                clearColor();
                size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",3);
                font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size05:
                clearColor();
                size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",4);
                font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size06:
                clearColor();
                size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                SPUtils.init().put("font_pos",5);
                font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.bg_btn:
                view.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                break;
            case R.id.color01:
                // Colour taps save an index from 1 to 5, matching initBottomView's switch, and
                // send the same literal pair straight to doColor.
                SPUtils.init().put("color_pos",1);
                webView.loadUrl("javascript:doColor('#0000ff', '#ffff00')");
                break;
            case R.id.color02:
                SPUtils.init().put("color_pos",2);
                webView.loadUrl("javascript:doColor('#F5A623', '#0000ff')");
                break;
            case R.id.color03:
                SPUtils.init().put("color_pos",3);
                webView.loadUrl("javascript:doColor('#000000', '#ffff00')");
                break;
            case R.id.color04:
                SPUtils.init().put("color_pos",4);
                webView.loadUrl("javascript:doColor('#AAAAAA', '#000000')");
                break;
            case R.id.color05:
                SPUtils.init().put("color_pos",5);
                webView.loadUrl("javascript:doColor('#FFFFFF', '#333333')");
                break;
            case R.id.voice_btn:
                // Ignored until the first page load has finished.
                if (!hasFinishLoad) {
                    return;
                }
                // While speaking, isStartSpeaking true pauses and false resumes; when not
                // speaking, playback starts on the article content with its HTML tags stripped.
                if (ttsUtil.isSpeaking()) {
                    if (ttsUtil.isStartSpeaking()) {
                        ttsUtil.TTSPause();
                    } else{
                        ttsUtil.TTSResume();
                    }
                } else {
                    ttsUtil.TTSplay(StringUtils.delHTMLTag(mArticleEntity.getContent()));
                }
                break;
            case R.id.view:
                view.setVisibility(View.GONE);
                ll_text_size.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Resets all six size labels to the unselected colour so that only the button chosen next is
     * highlighted.
     */
    private void clearColor(){
        size01.setTextColor(Color.parseColor("#333333"));
        size02.setTextColor(Color.parseColor("#333333"));
        size03.setTextColor(Color.parseColor("#333333"));
        size04.setTextColor(Color.parseColor("#333333"));
        size05.setTextColor(Color.parseColor("#333333"));
        size06.setTextColor(Color.parseColor("#333333"));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Speech resumes when the fragment returns, guarded by isSpeaking so nothing starts when
        // the engine is idle.
        if (ttsUtil.isSpeaking()) {
            ttsUtil.TTSResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses speech while the fragment is not in the foreground; onResume picks it up again.
        if (ttsUtil.isSpeaking()) {
            ttsUtil.TTSPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Skips the download when a file for this info id already exists, so each image is fetched
     * only once into the cache. The request is tied to the fragment's DESTROY event, and the
     * callbacks are empty, so a failed download gives no message.
     */
    private void saveImage(){
        // 下载分享用的图片到本地缓存目录
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] imgs = infoEntity.getImageurl().split(",");
            if(FileUtils.isFileExists(shareImgPath+infoEntity.getInfoId()+".png")){
                return;
            }
            HttpUtils.downLoad(imgs[0])
                    .setDirName(shareImgPath)
                    .setFileName(infoEntity.getInfoId() + ".png")
                    .execute(this, FragmentEvent.DESTROY, new DownloadCallBack<File>() {

                @Override
                public void onSuccess(File s) {
                    //下载完成
                }

                @Override
                public void onFail(int code, String errorMsg) {

                }

                @Override
                public void onProgress(int progress, long total) {

                }
            });
        }
    }

    /**
     * Writes the app logo once as default.png into the share cache, so a share without an entry
     * image has a local file to attach; any exception is only logged.
     */
    private void saveDefaultImage(){
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)+"/share/";
            if(!FileUtils.isFileExists(shareImgPath+"default.png")){
                // 把Bitmap保存成文件
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(bitmap, shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
