/*
 * Shows one header row inside a vlayout DelegateAdapter list, made of a title text and an image
 * loaded from a URL. The title and URL are fixed when the adapter is built. The layout helper
 * passed in is handed back to DelegateAdapter to place the row. Each bind writes the stored title
 * and starts the image load through the holder.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;

public class TljBussinessTitleAdapter  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    private String imageUrl;
    private String title;


    public TljBussinessTitleAdapter(LayoutHelper layoutHelper, String title, String imageUrl) {
        this.layoutHelper = layoutHelper;
        this.title = title;
        this.imageUrl = imageUrl;


    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever title and URL were given.
        return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bussiness_new_item, parent, false);

        return new NewTitleHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter creates only NewTitleHolder, so the check always passes for its own
        // holders.
        if(holder instanceof NewTitleHolder){
            ((NewTitleHolder) holder).bindTitle(title);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }



    class NewTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bussiness_title)
        TextView tv_title;

        @BindView(R.id.iv_bussiness_title)
        ImageView iv_title;

        public NewTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The title arrives as a parameter, but the image URL is read from the enclosing adapter's
         * field, which this non-static inner class can reach.
         */
        public void bindTitle(String title){
            tv_title.setText(title);

            // One drawable serves both as the placeholder while loading and as the error image,
            // and the image is not cropped to a circle.
            LoaderUtils.Builder builder = new LoaderUtils.Builder();
            builder.load(imageUrl).into(iv_title)
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .isCircle(false)
                    .show();

        }


    }
}
