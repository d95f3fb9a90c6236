/*
 * Full-width dialog in which the user manages a channel's columns in a single grid. Items of view
 * type 1 fill single cells, four to a row, and every other type spans the whole row. initView
 * wires an ItemTouchHelper and a ColumnDragAdapter that starts with two empty lists, and
 * showColumnList and noShowColumnList later replace the user's list and the other list. Each add,
 * delete or move the adapter reports is first written through the presenter with the channel id
 * read in initData, then passed to the OnChangedListener if one is set, so the host can mirror it.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnDragAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * column dialog
 */

public class ColumnDragDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View {

    /**
     * Bundle key for the channel id; newInstance writes it and initData reads it back.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    @BindView(R.id.recy)
    RecyclerView mRecy;
    /**
     * Created in initView; the span lookup and all adapter callbacks read it, so they need
     * initView to have run.
     */
    private ColumnDragAdapter adapter;
    /**
     * Handed to the adapter so it can start drags on the grid; its behaviour comes from
     * ItemDragHelperCallback.
     */
    private ItemTouchHelper helper;
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;
    /**
     * Null until initData reads the arguments; every presenter call here passes it.
     */
    private String channelid;
    @BindView(R.id.manager_close_iv)
    ImageView manager_close_iv;

    /**
     * The channel id goes into the arguments bundle rather than a field, so it is still there when
     * the platform re-creates the fragment.
     */
    public static ColumnDragDialogFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the window settings are applied again whenever the dialog comes
        // back; nothing is done if there is no dialog or no window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            // Drops the default dialog background so only the layout's own drawing shows.
            window.setBackgroundDrawable(null);
            //打开弹框弹出受到时键盘，布局被顶起
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the full screen width and height fills the parent; a dim amount of 0 leaves
            // the content behind undimmed.
            params.width = ScreenUtils.getScreenWidth();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }

    /**
     * Empty, no-data and toast calls from the presenter are ignored by this dialog.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_drag_dialog_fragment;
    }

    @Override
    protected void initView() {
        // Four spans per row; the lookup below decides how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        mRecy.setLayoutManager(gridLayoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        // Both lists start empty and are filled later by showColumnList and noShowColumnList.
        adapter = new ColumnDragAdapter(getActivity(), helper, new ArrayList<>(), new ArrayList<>());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a type-1 item returns 1, so four sit side by side; any other type
                // returns 4 and takes a full row.
                return (adapter.getItemViewType(position) == 1) ? 1 : 4;
            }
        });
        mRecy.setAdapter(adapter);

        adapter.setOnMyChannelItemClickListener(new ColumnDragAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tap positions are forwarded as the adapter gives them; nothing happens without a
                // listener.
                if (mOnMineItemClickListener != null) {
                    mOnMineItemClickListener.onItemClick(position);
                }
            }

            @Override
            public void addColumn(ResourceBean bean) {
                // The column joins the user's list as "1", with an order id one past the current
                // last item's (last 7 gives 8; 0 for an empty list). It is persisted before the
                // listener hears of it.
                bean.setIsShow("1");
                List<ResourceBean> items = adapter.getmMyChannelItems();
                bean.setOrderid(items.isEmpty() ? 0 : items.get(items.size()-1).getOrderid()+1);
                presenter.updateIsShow(bean,channelid);
                if (mOnChangedListener == null) {
                    return;
                }
                mOnChangedListener.addColumn(bean);
            }

            @Override
            public void deleteColumn(int position) {
                List<ResourceBean> myitems = adapter.getmMyChannelItems();
                List<ResourceBean> otheritems = adapter.getmOtherChannelItems();
                // The bean is read by position from the user's list, so the position must lie
                // inside it.
                ResourceBean bean = myitems.get(position);
                bean.setIsShow("0");
                // The column leaves with isShow "0" and an order id one above the first other
                // item's: a first id of 5 gives 6, and with no other items it gets 1.
                if (otheritems.size()==0){
                    bean.setOrderid(1);
                }else {
                    bean.setOrderid(otheritems.get(0).getOrderid()+1);
                }
                // Persisted before the listener is told, and persisted even when no listener is
                // set.
                presenter.updateIsShow(bean,channelid);
                if (mOnChangedListener == null) {
                    return;
                }
                mOnChangedListener.deleteColumn(position);
            }

            @Override
            public void moveColumn(int fromPosition,int toPosition) {
                // The whole current order of the user's list is saved, not just the two positions,
                // so stored order ids follow whatever order the adapter holds after the move.
                presenter.updateOrderId(adapter.getmMyChannelItems(),channelid);
                if (mOnChangedListener == null) {
                    return;
                }
                mOnChangedListener.moveColumn(fromPosition,toPosition);
            }
        });
        manager_close_iv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void initData() {
        // Without arguments channelid stays null, and the requests below still run with it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // One request per flag, "0" and "1", each through a different presenter method.
        presenter.getAllcolInfoBack(channelid,"0");
        presenter.getAllcolInfo(channelid,"1");
    }


    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        // Replaces the user's list in the adapter.
        adapter.setmMyChannelItems(datas);
    }

    @Override
    public void noShowColumnList(List<ResourceBean> datas) {
        // Replaces the list of columns the user has not added.
        adapter.setmOtherChannelItems(datas);
    }
    /**
     * Item点击监听
     */
    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        this.mOnMineItemClickListener = listener;
    }

    /**
     * 改变监听
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.mOnChangedListener = listener;
    }

    /**
     * Receives the adapter position of a tapped item in the user's list.
     */
    public interface OnMineItemClickListener {
        /**
         * Item点击
         */
        void onItemClick(int position);
    }

    /**
     * Told after each change has been sent to the presenter; positions are the adapter's.
     */
    public interface OnChangedListener {
        void addColumn(ResourceBean bean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition,int toPosition);
    }

}
