/*
 * Update prompt that shows the new version's message and size, a native ad slot, and buttons to
 * download or cancel. On create it fills the text from SystemUpdataBean and starts a background
 * HEAD request for the package size. The result returns to the main thread through the handler as
 * message 1 and is shown as 0B/size. The download button clears the stored token, checks the link
 * and passes it to an app that opens ACTION_VIEW links. A forced update keeps the dialog open, and
 * cancel on a forced update finishes the host activity.
 */
package com.telvilor.jztq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.SystemUpdataBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.DownloadAppUtils;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.net.HttpURLConnection;
import java.net.URL;

public class UpdataDialog extends Dialog {

    private TipListener tipListener;
    private Context context;
    private SystemUpdataBean bean;
    private TextView content, appSize, sure, cancel;
    private ProgressBar progressBar;
    private DownloadAppUtils downloadAppUtils;
    private ATNativeView nativeView;
    /**
     * The handler is bound to the thread that builds the dialog, normally the main thread, so
     * handleMessage can update appSize; message 1 carries the length as a Long.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Unboxes the Long that the size thread placed in msg.obj.
                long contentLength = (long) msg.obj;
                appSize.setText("0B/" + getAppSize(contentLength));
            }
        }

    };

    public UpdataDialog(Context context, SystemUpdataBean bean) {
        super(context, R.style.UpdataDialog);
        this.bean = bean;
        this.context = context;

        // The context is cast to Activity here, so the dialog must be created from an Activity.
        downloadAppUtils = new DownloadAppUtils((Activity) context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        content = findViewById(R.id.content);
        appSize = findViewById(R.id.appSize);
        sure = findViewById(R.id.sure);
        cancel = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progressBar);
        nativeView = findViewById(R.id.nativeView);
        init();
    }

    private void init() {
        // The ad slot is filled only when a listener was set before show().
        if (tipListener != null) tipListener.showAds(nativeView);
        if (bean != null) {
            content.setText(bean.getData().getUpdateMsg());
            // This String overload starts the size lookup; the long overload below only formats
            // the result.
            getAppSize(bean.getData().getApkPath());
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //清空token
                SpUtils.clearData(context,"TOKEN");
                //进行下载
				if (bean == null) return;
				String downloadUrl = bean.getData().getApkPath();
				//判断链接是不是有效的
				if (downloadUrl.isBlank() || !URLUtil.isValidUrl(downloadUrl)){
					ToastUtil.showMessage("下载地址无效");
					return;
				}
				try {
					// ACTION_VIEW hands the download to another app, such as a browser; if no app
					// can open it, the catch below shows a toast.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
					context.startActivity(intent);
					// A forced update leaves the dialog up, so the user cannot skip it.
					if (!bean.getData().isForceUpdate())dismiss();
				} catch (Exception e) {
					ToastUtil.showMessage("无法打开下载链接");
				}
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				try {
					// On a forced update, cancel finishes the screen instead of dismissing the
					// dialog; the cast assumes MainActivity, and any failure is only printed.
					if (bean.getData().isForceUpdate()) ((MainActivity) context).finish();
					else dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });
    }

    private void getAppSize(String appUrl) {
        //开启子线程获取新版本尺寸
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //将appUrl String 转Url
                    URL url = new URL(appUrl);
                    //根据Url建立HttpUrlConnection对象
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // HEAD fetches only the headers, so the length arrives without downloading the
                    // file.
                    connection.setRequestMethod("HEAD");
                    //获取新版本app的大小
                    connection.connect();
                    // getContentLength returns -1 when the server sends no length, which the
                    // formatter then shows as -1B.
                    long contentLength = connection.getContentLength();
                    Log.e("bytesDownloaded12", contentLength + "");

                    Message message = new Message();
                    message.what = 1;
                    message.obj = contentLength;
                    handler.sendMessage(message);
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Formats a byte count with whole-number division at each step. For example, 1536 gives 1KB,
     * and 5,500,000 gives 5MB because 5,500,000/1024/1024 truncates 5.24 to 5.
     */
    private String getAppSize(long contentLength) {
        String appSize = contentLength + "B";
        if (contentLength < 1024) {
            appSize = contentLength + "B";
        } else if (contentLength < 1024 * 1024) {
            appSize = (contentLength / 1024) + "KB";
        } else if (contentLength < 1024 * 1024 * 1024) {
            appSize = (contentLength / 1024 / 1024) + "MB";
        } else {
            appSize = (contentLength / 1024 / 1024 / 1024) + "GB";
        }
        return appSize;
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void dismiss() {
        // The context is cast to BaseActivity for the interstitial ad, so the dialog must come
        // from a BaseActivity.
        super.dismiss();
        ((BaseActivity) context).showInsertAds();
    }

    public interface TipListener {
        public void showAds(ATNativeView nativeView);
    }

}
