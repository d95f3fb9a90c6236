/*
 * Shows the comments of one info and sends new ones, both through CommentModel requests that end
 * with the activity's DESTROY event. intent() carries the info id, resource id and type as extras;
 * initView reads them back and wires the adapter, the refresh and load-more handlers and the send
 * button, and initData asks for the first page. requestList and sendComment share mAdapter and
 * refreshLayout: each answered page either replaces or extends the adapter's rows, and a
 * successful send reloads from the first page.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.config.BaseConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an info (newest first, BaseConfig.LIST_COUNT a page, more by pulling up) and a
 * box to add one; the comment is sent under the signed-in user's name, or without a name.
 */
public class CommentActivity extends BaseActivity {
    /**
     * Extra keys written by intent() and read back in initView; both sides must use these same
     * constants.
     */
    private static final String INFO_ID = "INFO_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String TYPE = "TYPE";
    private final CommentModel mCommentModel = new CommentModel();
    private String infoId;
    private String resourceId;
    private String type;
    private ArrayAdapter<JSONObject> mAdapter;
    private SmartRefreshLayout refreshLayout;
    private EditText commentEdit;
    private TextView nodataTv;

    public static void intent(Context context, String infoId, String resourceId, String type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(INFO_ID, infoId);
        intent.putExtra(RESOURCE_ID, resourceId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_activity;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        infoId = getIntent().getStringExtra(INFO_ID);
        resourceId = getIntent().getStringExtra(RESOURCE_ID);
        type = getIntent().getStringExtra(TYPE);
        ((JmTopBar) findViewById(R.id.top_toolbar)).setOnLeftClickListener(this::onBackPressed);
        nodataTv = findViewById(R.id.nodata_tv);
        commentEdit = findViewById(R.id.comment_edit);
        // Each row reuses the title/source/time list item: the title view shows the comment's
        // context text with no line limit, the source view shows lgname and the time view the
        // formatted time.
        mAdapter = new ArrayAdapter<JSONObject>(this, R.layout.infolist_item_titletime, R.id.infolist_item_title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                JSONObject comment = getItem(position);
                TextView content = row.findViewById(R.id.infolist_item_title);
                content.setMaxLines(Integer.MAX_VALUE);
                content.setText(comment.optString("context"));
                ((TextView) row.findViewById(R.id.infolist_item_source)).setText(comment.optString("lgname"));
                // optString gives an empty string for a missing time, which leaves the view blank;
                // a non-empty value is parsed as a long before formatDate2 formats it.
                String time = comment.optString("time");
                ((TextView) row.findViewById(R.id.infolist_item_time)).setText(
                        StringUtils.isEmpty(time) ? "" : TimeUtils.formatDate2(Long.parseLong(time)));
                return row;
            }
        };
        ((ListView) findViewById(R.id.comment_list)).setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down always reloads the first page; pull-up passes the commentid of the last row
        // shown so the server returns the page that follows it, and with no rows it falls back to
        // the first page.
        refreshLayout.setOnRefreshListener(layout -> requestList(""));
        refreshLayout.setOnLoadMoreListener(layout -> requestList(mAdapter.isEmpty() ? ""
                : mAdapter.getItem(mAdapter.getCount() - 1).optString("commentid")));
        findViewById(R.id.comment_send).setOnClickListener(v -> sendComment());
    }

    @Override
    protected void initData() {
        requestList("");
    }

    /** The first page for an empty commentId, else the page of comments older than that one. */
    private void requestList(String commentId) {
        mCommentModel.requestCommentList(infoId, resourceId, commentId, type, "3")
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<JSONObject> rows = new ArrayList<>();
                        try {
                            // A reply without commentlist yields an empty page rather than an
                            // error; malformed JSON goes to onFail, so the refresh spinners still
                            // stop.
                            JSONArray list = new JSONObject(json).optJSONArray("commentlist");
                            for (int i = 0; list != null && i < list.length(); i++) {
                                rows.add(list.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            onFail(0, "数据解析失败");
                            return;
                        }
                        // Only a first-page request (empty commentId) clears the rows; a load-more
                        // appends after the rows already shown.
                        if (commentId.isEmpty()) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(rows);
                        // Fewer rows than BaseConfig.LIST_COUNT marks the end: if LIST_COUNT were
                        // 10, a page of 7 turns load-more off, while a full page of 10 leaves it
                        // on.
                        refreshLayout.setNoMoreData(rows.size() < BaseConfig.LIST_COUNT);
                        showList();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showList();
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    /**
     * Success and failure both end here, so both the refresh and the load-more animation are
     * finished whichever one started the request; the no-data text follows whether the adapter is
     * empty afterwards.
     */
    private void showList() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        nodataTv.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void sendComment() {
        // Trimming makes a comment of only spaces count as empty, so it is refused before any
        // request is made.
        String text = commentEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        TljUserBean user = new TljUserModel().querytljUser();
        // With no signed-in user the name goes out as an empty string.
        mCommentModel.requestComment(infoId, resourceId, text, "", user == null ? "" : user.getUsername(), type)
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject answer;
                        try {
                            answer = new JSONObject(json);
                        } catch (JSONException e) {
                            onFail(0, "评论失败");
                            return;
                        }
                        ToastUtils.showShort(answer.optString("message"));
                        // The server's message is shown whatever the result; only a true result
                        // clears the box and reloads from the first page, so the new comment
                        // appears in the list.
                        if (answer.optBoolean("result")) {
                            commentEdit.setText("");
                            requestList("");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    @Override
    public void showEmptyView() {
        // Shows the no-data text without touching the adapter's rows.
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
