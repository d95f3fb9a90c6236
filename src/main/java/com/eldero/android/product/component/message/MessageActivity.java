/*
 * initView builds an ArrayAdapter over the shared messages list and the two pull handlers.
 * initData loads the stored rows from MessageModel, shows them, and then starts autoRefresh, whose
 * listener requests the first page with type "1". requestList parses each reply with SearchParser
 * and marks every item "m". For a first page it also saves the reply's flag and replaces the
 * stored "m" rows. Every reply then finishes the matching indicator and goes through showList. All
 * requests and the stored-list query end when the activity is destroyed.
 */
package com.eldero.android.product.component.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchParser;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：推送过的信息。先显示本地保存的（mark "m"），再刷新第一页并替换本地保存的，上拉加载更早的，点击打开信息。
 */
public class MessageActivity extends BaseActivity {

    private final MessageModel model = new MessageModel();
    /**
     * The adapter's backing list; showList is the only place it changes, and each change is
     * followed by notifyDataSetChanged.
     */
    private final List<InfoBean> messages = new ArrayList<>();
    private ArrayAdapter<InfoBean> adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyTv;

    @Override
    protected int getContentViewId() {
        return R.layout.message_activity;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        ((JmTopBar) findViewById(R.id.top_toolbar)).setOnLeftClickListener(this::finish);
        refreshLayout = findViewById(R.id.message_refresh);
        emptyTv = findViewById(R.id.message_empty);
        ListView listView = findViewById(R.id.message_list);
        // The resource id 0 is never used, because getView below inflates its own layout.
        adapter = new ArrayAdapter<InfoBean>(this, 0, messages) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled rows are reused; only new rows are inflated.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.infolist_item_titletime, parent, false);
                }
                InfoBean info = messages.get(position);
                String time = info.getSendtime();
                try {
                    // sendtime is parsed as epoch milliseconds and formatted, e.g. "1500000000000"
                    // becomes a date string. Non-numeric text, and also null (parseLong throws
                    // NumberFormatException for it), is shown unchanged.
                    time = TimeUtils.formatDate2(Long.parseLong(time));
                } catch (NumberFormatException e) {
                    // not epoch milliseconds: shown as sent
                }
                ((TextView) view.findViewById(R.id.infolist_item_title)).setText(info.getInfotitle());
                ((TextView) view.findViewById(R.id.infolist_item_source)).setText(info.getSource());
                ((TextView) view.findViewById(R.id.infolist_item_time)).setText(time);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                ListIntentMethod.intentActivity(this, messages.get(position), ""));
        // Pull to refresh requests the newest page: empty send time, type "1".
        refreshLayout.setOnRefreshListener(layout -> requestList("", "1"));
        refreshLayout.setOnLoadMoreListener(layout -> {
            // With no rows there is no oldest send time to page from, so the indicator is stopped
            // at once.
            if (messages.isEmpty()) {
                refreshLayout.finishLoadMore();
            } else {
                // type 2: the messages sent before the oldest one shown
                requestList(messages.get(messages.size() - 1).getSendtime(), "2");
            }
        });
    }

    @Override
    protected void initData() {
        // The refresh starts only after the stored rows are shown; if the query fails, only a
        // stack trace is printed and no automatic refresh happens.
        model.queryInfoList().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(list -> {
            showList(list, false);
            refreshLayout.autoRefresh();
        }, Throwable::printStackTrace);
    }

    private void requestList(String sendTime, String type) {
        // Only type "2" counts as loading more; anything else is handled as a first page.
        boolean more = "2".equals(type);
        model.requestInfoList(sendTime, type).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                List<InfoBean> list = new SearchParser().parserInfo(json);
                for (InfoBean info : list) {
                    info.setMark("m"); // pushed infos are kept with mark "m"
                }
                try {
                    JSONObject object = new JSONObject(json);
                    if (!more) {
                        // Stored only for first pages; "-1" is saved when the reply has no flag.
                        SPUtils.init().put("message", object.optString("flag", "-1"));
                        // Deleting the old "m" rows before inserting leaves the stored set equal
                        // to the latest first page. If the JSON fails to parse, both the delete
                        // and the insert are skipped, but the rows are still shown.
                        DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        DbUtils.getInstance().info().insertInTx(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishLoading(more);
                // A page shorter than LIST_COUNT means nothing older remains. This runs for first
                // pages too, so a refresh that returns a full page lifts an earlier no-more state.
                refreshLayout.setNoMoreData(list.size() < BaseConfig.LIST_COUNT);
                showList(list, more);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure leaves the shown list unchanged; it only stops the indicator and
                // toasts the message.
                finishLoading(more);
                ToastUtils.showShort(msg);
            }
        });
    }

    private void finishLoading(boolean more) {
        if (more) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    private void showList(List<InfoBean> list, boolean more) {
        if (!more) {
            // A first page replaces everything shown, while a "more" page is appended after the
            // oldest row.
            messages.clear();
        }
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty text follows the whole list, not the size of the last page.
        emptyTv.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
