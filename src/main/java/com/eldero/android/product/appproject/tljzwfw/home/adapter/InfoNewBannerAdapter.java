/*
 * Supplies a one-item header block to a vlayout DelegateAdapter, chosen by the type string given
 * at construction. The item is either a full-width auto-playing Banner with a search bar and a
 * nested three-column grid of light apps, or a card-style MZBannerView. Callers push banner URLs
 * and titles through notifyRefresh and the grid's apps through notifyTopLightApps. Both store the
 * data in fields and call notifyDataSetChanged, so the single holder rebinds from them. Creating a
 * BannerHolder records its nested RecyclerView in lightRecycleView, which initRecycleView then
 * fills with its own DelegateAdapter. A preference read once at construction swaps each image for
 * one placeholder drawable.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.search.BanshiLightAppSearchActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class InfoNewBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once in the constructor from the preference key issetting_saveflowopen, and false when
     * unset. When true, both holders show one placeholder drawable per URL instead of the URLs.
     * Later changes to the preference are not seen by this instance.
     */
    private Boolean issaveflowopen;
    /**
     *  轮播图的urls
     */
    private List<String> imageUrls=new ArrayList<>();
    /**
     *  圖片的標題
     */
    private List<String> titles=new ArrayList<String>();

    /**
     * 头布局
     */
    protected LayoutHelper mLayoutHelper;

    private Activity activity;
    /**
     * Nested grid of the current BannerHolder. It is assigned in onCreateViewHolder just before
     * the holder's constructor calls initRecycleView, which configures this field.
     */
    private RecyclerView lightRecycleView;
    private DelegateAdapter delegateAdapter;
    /**
     * Null until the first BannerHolder is built, so notifyTopLightApps only forwards data to it
     * once it exists.
     */
    private HomePageLightAppAdapter lightAppAdapter;
    private List<LightAppBean> lightAppBeans;
    /**
     * Shared by both holder types and cleared on every bind, so it holds placeholders for the most
     * recent bind only.
     */
    private List<Integer> defaultImgs=new ArrayList<Integer>();
    /**
     * Chooses the holder kind in getItemViewType: "8" gives the MZ banner, and anything else,
     * including null, gives the normal banner.
     */
    private String type;
    private final int NORMAL_TYPE = 0;
    private final int MZ_TYPE = 1;

    /**
     * Null until set; every click path checks it and ignores the click when it is absent.
     */
    private OnBannerClickListener mListener;
    
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    private void intentLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TljMineLoginActivity.class);
        activity.startActivity(intent);
    }
    
    /**
     * Sets up the nested grid in lightRecycleView, which must already be assigned, with a fresh
     * layout manager, view pool and DelegateAdapter. It then builds the light-app adapter from
     * lightAppBeans as they stand at that moment. Apps that arrive later reach the grid through
     * notifyTopLightApps.
     */
    public void initRecycleView(Activity activity,RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        lightRecycleView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同类型的 view 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 view）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        lightRecycleView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        lightRecycleView.setAdapter(delegateAdapter);

        // Three columns with auto-expand off; for example, 7 apps fill rows of 3, 3 and 1.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.TRANSPARENT);//背景透明

        lightAppAdapter = new HomePageLightAppAdapter(gridLayoutHelper, "3");
        lightAppAdapter.notifyRefresh(lightAppBeans);
        lightAppAdapter.setOnItemClickListener((data, position) -> {
            if (data instanceof LightAppBean) {
                // A second tap in quick succession is dropped before any user lookup or
                // navigation.
                if (DoubleClickUtils.isDoubleClick())
                    return;
                TljUserModel tljUserModel = new TljUserModel();
                TljUserBean userBean = tljUserModel.querytljUser();
                // Apps whose hudongtype is "2" need a logged-in user with a card id. With no user,
                // the login screen opens; a user without a card id gets a toast; only a user with
                // one gets the fixed progress-search page. Other apps open with their own url and
                // appname.
                if ("2".equals(data.getHudongtype())) {
                    if (userBean == null) { // 没有登录
                        intentLogin(activity);
                    } else {
                        if (userBean.getCardid() == null || TextUtils.isEmpty(userBean.getCardid())) { // 没有实名认证
                            ToastUtils.showShort("请点击上方头像前往实名认证！");
                        } else {
                            WebviewActivity.intentActivity(activity, "https://zwfw.nra.gov.cn/jmportal//resources/gjtljHtmls/railway/progress-search/index.html", "", "", "");
                        }
                    }
                } else {
                    WebviewActivity.intentActivity(activity, data.getUrl(), data.getAppname(), "", "");
                }
            }
        });
        
        // adapter加入到delegateAdapter中
        if (delegateAdapter != null) {
            delegateAdapter.clear();
            delegateAdapter.addAdapter(lightAppAdapter);
        }
    }

    /**
     * Replaces both lists by reference rather than copying them; the holder hands both to its
     * banner on the next bind.
     */
    public void notifyRefresh( List<String> imageUrls,List<String> titles) {
        this.imageUrls=imageUrls;
        this.titles=titles;
        notifyDataSetChanged();
    }

    /**
     * Stores the list for initRecycleView, which reads it when a BannerHolder is created, and hands
     * it to the grid already shown.
     */
    public void notifyTopLightApps(List<LightAppBean> lightAppBeans, Activity activity) {
        this.lightAppBeans = lightAppBeans;
        if (lightAppAdapter != null) {
            lightAppAdapter.notifyRefresh(lightAppBeans);
        }
        notifyDataSetChanged();
    }


    public InfoNewBannerAdapter(LayoutHelper mLayoutHelper, String type) {
        this.mLayoutHelper = mLayoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.type = type;
    }

    /**
     * 自定义轮播图的样式
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        // 盛放轮播图图片的ImageView

        private ImageView mImageView;

        public BannerViewHolder() {
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // mImageView is cached here and used by onBind, so createView must run before onBind.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // 数据绑定
            mImageView.setOnClickListener(view-> {
                // 按钮点击事件
                if (mListener != null) {
                    // position is the page index MZBannerView passes in, forwarded unchanged to
                    // the listener.
                    mListener.OnBannerClick(position);
                }
            });

            // Center-crops, then rounds the corners by 20 px. Failed loads show
            // general_default_imagebg2_1, and the disk cache keeps the transformed image.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Data is an Integer drawable id when the placeholder setting is on, and a String URL
            // otherwise; any other type fails the String cast.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            } else {
                Glide.with(context).load((String) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only 0 or 1, so the last branch just
        // repeats the normal case.
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_infolist_item_banner, parent, false);
            // Must be set before the BannerHolder constructor runs, because that constructor calls
            // initRecycleView, which configures this field.
            lightRecycleView = view.findViewById(R.id.recycleview);
            return new BannerHolder(view);
        } else if (viewType == MZ_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_infolist_item_banner, parent, false);
            lightRecycleView = view.findViewById(R.id.recycleview);
            return new BannerHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is not used: there is only ever one item, and both holders read the
        // adapter's current lists.
        if (holder instanceof BannerHolder)
            ((BannerHolder)holder).setData(imageUrls,titles);
        else  if (holder instanceof BannerMzHolder)
            ((BannerMzHolder)holder).setData(imageUrls,titles);
    }


    class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * The item root, kept so navigation can reach its Activity context.
         */
        private View parent;

        @BindView(R.id.item_banner)
        Banner banner;

        @BindView(R.id.top_rl)
        RelativeLayout top_rl;

        @BindView(R.id.search_rl)
        RelativeLayout search_rl;

        @BindView(R.id.search_rl1)
        RelativeLayout search_rl1;

        @BindView(R.id.view_bg)
        View search_bg;

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parent = itemView;
            int bannerWidth50 = ScreenUtils.getScreenWidth() / 2;
            // The initial height is 0.62 of the screen width, so a 1080 px wide screen gives 669
            // px. setData later replaces this with the first image's own ratio.
            banner.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.62);
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(7);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(top_rl.getLayoutParams());
            // Pushes the top bar below the status bar, plus 10 dp of space.
            params.topMargin = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(10);
            top_rl.setLayoutParams(params);

            // The item's context is cast to Activity, so a host that is not an Activity throws
            // ClassCastException here.
            initRecycleView((Activity) parent.getContext(), recyclerView);
            
        }
        public void setData( List<String> imageUrls,List<String> titles) {
            // Only a non-empty first URL triggers the resize. The bitmap loads asynchronously, so
            // the height changes after start() below has already run.
            if ( imageUrls!=null  &&  imageUrls.size()>0 &&  null!=(imageUrls.get(0)) &&  !TextUtils.isEmpty(imageUrls.get(0))){
                // 设置banner的高度
                Glide.with(UtilsInit.getApp().getBaseContext())
                        .asBitmap()
                        .load(imageUrls.get(0))
                        .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width_hei = ScreenUtils.getScreenWidth();
                        // The height becomes the screen width times the image's height-to-width
                        // ratio: a 750x400 image on a 1080 px screen gives 0.5333 and 576 px.
                        float per = resource.getHeight() / (float) resource.getWidth();
                        banner.getLayoutParams().height = (int) (width_hei * per);
                    }
                });
            }

            // In placeholder mode one drawable id is added per URL, so the page count still
            // matches the URLs; for example, 4 URLs give 4 identical placeholders.
            if (!issaveflowopen) {
                banner.setImages(imageUrls);
            } else {
               defaultImgs.clear();
                for (int i=0;i<imageUrls.size();i++)
                   defaultImgs.add(R.drawable.general_default_imagebg2_1);
                banner.setImages(defaultImgs);
            }
            banner.setBannerTitles(titles);
            banner.start();
            // The Banner reports its page position, which is forwarded unchanged; listeners are
            // attached again on each bind.
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            search_rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent != null)
                        BanshiLightAppSearchActivity.intent(((Activity)(parent.getContext())));
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;


        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Card height is half of the screen width minus 60 dp: on a 1080 px screen where 60 dp
            // is 180 px, that gives 450 px.
            layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 2 ;
            banner.setIndicatorVisible(false);
        }

        public void setData( List<String> imageUrls,List<String> titles) {
            if (!issaveflowopen) {
                // Pages are the URL strings themselves, which BannerViewHolder.onBind loads
                // through its String branch.
                banner.setPages(imageUrls, () -> new  BannerViewHolder());
            } else {
                defaultImgs.clear();

                for (int i=0;i<imageUrls.size();i++)
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);

                JLog.v("="+defaultImgs.size());
                // Pages here are Integer drawable ids, which take onBind's Integer branch.
                banner.setPages(defaultImgs, () -> new  BannerViewHolder());
            }
            banner.start();
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        if ("7".equals(type)) {
            return NORMAL_TYPE;
        } else if ("8".equals(type)) {
            return MZ_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }
    
    @Override
    public int getItemCount() {
        // There is always exactly one header item, even with no images or apps.
        return 1;
    }
}
