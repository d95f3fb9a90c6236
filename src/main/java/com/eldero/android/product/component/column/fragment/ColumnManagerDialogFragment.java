/*
 * Full-width dialog that lets the user manage a channel's columns in two lists: a four-column grid
 * of shown columns and a vertical list of hidden ones. The edit button toggles the grid between
 * two modes. In normal mode a tap reports the column. In edit mode a tap moves the column to the
 * top of the hidden list, and drags started by the adapter reorder it through an ItemTouchHelper.
 * Tapping a hidden column appends it to the grid. Every move between lists or reorder updates the
 * bean's isShow or order ids through the presenter with the channel id from the arguments, then
 * tells the OnChangedListener if one is set.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * column dialog
 */

public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {

    /**
     * Bundle key for the channel id; newInstance writes it and initData reads it back.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;
    @BindView(R.id.edit_tv)
    JmRoundTextView editTv;
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;
    @BindView(R.id.my_column_hint_tv)
    TextView columnHintTv;
    /**
     * Replaced each time showColumnList builds a new grid adapter; onStartDrag uses the latest
     * one.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Both adapters are rebuilt whenever their list is replaced, so the click handlers read them
     * from these fields at tap time.
     */
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;
    private String channelid;

    /**
     * The channel id goes into the arguments bundle, so it is still there when the platform
     * re-creates the fragment.
     */
    public static ColumnManagerDialogFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnManagerDialogFragment fragment = new ColumnManagerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the window settings are applied again whenever the dialog comes
        // back; nothing is done without a dialog or window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            // Drops the default background; full screen width, full height and a dim amount of 0
            // leave the content behind undimmed.
            window.setBackgroundDrawable(null);
            //打开弹框弹出受到时键盘，布局被顶起
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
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
        return R.layout.column_manage_fragment;
    }

    @Override
    protected void initView() {
        // Shown columns sit four per row; hidden ones stack one per row.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
        closeIv.setOnClickListener(view -> {
            dismiss();
        });
        editTv.setOnClickListener(view -> {
            // Labels are chosen from the mode being left, before setEdit flips it, so they
            // describe the new mode: leaving edit mode restores the tap hint and the edit label.
            columnHintTv.setText(mineAdapter.isEdit() ? "点击进入栏目" : "拖动排序");
            editTv.setText(mineAdapter.isEdit() ? "编辑" : "完成");
            mineAdapter.setEdit(!mineAdapter.isEdit());
        });
        // Both adapters exist before any data arrives, because each list's tap handler reaches
        // into the other's adapter. The hidden list goes first, and its handler reads mineAdapter
        // directly.
        noShowColumnList(new ArrayList<>());
        showColumnList(new ArrayList<>());
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // Two requests for the same channel, with flags "0" and "1"; without arguments channelid
        // is null.
        presenter.getAllcolInfo(channelid,"0");
        presenter.getAllcolInfo(channelid,"1");
    }

    /**
     * 初始化拖动位移帮助类
     */
    private void initItemDragHelper() {
        // The callback wraps the grid adapter, and the adapter gets the callback back, so each can
        // reach the other; the helper listens only on the grid.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(callback);
    }


    /**
     * This and finishEditMode do nothing before the grid adapter exists.
     */
    public void startEditMode() {
        if (mineAdapter!=null){
            mineAdapter.setEdit(true);
        }
    }

    public void finishEditMode() {
        if (mineAdapter!=null){
            mineAdapter.setEdit(false);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        // Each call builds a new type-0 grid adapter with this fragment as drag starter, then
        // attaches a fresh drag helper to it.
        mineAdapter = new ColumnManagerAdapter(datas, 0, this);
        mineRv.setAdapter(mineAdapter);
        initItemDragHelper();
        mineAdapter.setOnItemClickListener((view, position) -> {
            if (mineAdapter.isEdit()) {
                // A tap that DoubleClickUtils reports as a repeat, checked with 100 as its
                // argument, is dropped.
                if (DoubleClickUtils.isDoubleClick(100)) {
                    return;
                }
                // At least two items are needed, so this path never empties the grid; with one
                // item only a toast appears.
                if (mineAdapter.getItemCount() >= 2) {
                    //移动数据
                    ResourceBean bean = mineAdapter.getList().get(position);
                    // The bean is read before delete removes it; it keeps its order id and only
                    // isShow changes to "0".
                    bean.setIsShow("0");
                    // With no hidden-list adapter, a new one is built around this single bean;
                    // otherwise the bean goes to the head of the list.
                    if (moreAdapter == null) {
                        List<ResourceBean> oitems = new ArrayList<>();
                        oitems.add(0, bean);
                        noShowColumnList(oitems);
                    } else {
                        moreAdapter.add(0, bean);
                    }
                    mineAdapter.delete(position);
                    // Scrolls the hidden list to its top, where the moved column now is.
                    moreRv.scrollToPosition(0);
                    // Persisted before the listener hears of it, and persisted even when no
                    // listener is set.
                    presenter.updateIsShow(bean,channelid);
                    if (mOnChangedListener == null) {
                        return;
                    }
                    mOnChangedListener.deleteColumn(position);
                } else {
                    ToastUtils.showShort("至少保留一个栏目");
                }

            } else {
                // Outside edit mode a tap only reports the position.
                if (mOnMineItemClickListener == null) {
                    return;
                }
                mOnMineItemClickListener.onItemClick(position);
            }
        });
        mineAdapter.setMoveListener((fromPosition,toPosition) -> {
            // Saves the order of the whole grid list after each move, not just the two positions.
            presenter.updateOrderId(mineAdapter.getList(),channelid);
            if (mOnChangedListener == null) {
                return;
            }
            mOnChangedListener.moveColumn(fromPosition,toPosition);
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> datas) {
        moreAdapter = new ColumnManagerAdapter(datas, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            // Repeat taps are dropped, as is a negative position such as RecyclerView.NO_POSITION
            // (-1).
            if (DoubleClickUtils.isDoubleClick()){
                return;
            }
            if (position<0){
                return;
            }
            //移动数据
            ResourceBean bean = moreAdapter.getList().get(position);
            bean.setIsShow("1");
            // An empty grid gives the bean order id 0 at index 0; otherwise the bean goes to the
            // end with the last item's id plus one, so a last id of 3 gives 4.
            if (mineAdapter.getItemCount() == 0) {
                bean.setOrderid(0);
                mineAdapter.add(0, bean);
            } else {
                bean.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount()-1).getOrderid()+1);
                mineAdapter.add(mineAdapter.getItemCount(), bean);
            }
            // Removed from the hidden list only after the bean has been added to the grid.
            moreAdapter.delete(position);
            presenter.updateIsShow(bean,channelid);
            if (mOnChangedListener == null) {
                return;
            }
            mOnChangedListener.addColumn(bean);
        });
    }

    /**
     * Called by the adapters that were given this fragment; the drag goes to the helper made by
     * the latest showColumnList.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        //交给ItemTouchHelper处理
        itemTouchHelper.startDrag(viewHolder);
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
     * Receives the grid position of a column tapped outside edit mode.
     */
    public interface OnMineItemClickListener {
        /**
         * Item点击
         */
        void onItemClick(int position);
    }

    /**
     * Told after each change has been sent to the presenter; positions are grid adapter positions.
     */
    public interface OnChangedListener {
        void addColumn(ResourceBean bean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition,int toPosition);
    }

}
