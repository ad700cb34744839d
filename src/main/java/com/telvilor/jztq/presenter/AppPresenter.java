/*
 * Sends the app's session and error reports to the backend. Each public method builds a JSON body
 * and hands it to post together with the AppView callback that should receive a successful reply.
 * post sends the body through its own HttpUtils and parses the answer into a ResultBean. It routes
 * code 200 to that callback and everything else to the view's fail. openApp's reply is expected to
 * carry the record id that closeApp later sends back.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.net.HttpUtils;

import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * App-wide session reports: opening and closing the app, and crash logs.
 */
public class AppPresenter {
    Context context;
    AppView appView;
    HttpUtils httpUtils;

    public AppPresenter(AppView appView, Context context) {
        this.appView = appView;
        httpUtils = new HttpUtils();
        this.context = context;
    }

    /**
     * 应用启动，data 为本次会话的记录ID
     */
    public void openApp() {
        // The body is an empty JSON object, so the request carries "{}".
        post(Contast.SYSTEM_OPEN_APP, new JSONObject(), appView::openApp);
    }

    /**
     * 应用即将关闭，结束 openApp 开始的会话；recordsId 为空时不带该字段
     */
    public void closeApp(String recordsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the name, so a null recordsId sends "{}".
            // An empty string is still sent as the field.
            jsonObject.put("recordsId", recordsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(Contast.SYSTEM_CLOSE_APP, jsonObject, appView::closeApp);
    }

    /**
     * 上传错误日志，appVersion 为 versionCode
     */
    public void upLoadUserErrorLogs(String log, String level, String appVersion) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log", log);
            jsonObject.put("level", level);
            jsonObject.put("appVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(Contast.SYSTEM_ERRORLOG, jsonObject, appView::upLoadUserErrorLogs);
    }

    /**
     * Posts the JSON; a reply with code 200 goes to success, any other code and a failed request
     * to fail.
     */
    private void post(String url, JSONObject jsonObject, Consumer<ResultBean> success) {
        // The JSON text becomes the body with a UTF-8 JSON media type, which OkHttp uses when
        // encoding the string.
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        // Both callbacks run on whatever thread HttpUtils calls them from; views in this document
        // post UI work to the main thread themselves before touching views.
        httpUtils.networkRequest(url, requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // A fresh Gson is built per reply. A body that does not parse, or an
                            // empty one that parses to null, ends in the catch, and then neither
                            // the success callback nor fail is called.
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                success.accept(data);
                            } else {
                                // Any code other than 200 reaches fail with the server's own code
                                // and message.
                                appView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A request that got no answer is reported as code 500 with a fixed
                        // message.
                        appView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * One callback per report, each receiving the whole parsed reply; failures arrive through fail
     * from BaseView.
     */
    public interface AppView extends BaseView {

        void openApp(ResultBean infoBean);

        void closeApp(ResultBean infoBean);

        void adInfo(ResultBean infoBean);

        void upLoadUserErrorLogs(ResultBean infoBean);
    }
}
