/*
 * Ties the feedback screen to OpinionModel. initView creates the model and the views, and initData
 * loads the history. The submit button calls submit, which reads a JSON reply carrying a message
 * and a result flag. Both requests are bound to the activity lifecycle until DESTROY.
 */
package com.eldero.android.product.appproject.opinion;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: sends the typed feedback and contact, and lists the user's earlier feedback (newest
 * first). The server's answer is toasted; after an accepted feedback the text is cleared and the
 * list reloaded.
 */
public class OpinionActivity extends BaseActivity {

    /**
     * Created in initView. initData and submit both use it, so initView must run before them.
     */
    private OpinionModel model;
    private EditText contentEt;
    private EditText contactEt;
    /**
     * Holds one display string per feedback: the content, a newline, then the formatted creation
     * time.
     */
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.opinion_activity;
    }

    @Override
    protected void initView() {
        model = new OpinionModel();
        ((JmTopBar) findViewById(R.id.top_toolbar)).setOnLeftClickListener(this::onBackPressed);
        contentEt = findViewById(R.id.opinion_content_et);
        contactEt = findViewById(R.id.opinion_contact_et);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.opinion_list)).setAdapter(historyAdapter);
        findViewById(R.id.opinion_submit_btn).setOnClickListener(v -> {
            // Guards against a quick second tap sending the same feedback twice. Both fields are
            // trimmed, and empty text is still sent because nothing checks for it here.
            if (!DoubleClickUtils.isDoubleClick()) {
                submit(contentEt.getText().toString().trim(), contactEt.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // Type 1 is the first page, so no send time is given.
        model.requestList("", 1).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Clearing first means the reload after a submit replaces the list instead of
                // appending a second copy.
                historyAdapter.clear();
                for (OpinionEntity entity : model.parserList(data)) {
                    // createtime must hold epoch milliseconds as digits; a null or non-numeric
                    // value makes Long.parseLong throw inside the callback.
                    historyAdapter.add(entity.getContent() + "\n" + TimeUtils.formatDate2(Long.parseLong(entity.getCreatetime())));
                }
            }

            // If loading fails, the current list stays and nothing is shown.
            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void submit(String content, String contact) {
        model.requestUploadfeed(content, contact).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The server's message is toasted whether or not the feedback was accepted; a
                    // missing message toasts an empty string.
                    ToastUtils.showShort(object.optString("message", ""));
                    // Only result true clears the content and reloads the history. The contact
                    // field stays filled for the next feedback.
                    if (object.optBoolean("result", false)) {
                        contentEt.setText("");
                        initData();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, so the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
    }
}
