/*
 * Feeds a list of LightAppBean items into one section of a vlayout DelegateAdapter, where the type
 * string fixed at construction picks the same layout and holder kind for every row.
 * onCreateViewHolder maps the view type to a layout through getLayoutId and to a holder through
 * getHolder, and onBindViewHolder fills that holder from mInfos. Clicks on a whole row or on a
 * holder's inner root view both go to the single OnItemClickListener. notifyRefresh replaces the
 * list and notifyMore appends to it, and both redraw every row.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式应用布局
 */

public class HomePageLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides the row kind for the whole adapter: "1" gives TWO_TYPE, "2" FOUR_TYPE, "3" TOP_TYPE,
     * and anything else, null included, falls back to TWO_TYPE.
     */
    private String type;


    /**
     * ThreeGridHolder 布局类型
     */
    private final int TWO_TYPE = 0;


    /**
     * FourGridHolder 布局类型
     */
    private final int FOUR_TYPE = 1;

    /**
     * 首页顶部 分组布局
     */
    private final int TOP_TYPE = 2;


    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section arranges
     * its rows.
     */
    protected LayoutHelper mLayoutHelper;
    /**
     * Null until setOnItemClickListener is called; every click path checks it, so clicks before
     * then do nothing.
     */
    protected OnItemClickListener mOnItemClickListener = null;

    /**
     * notifyRefresh stores the caller's list itself, so later notifyMore calls append into that
     * same list; a null list makes getItemCount return 0.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();

    public HomePageLightAppAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    /**
     * Returns the raw type string, not the int that getItemViewType derives from it.
     */
    public String getViewType(){
        return type;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void notifyRefresh(List<LightAppBean> data) {
        mInfos = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data after the current items and redraws all rows rather than notifying only the
     * inserted range.
     */
    public void notifyMore(List<LightAppBean> data) {
        mInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the same viewType
        // picks the layout here and the holder in getHolder, so the two mappings must stay
        // matched.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, set by getHolder, decides which setData runs; a holder of any other
        // class would get only the row click listener below.
        if (holder instanceof ThreeGridHolder) {
            ((ThreeGridHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TopGridHolder) {
            ((TopGridHolder) holder).setData(mInfos.get(position), position);
        }

        // Uses the position captured at this bind; the size check skips the callback while the
        // list is empty.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        // TWO_TYPE (0) builds a ThreeGridHolder, FOUR_TYPE (1) a FourGridHolder and TOP_TYPE (2) a
        // TopGridHolder, with ThreeGridHolder for any other value.
        if (viewType == TWO_TYPE) {
            return new ThreeGridHolder(view);
        } else if (viewType == FOUR_TYPE) {
            return new FourGridHolder(view);
        } else if (viewType == TOP_TYPE) {
            return new TopGridHolder(view);
        } else {
            return new ThreeGridHolder(view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since only the type string decides it; for example
        // type "2" makes every row FOUR_TYPE (1), which inflates tlj_shouye_ywbl_item into a
        // FourGridHolder.
        if ("1".equals(type)) {
            return TWO_TYPE;
        } else if ("2".equals(type)) {
            return FOUR_TYPE;
        } else if("3".equals(type)){
            return TOP_TYPE;
        } else {
            return TWO_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so no bind reads from it.
        if (null != mInfos  && mInfos.size() > 0) {
            return mInfos.size();
        } else {
            return  0;
        }
    }

    /**
     * 布局设置
     */
    public int getLayoutId(int viewType) {
        // Each layout must contain the ids its holder binds (cl_root, tv_name and iv_bg for
        // ThreeGridHolder; rl_item, tv_name and tv_icon for the other two), or building the holder
        // throws.
        if (viewType == TWO_TYPE) {
            return R.layout.tlj_shouye_cxfw_item;
        } else if (viewType == FOUR_TYPE) {
            return R.layout.tlj_shouye_ywbl_item;
        } else if(viewType == TOP_TYPE){
            return R.layout.tlj_shouye_top_item;
        } else {
            return R.layout.tlj_shouye_ywbl_item;
        }
    }


    /**
     * Row for TWO_TYPE: a bold name over a background image loaded from the bean's icon path.
     */
    class ThreeGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_root)
        ConstraintLayout cl_root;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_bg)
        ImageView iv_bg;

        private View parent;

        public ThreeGridHolder(View parent) {
            super(parent);
            this.parent = parent;
            // Binding in the constructor sets the annotated fields before any setData call uses
            // them.
            ButterKnife.bind(this, parent);
        }

        public void setData(LightAppBean data, int position) {
            tv_name.setText(data.getAppname());
            tv_name.setTypeface(Typeface.DEFAULT_BOLD); //加粗
            String path = data.getIconpath();
            // The same drawable serves as placeholder and as error image, so an icon that is
            // loading and one that failed look alike; cross-fade is off.
            new LoaderUtils.Builder()
                    .load(path)
                    .into(iv_bg)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .hasCrossFade(false)
                    .show();

            // A new listener is set on each bind, replacing the one for the item this recycled
            // holder showed before; it reads mOnItemClickListener at click time, so a listener set
            // after binding still gets clicks.
            cl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data, position);
                    }
                }
            });
        }
    }

    /**
     * 业务办理的各个应用
     */
    class FourGridHolder extends RecyclerView.ViewHolder {
        private View parent;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_name)
        TextView titleTv;
        @BindView(R.id.tv_icon)
        ImageView mImageView;

        public FourGridHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
            this.parent = parent;
        }

        /**
         * Works like ThreeGridHolder.setData, except the name keeps the TextView's own typeface
         * and the icon falls back to lightapp_placeholder_icon.
         */
        public void setData(LightAppBean data, int position) {
            titleTv.setText(data.getAppname());
            String path = data.getIconpath();
            new LoaderUtils.Builder()
                    .load(path)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();

            // Clicks on rl_item go through this listener instead of the row's, and both pass the
            // same bean and position.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data, position);
                    }
                }
            });

        }
    }

    /**
     * 首页顶部 分组加载
     */
    class TopGridHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same ids and the same filling as FourGridHolder; only the inflated layout,
         * tlj_shouye_top_item, differs.
         */
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_name)
        TextView titleTv;
        @BindView(R.id.tv_icon)
        ImageView mImageView;


        public TopGridHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
        }

        public void setData(LightAppBean data, int position) {
            titleTv.setText(data.getAppname());
            String path = data.getIconpath();
            new LoaderUtils.Builder()
                    .load(path)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data, position);
                    }
                }
            });
        }
    }

    /**
     * Receives the clicked bean together with the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(LightAppBean bean, int position);
    }
}
