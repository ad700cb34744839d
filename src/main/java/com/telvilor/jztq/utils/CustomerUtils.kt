/*
 * Opens the online customer-service address from the shared app config, choosing how by the
 * configured jump type. A null or empty address only shows a toast. Type 1 hands the address to
 * any app that views URIs, type 2 opens it in the in-app WebActivity, and type 3 starts a view
 * intent inside a try block. Any other type does nothing.
 */
package com.telvilor.jztq.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.telvilor.jztq.bean.AllConfigData
import com.telvilor.jztq.ui.activity.WebActivity
import com.telvilor.jztq.ui.base.MyApp
import kotlin.jvm.JvmStatic

/*****************************
 * @Description: 在线客服匹配
 *****************************/
object CustomerUtils {

    /**
     * Request code passed with both startActivityForResult calls, so the calling activity's
     * onActivityResult can match results by it.
     */
    val MINEREQUEST_CODE = 90

    /**
     * 在线客服匹配，根据jumpType  1浏览器 2webview 3微信
     */
    @JvmStatic
    fun onLineCustomer(activity: Activity) {

        var customerUrl = MyApp.allConfigData.data.sys?.complaintConfig?.serviceUrl
        // TextUtils.isEmpty is also true for null, so a missing config at any step of the
        // safe-call chain ends here.
        if (TextUtils.isEmpty(customerUrl)) {
            ToastUtil.showMessage("暂无客服，请稍后再试。")
            return
        }

        //客服不为空的情况下执行跳转
        if (MyApp.allConfigData.data.sys?.complaintConfig?.jumpType == 1) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(customerUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivityForResult(intent, MINEREQUEST_CODE)
        } else if (MyApp.allConfigData.data.sys?.complaintConfig?.jumpType == 2) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", customerUrl)
            intent.putExtra("code", "0")
            activity.startActivityForResult(intent, MINEREQUEST_CODE)
        } else if (MyApp.allConfigData.data.sys?.complaintConfig?.jumpType == 3) {
            // 无法打开时提示未安装微信
            try {
                val weChatIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(customerUrl))
                weChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(weChatIntent)
            } catch (e: Exception) {
                // Any exception from startActivity, such as no app able to handle the address,
                // ends in this toast instead of a crash.
                ToastUtil.showMessage("未安装微信或不支持该操作")
            }
        }
    }


}
