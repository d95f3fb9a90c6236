/*
 * Binds a list of InfoBean news items to RecyclerView rows for a VLayout DelegateAdapter, choosing
 * one of fourteen view types from each item's list type and image URL. getItemViewType maps an
 * item to a type code, getLayoutId and getHolder turn that code into a layout and a matching
 * holder class, and onBindViewHolder hands the item to that holder's setData. Image loading in the
 * holders goes through two helpers that skip network requests when the data-saving preference is
 * on. Audio rows share one MediaPlayer, one Timer ticker and the fields curPlaypos, playstate, num
 * and time. playAudio starts, switches or toggles playback, the ticker refreshes the elapsed-time
 * text each second, and both mark the playing row through each InfoBean's isVideoShow flag before
 * rebinding the list.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.QMUIAlignMiddleImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：资讯列表适配器，实现VLayout
 */
public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. getHolder and getLayoutId must both recognise
     * each code, since a code either of them misses falls back to the title-only holder or layout.
     */
    private final int ONLY_TITLE_TYPE = 0;
    private final int TIME_TYPE = 1;
    private final int SUBTEXT_TYPE = 2;
    private final int LEFT_PIC_TYPE = 3;
    private final int RIGHT_PIC_TYPE = 4;
    private final int THREE_PIC_TYPE = 5;
    private final int BIG_PIC_TYPE = 6;
    private final int LEFT_ONE_PIC_TYPE = 7;
    private final int RIGHT_ONE_PIC_TYPE = 8;
    private final int COMMENT_NUM_TYPE = 9;//资讯评论
    private final int BIG_VIDEO_TYPE = 10;//视频
    private final int LEFT_VIDEO_TYPE = 11;//左视频右文字
    private final int TAG_TYPE = 12;//角标
    private final int VOICE_TYPE = 13;//语音
    /**
     * Backing list for every position lookup. After notifyRefresh(List) this is the caller's own
     * list object, so later notifyMore calls add into that same list.
     */
    protected List<InfoBean> mInfos;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Returned unchanged by onCreateLayoutHelper, so the helper passed to the constructor decides
     * how VLayout arranges these rows.
     */
    protected LayoutHelper mLayoutHelper;
    private Activity mActivity;
    private boolean issaveflowopen;//是否开启省流量模式

    /**
     * Single player shared by all audio rows. It is null until the first tap on an audio control
     * and is replaced whenever a different row is played.
     */
    private MediaPlayer player;
    private Timer timer;
    /**
     * time holds the current track's total length and num the elapsed position, both in whole
     * seconds from dividing the player's milliseconds by 1000; getAudioTime formats the pair.
     */
    private int time,num;
    /**
     * The timer and its task are created together by runTime and cancelled and nulled together by
     * stopTimer, so a non-null task means the one-second ticker is running.
     */
    private TimerTask task;
    /**
     * Position of the row last handed to playAudio; -1 before any playback, so it never equals a
     * real row position.
     */
    private int curPlaypos = -1;
    private int playstate = 0;//0播放器空闲 1正在播放 2暂停

    /**
     * Starts with an empty list and no click listener. The activity is kept for drawable lookups,
     * audio data sources and posting ticker updates to the UI thread.
     */
    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        mInfos = new ArrayList<>();
        mOnItemClickListener = null;
        mLayoutHelper = layoutHelper;
        mActivity = activity;
        // The data-saving setting is read once here; a later change only takes effect after
        // notifyRefresh() reads it again.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the list reference rather than copying the items, then rebinds every row.
     */
    public void notifyRefresh(List<InfoBean> baseInfos) {
        mInfos = baseInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current and rebinds all rows, not only the appended range.
     */
    public void notifyMore(List<InfoBean> baseInfos) {
        mInfos.addAll(baseInfos);
        notifyDataSetChanged();
    }

    /**
     * Re-reads the data-saving preference and rebinds, so rows switch between loaded images and
     * placeholders without new data.
     */
    public void notifyRefresh() {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the same view type that getHolder then uses, so each holder binds
        // its views out of the layout chosen for its type; COMMENT_NUM_TYPE, for example, inflates
        // the left-picture layout and gets a OnePicHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so the three one-picture types
        // share OnePicHolder.setData and the two one-and-two-picture types share
        // OneAndTwoPicHolder.setData.
        if (holder instanceof OnlyTitleHolder) {
            ((OnlyTitleHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            ((SubtextHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            ((OnePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            ((BigPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            ((OneAndTwoPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            ((BigVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TagHolder) {
            ((TagHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).setData(mInfos.get(position), position);
        }

        // The listener captures the position as bound at this moment; the size check stops a tap
        // made after the list was emptied from indexing into it.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                if (mInfos.size() <= 0) {
                    return;
                }
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    /**
     * Several codes share one holder class: LEFT_PIC, RIGHT_PIC and COMMENT_NUM all give
     * OnePicHolder, and LEFT_ONE_PIC and RIGHT_ONE_PIC both give OneAndTwoPicHolder.
     */
    public RecyclerView.ViewHolder getHolder(View v, int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return new OnlyTitleHolder(v);
        } else if (viewType == TIME_TYPE) {
            return new TimeHolder(v);
        } else if (viewType == SUBTEXT_TYPE) {
            return new SubtextHolder(v);
        } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return new OnePicHolder(v);
        } else if (viewType == THREE_PIC_TYPE) {
            return new ThreePicHolder(v);
        } else if (viewType == BIG_PIC_TYPE) {
            return new BigPicHolder(v);
        } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            return new OneAndTwoPicHolder(v);
        } else if (viewType == BIG_VIDEO_TYPE) {
            return new BigVideoHolder(v);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return new LeftVideoHolder(v);
        } else if (viewType == TAG_TYPE) {
            return new TagHolder(v);
        } else if (viewType == VOICE_TYPE) {
            return new VoiceHolder(v);
        } else {
            return new OnlyTitleHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The choice rests mainly on the listType string; imageurl only matters for types 4 and 5,
        // where a null or empty URL downgrades the row to the title-and-time layout. For example
        // listType "5" with imageurl "" yields TIME_TYPE, while "5" with a URL yields
        // RIGHT_PIC_TYPE.
        InfoBean infoBean = mInfos.get(position);
        String imageurl = infoBean.getImageurl();
        String listType = infoBean.getListType();
        if ("1".equals(listType)) {
            return ONLY_TITLE_TYPE;
        } else if ("2".equals(listType)) {
            return TIME_TYPE;
        } else if ("3".equals(listType)) {
            return SUBTEXT_TYPE;
        } else if ("4".equals(listType)) {
            if (imageurl == null || "".equals(imageurl)) {
                return TIME_TYPE;
            } else {
                return LEFT_PIC_TYPE;
            }
        } else if ("5".equals(listType)) {
            if (imageurl == null || "".equals(imageurl)) {
                return TIME_TYPE;
            } else {
                return RIGHT_PIC_TYPE;
            }
        } else if ("6".equals(listType)) {
            return THREE_PIC_TYPE;
        } else if ("7".equals(listType)) {
            return BIG_PIC_TYPE;
        } else if ("8".equals(listType)) {
            return LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(listType)) {
            return RIGHT_ONE_PIC_TYPE;
        } else if ("10".equals(listType)) {
            return COMMENT_NUM_TYPE;
        } else if ("11".equals(listType)) {
            return BIG_VIDEO_TYPE;
        } else if ("12".equals(listType)) {
            return LEFT_VIDEO_TYPE;
        } else if ("13".equals(listType)) {
            return TAG_TYPE;
        } else if ("14".equals(listType)) {
            return VOICE_TYPE;
        } else {
            return ONLY_TITLE_TYPE;
        }
    }

    public List<InfoBean> getInfos() {
        return mInfos;
    }

    /**
     * Must stay in step with getHolder: the holder built for a type binds its views from the
     * layout returned here.
     */
    public int getLayoutId(int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            return R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            return R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            return R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            return R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            return R.layout.infolist_item_rightpic;
        } else if (viewType == THREE_PIC_TYPE) {
            return R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            return R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_lefttworightone;
        } else if (viewType == BIG_VIDEO_TYPE) {
            return R.layout.infolist_item_bigvideo;
        } else if (viewType == LEFT_VIDEO_TYPE) {
            return R.layout.infolist_item_leftvideo;
        } else if (viewType == TAG_TYPE) {
            return R.layout.infolist_item_tag;
        } else if (viewType == VOICE_TYPE) {
            return R.layout.infolist_item_leftpic_audio;
        } else {
            return R.layout.infolist_item_onlytitle;
        }
    }

    /**
     * Shows the plain title only, with no info-type icon, unlike the holders that go through
     * setTitleByInfotype.
     */
    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        public OnlyTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
        }
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title gets a leading icon when its info type calls for one; the source line is
         * hidden when empty so it takes no space.
         */
        public void setData(InfoBean info, int pos) {
            setTitleByInfotype(info.getInfoType(), info.getPoitype(), info.getInfotitle(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                // The time string is parsed as a long before formatting, so a non-empty value must
                // be all digits or parseLong throws NumberFormatException.
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
        }
    }

    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        public SubtextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(InfoBean info, int pos) {
            String infotitle = info.getInfotitle();
            // Titles over 25 characters are cut to their first 25 plus an ellipsis before the icon
            // prefix is added, so a 30-character title becomes 26 characters.
            if (infotitle.length() > 25) {
                infotitle = infotitle.subSequence(0, 25) + "…";
            }
            contentTv.setText(info.getTitleSubtext());
            setTitleByInfotype(info.getInfoType(), info.getPoitype(), infotitle, titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
        }
    }

    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            setTitleByInfotype(info.getInfoType(), info.getPoitype(), info.getInfotitle(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // Comment-count rows show the count with a suffix instead of a date: 12 becomes "12评",
            // and 0 shows an empty string.
            if ("10".equals(info.getListType())) {
                timeTv.setText(info.getCommentcount() > 0 ? info.getCommentcount() + "评" : "");
            } else {
                if (!StringUtils.isEmpty(info.getTime())) {
                    String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                    timeTv.setText(time);
                }
            }

            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                // imageurl may hold several comma-separated URLs, of which single-picture rows use
                // only the first; a null or empty value is normalised to "" before loading.
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);
        }
    }

    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.imageView1)
        ImageView mImageView1;

        @BindView(R.id.imageView2)
        ImageView mImageView2;

        @BindView(R.id.imageView3)
        ImageView mImageView3;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            setTitleByInfotype(info.getInfoType(), info.getPoitype(), info.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // Each thumbnail's height comes from a third of the screen width less fixed margins,
            // at a 3:2 ratio, while the width stays MATCH_PARENT. With a 1080-pixel screen and
            // dp2px(44) returning 132: (1080 - 132) / 3 = 316, and 316 * 2 / 3 = 210 pixels high.
            int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44);
            int imgWidth = screenWidth / 3;
            int imgHeight = (imgWidth * 2) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
            // One LayoutParams object is shared by all three image views.
            mImageView1.setLayoutParams(layoutParams);
            mImageView2.setLayoutParams(layoutParams);
            mImageView3.setLayoutParams(layoutParams);

            // Splits the comma list into up to three URLs: the first goes to the first image, the
            // second and third to the others, and anything past the third is ignored. With exactly
            // two URLs the third image is loaded with "".
            String imageurl = info.getImageurl();
            String url1 = "", url2 = "", url3 = "";
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    String[] split = imageurl.split(",");
                    if (split.length == 2) {
                        url1 = split[0];
                        url2 = split[1];
                        imageurl = url1;
                    } else if (split.length > 2) {
                        imageurl = split[0];
                        url2 = split[1];
                        url3 = split[2];
                    } else {
                        imageurl = url1;
                    }
                }
            }
            loadImage3_2(mImageView1, imageurl);
            loadImage3_2(mImageView2, url2);
            loadImage3_2(mImageView3, url3);
        }
    }

    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public BigPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }

            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
                // Only the first URL is used, and every "_middle" in it becomes "_big", so
                // "a_middle.jpg" turns into "a_big.jpg"; replaceAll reads the pattern as a regex,
                // which here contains no special characters.
                imageurl = imageurl.replaceAll("_middle", "_big");
            } else {
                imageurl = "";
            }
            // Height is half the screen width for a 2:1 image, for example 540 pixels on a
            // 1080-pixel screen.
            mImageView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            loadImage2_1(mImageView, imageurl);
        }
    }

    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.bigimage)
        ImageView bigImageView;

        @BindView(R.id.small1)
        ImageView smallOneIv;

        @BindView(R.id.small2)
        ImageView smallTwoIv;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            setTitleByInfotype(info.getInfoType(), info.getPoitype(), info.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());

            // The big image takes two thirds of the usable width at 3:2, and each small image half
            // that width and half the big height less a 10dp gap. With a 1080-pixel screen and
            // dp2px giving 102 for 34 and 30 for 10: usable 978, big 652 by 434, each small 326 by
            // 202.
            int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34);
            int imgWidth = (screenWidth * 2) / 3;
            int imgHeight = (imgWidth * 2) / 3;
            int imgSmallWidth = imgWidth / 2;
            int imgSmallHeight = (imgHeight - DensityUtils.dp2px(10)) / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imgSmallWidth, imgSmallHeight);
            bigImageView.setLayoutParams(layoutParams);
            smallOneIv.setLayoutParams(layoutParams1);
            smallTwoIv.setLayoutParams(layoutParams1);

            // Same split as in ThreePicHolder: the first URL goes to the big image, the second and
            // third to the two small ones.
            String imageurl = info.getImageurl();
            String url1 = "", url2 = "", url3 = "";
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    String[] split = imageurl.split(",");
                    if (split.length == 2) {
                        url1 = split[0];
                        url2 = split[1];
                        imageurl = url1;
                    } else if (split.length > 2) {
                        imageurl = split[0];
                        url2 = split[1];
                        url3 = split[2];
                    } else {
                        imageurl = url1;
                    }
                }
            }
            loadImage3_2(bigImageView, imageurl);
            loadImage3_2(smallOneIv, url2);
            loadImage3_2(smallTwoIv, url3);
        }
    }

    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_video)
        JZVideoPlayerStandard mVideo;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public BigVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title is set plainly, without the info-type icon.
         */
        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
            String cover = info.getImageurl();
            if (!StringUtils.isEmpty(cover)) {
                if (cover.contains(",")) {
                    cover = cover.split(",")[0];
                }
                cover = cover.replaceAll("_middle", "_big");
            } else {
                cover = "";
            }
            // Player height is half of the screen width less 24dp, for example (1080 - 72) / 2 =
            // 504 pixels when dp2px(24) returns 72.
            mVideo.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24)) / 2;
            // FULLSCREEN_ORIENTATION is a static field of the player class, so setting it on each
            // bind applies to every player instance.
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // Set up in list-window mode with an empty title; the cover, the first URL with
            // "_middle" swapped for "_big", goes into the player's own thumbnail view.
            mVideo.setUp(info.getUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST, "");
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage2_1(mVideo.thumbImageView, cover);
        }
    }

    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public LeftVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Despite the video view type, this row only shows a still image from the first URL; no
         * player is set up here.
         */
        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);

            }
            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.item_tag)
        TextView tagTv;

        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public TagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }

            String tagcolor = info.getTagcolor();
            String tagname = info.getTagname();
            // The tag label shows only when tagname is non-empty, and tagcolor must then be a
            // string Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException.
            if (tagname != null && !tagname.equals("")) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagname);
                tagTv.setTextColor(Color.parseColor(tagcolor));
            } else {
                tagTv.setVisibility(View.GONE);
            }

            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);

        }
    }

    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        @BindView(R.id.audio_longtime)
        TextView longtime;

        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;

        @BindView(R.id.iv_audio)
        ImageView iv_audio;

        public VoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean info, int pos) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(info.getTime()));
                timeTv.setText(time);
            }
            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);
            // audiotime is shown as supplied until the ticker replaces it with elapsed/total text.
            longtime.setText(info.getAudiotime());

            // The handler captures this row's position and its icon and duration views, so
            // playAudio and the ticker update the views bound for this row at tap time. A missing
            // connection or an empty audio URL only shows a toast.
            rl_iv_audio.setOnClickListener(v -> {
                if (NetworkUtils.isConnected()) {
                    if (StringUtils.isEmpty(info.getAudiourl())) {
                        ToastUtils.showShort("音频文件不存在");
                    } else {
                        playAudio(info.getAudiourl(),pos,iv_audio,longtime);
                    }
                } else {
                    ToastUtils.showShort("当前网络不给力");
                }
            });

            // isVideoShow marks the row whose audio was last started. When that row is rebound
            // while audio plays, the ticker is stopped and restarted so it writes to this row's
            // duration view; when paused, the frozen elapsed and total seconds are shown and the
            // ticker stays stopped. Rows without the flag get the audio_state_playing icon.
            if (info.isVideoShow) {
                if (player.isPlaying()) {
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    stopTimer();
                    runTime(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(getAudioTime(num, time));
                    stopTimer();
                }
            } else {
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }

        }
    }

    /**
     * With data saving on, no request is made and the 3:2 placeholder is set directly; otherwise
     * the URL is loaded center-cropped with that same drawable as placeholder and error image.
     */
    private void loadImage3_2(ImageView imageView, String ImageUrl) {
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(ImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 2:1 counterpart of loadImage3_2, used for the wide big-picture image and the video cover.
     */
    private void loadImage2_1(ImageView imageView, String ImageUrl) {
        if (!issaveflowopen) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(ImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Receives the tapped item and its position from the row click listener set in
     * onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoBean dataBean, int position);
    }

    /**
     * Chooses a leading icon by infotype: "5" gets info_link_icon, "6" info_video_icon, "7"
     * info_lbsstreet_icon when poiType is "3" and info_lbsmap_icon otherwise, "8" and "9"
     * info_topic_icon. Any other type gets the plain content, without the two-space prefix.
     */
    private void setTitleByInfotype(String infotype, String poiType, String content, TextView tv) {
        String prefix = "  ";
        Drawable drawable = null;
        // The span string is built before the type is known; for content "News" it is "  News",
        // and the second space stays as a gap between icon and text.
        SpannableString spannableString = new SpannableString(prefix + content);
        if ("5".equals(infotype)) {
            drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_link_icon);
        } else if ("6".equals(infotype)) {
            drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_video_icon);
        } else if ("7".equals(infotype)) {
            if ("3".equals(poiType)) {
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsstreet_icon);
            } else {
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsmap_icon);
            }
        } else if ("8".equals(infotype) || "9".equals(infotype)) {
            drawable = ContextCompat.getDrawable(mActivity, R.drawable.info_topic_icon);
        } else {
            tv.setText(content);
        }
        // Bounds are set to the drawable's intrinsic size because a drawable's default bounds are
        // empty, which would draw nothing.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 图标只替换前缀中的第一个空格
            spannableString.setSpan(new QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE), 0, " ".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    /**
     * Handles a tap on an audio row in one of three ways: with no player yet it creates one; for a
     * row other than curPlaypos it releases the current player and creates a new one; for the same
     * row it toggles pause and resume by playstate. Preparation is asynchronous, so the flag, icon
     * and ticker changes for a new track happen in the prepared listener.
     */
    private void playAudio(String audioUrl, int playPos, ImageView startIv, TextView longTime) {
        Uri uri = Uri.parse(audioUrl);

        // First playback: the prepared listener starts the track, resets the elapsed count, starts
        // the ticker and swaps this row's icon directly, without clearing other flags or
        // rebinding.
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                // A player without a source can't be prepared: it is dropped, so the next tap
                // starts over.
                player.release();
                player = null;
                ToastUtils.showShort("音频播放失败");
                return;
            }
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                InfoListNewAdapter.this.player.start();
                // Duration is truncated to whole seconds, so 200500 ms gives 200.
                time = player.getDuration() / 1000;
                playstate = 1;
                num = 0;
                runTime(longTime);
                startIv.setImageResource(R.drawable.audio_state_stop);
                // The position was captured at tap time; the size check skips the flag if the list
                // shrank during preparation.
                if (playPos < mInfos.size()) {
                    mInfos.get(playPos).isVideoShow = true;
                }
            });
            // On error the player is reset, every row's flag cleared and the list rebound so audio
            // rows return to their idle look. Returning false makes MediaPlayer go on to call the
            // completion listener, and none is set here.
            player.setOnErrorListener((mp, what, extra) -> {
                InfoListNewAdapter.this.player.reset();
                playstate = 0;
                for (InfoBean infoBean : mInfos) {
                    infoBean.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else {
            // Switching rows: the old player is released whether or not it was playing, and the
            // ticker only needs stopping when it was, since the pause path already stopped it.
            if (playPos != curPlaypos) {

                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    stopTimer();
                } else {
                    player.release();
                }

                // A fresh player is built because a released MediaPlayer cannot be used again.
                player = new MediaPlayer();
                try {
                    player.setDataSource(mActivity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                    ToastUtils.showShort("音频播放失败");
                    return;
                }
                player.prepareAsync();
                // Unlike the first-use path, this one clears every row's flag and rebinds the
                // whole list; VoiceHolder.setData then sets the stop icon on the new row and
                // starts the ticker on its duration view, while the previous row reverts to the
                // unflagged icon.
                player.setOnPreparedListener(mp -> {
                    InfoListNewAdapter.this.player.start();
                    time = player.getDuration() / 1000;
                    playstate = 1;
                    for (InfoBean infoBean : mInfos) {
                        infoBean.isVideoShow = false;
                    }
                    if (playPos < mInfos.size()) {
                        mInfos.get(playPos).isVideoShow = true;
                    }

                    num = 0;
                    notifyDataSetChanged();

                });
                // Same recovery as the first-use error listener, without the toast.
                player.setOnErrorListener((mp, what, extra) -> {
                    InfoListNewAdapter.this.player.reset();
                    playstate = 0;
                    for (InfoBean infoBean : mInfos) {
                        infoBean.isVideoShow = false;
                    }
                    num = 0;
                    notifyDataSetChanged();
                    return false;
                });
            } else {
                //如果当前音频正在播放状态，则暂停播放
                if (playstate == 1) {
                    player.pause();
                    // playstate 2 marks a pause; any state other than 1 on the same row takes the
                    // resume branch below.
                    playstate = 2;
                    startIv.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();
                } else {
                    //否则继续播放
                    player.start();
                    playstate = 1;
                    startIv.setImageResource(R.drawable.audio_state_stop);
                    runTime(longTime);
                }
            }
        }
        // Recorded on every path except the early returns after a failed data source, so the next
        // tap compares against the row last acted on.
        curPlaypos = playPos;

    }

    /**
     * Formats seconds as mm:ss with two-digit padding, so 125 gives "02:05"; minutes are not
     * capped at 99, so 6000 gives "100:00".
     */
    public String getTimeStr(int pos) {
        String minutes = String.valueOf(pos / 60);
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        String secs = String.valueOf(pos % 60);
        if (secs.length() == 1) {
            secs = "0" + secs;
        }
        return minutes + ":" + secs;
    }


    /**
     * 格式化音频时间
     */
    private String getAudioTime(int pos, int total) {
        // Formats elapsed and total seconds as mm:ss/mm:ss, so 75 and 200 give "01:15/03:20".
        String curminutes = String.valueOf(pos / 60);
        if (curminutes.length() == 1) {
            curminutes = "0" + curminutes;
        }
        String cursecs = String.valueOf(pos % 60);
        if (cursecs.length() == 1) {
            cursecs = "0" + cursecs;
        }

        String minutes = String.valueOf(total / 60);
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        String secs = String.valueOf(total % 60);
        if (secs.length() == 1) {
            secs = "0" + secs;
        }

        return curminutes + ":" + cursecs + "/" + minutes + ":" + secs;
    }

    /**
     * Starts a one-second ticker only if none is running. The TextView passed in is captured by
     * the task, so a running ticker keeps writing to the view it started with until stopTimer runs
     * and runTime is called again.
     */
    public void runTime(TextView longTime) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's background thread, so reading the player
                    // and updating views is posted to the UI thread.
                    mActivity.runOnUiThread(() -> {
                        if (player != null) {
                            // Elapsed seconds are read from the player each tick; while the player
                            // is null, the last value of num is kept.
                            num = player.getCurrentPosition() / 1000;
                        }
                        String s = getAudioTime(num, time);
                        // Once the player has stopped playing (its end reached) or the elapsed
                        // seconds pass the total, every row's playing flag is cleared, the ticker
                        // stops and the list is rebound to reset the audio rows.
                        if (num <= time && player != null && player.isPlaying()) {
                            longTime.setText(s);
                        } else {
                            for (InfoBean infoBean : mInfos) {
                                infoBean.isVideoShow = false;
                            }
                            // 关闭定时器
                            stopTimer();
                            num = 0;
                            playstate = 0;
                            notifyDataSetChanged();
                        }

                    });
                }
            };
            // The first tick runs immediately, then one every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Pauses rather than stops, keeping the player and curPlaypos, so a later tap on the same row
     * resumes from the same point; nothing happens when no player exists or it is not playing.
     */
    public void stopAudio() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playstate = 2;
            stopTimer();
        }

    }
    /**
     * A cancelled Timer cannot schedule again, so timer and task are both nulled for runTime to
     * rebuild; with nothing running this does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}
