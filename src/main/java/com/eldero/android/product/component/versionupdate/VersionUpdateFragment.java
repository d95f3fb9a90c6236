/*
 * Asks the server whether a newer version exists and reacts on screen. requestVersionUpdate sends
 * the current version name with the usual timestamp token and posts a "checkversion" event on
 * RxBus whatever the outcome. It then reads hasnew: "0" shows a toast only when called from
 * "about", "1" offers an optional update and "2" a mandatory one. Accepting either dialog starts
 * DownloadIntentService with the download URL, and declining the mandatory one finishes every
 * activity of the task affinity.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.BuildConfig;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {
    private AlertDialog promptDialog;
    private AlertDialog promptMustDialog;
    private String from;

    /**
     * The dialogs are built on the host activity, so they are dismissed here to keep them from
     * outliving the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (promptDialog != null && promptDialog.isShowing())
            promptDialog.dismiss();
        if (promptMustDialog != null && promptMustDialog.isShowing())
            promptMustDialog.dismiss();
    }

    /**
     * Inside the callback, from refers to this parameter, which shadows the field of the same
     * name.
     */
    public void requestVersionUpdate(String from) {
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        HttpUtils.get("interfaces/version.do")
                .addParam("siteid", "1")
                .addParam("version", BuildConfig.VERSION_NAME)
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", d.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String info) {
                        try {
                            // Posted before parsing, so subscribers learn the check ended even
                            // when the reply is not valid JSON; onFail posts the same event.
                            RxBus.getInstace().post("checkversion", null);
                            JSONObject json = new JSONObject(info);
                            // Missing keys become "", so an absent hasnew matches no branch and
                            // nothing is shown, and an absent updatemsg leaves the prompt empty.
                            String hasnew = json.optString("hasnew", "");
                            String downloadurl = json.optString("downloadurl", "");
                            String html = json.optString("html", "");
                            JSONObject jsonobj = json.optJSONObject("updatemsg");
                            String newversion = "";
                            String prompt = "";
                            if (jsonobj != null) {
                                newversion = jsonobj.optString("newversion", "");
                                prompt = jsonobj.optString("prompt", "");
                            }
                            // Example: hasnew "0" with from "" (the no-argument request) shows
                            // nothing, while from "about" shows the up-to-date toast.
                            if ("0".equals(hasnew)&&"about".equals(from)) {
                                ToastUtils.showShort(R.string.check_version_mostnew_app);
                            } else if ("1".equals(hasnew)) {
                                promptUser(downloadurl, prompt);
                            } else if ("2".equals(hasnew)) {
                                promptmust_User(downloadurl, prompt);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtils.showShort("检查版本升级失败!");
                        RxBus.getInstace().post("checkversion", null);
                    }
                });
    }

    /**
     * Cancelable dialog: back or the negative button just closes it, and the positive button
     * starts the download in the service.
     */
    private void promptUser(String url, String prompt) {
        promptDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    DownloadIntentService.startUpdateService(getActivity(), url);
                }).setNegativeButton(R.string.cancle, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).show();
    }

    /**
     * Not cancelable, so back cannot close it; the only ways out are starting the download or
     * leaving the app.
     */
    private void promptmust_User(String url, String prompt) {
        promptMustDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    DownloadIntentService.startUpdateService(getActivity(), url);
                }).setNegativeButton(R.string.cancle, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The old version may not be used on: without the update the app closes.
                    getActivity().finishAffinity();
                }).show();
    }
}
