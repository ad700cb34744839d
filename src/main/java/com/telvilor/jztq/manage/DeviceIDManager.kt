/*
 * Collects three device identifiers: an OAID from the DeviceID library, a UMID from the Umeng SDK
 * and a boxId from the SmAntiFraud SDK, each reported to a single registered listener. Results
 * live in this object's fields. The OAID and UMID are also cached in shared preferences and read
 * first, so a valid cached value skips the lookup. Callers start collection with
 * startCollectDeviceId and, for the UMID, initUMConfigure, then call the get...Async methods.
 * These report at once if a valid value is already held; otherwise they keep the listener for the
 * SDK callback to invoke.
 */
package com.telvilor.jztq.manage

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.ishumei.smantifraud.SmAntiFraud
import com.telvilor.jztq.R
import com.telvilor.jztq.ui.base.MyApp
import com.telvilor.jztq.utils.DeviceUtil
import com.telvilor.jztq.utils.LogUtil
import com.telvilor.jztq.utils.SpUtils
import com.umeng.commonsdk.UMConfigure
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

object DeviceIDManager {

    /**
     * Set from the preference cache first, then overwritten by the OAID callback even when that id
     * fails validation.
     */
    @JvmField
    var oaid: String? = null

    @JvmField
    var umid: String? = null

    /**
     * Set only by the SmAntiFraud success callback, and only when the id is valid and differs from
     * the "BOX_ID" preference.
     */
    @JvmField
    var boxId: String? = null

    /**
     * Each listener slot holds one listener; every get...Async call replaces the previous one.
     */
    private var smRiskListence: SmRiskListence? = null

    private var oaidListener: OaidListener? = null

    /**
     * Why the OAID fetch ended without a valid id; null while it runs or after it succeeded.
     */
    private var oaidError: String? = null

    private var umidListener: UmidListener? = null

    @JvmStatic
    /**
     * 设备信息收集初始化
     */
    fun startCollectDeviceId() {
        // 获取oaid
        LogUtil.d("DeviceIDManager", "初始化设备信息>>>")
        fetchOaid()
        // 获取数美设备数据
        fetchBoxId()
    }

    @JvmStatic
    fun getBoxIdAsync(boxIdListener: SmRiskListence?) {
        // The listener is kept even when an id is already known, so a later differing id from the
        // SDK callback also reaches it.
        smRiskListence = boxIdListener
        if (DeviceUtil.isValidIdentity(boxId)) {
            smRiskListence?.getBoxId(boxId ?: "")
        } else {
            LogUtil.d("awaiting boxId get>>>")
        }
    }

    @JvmStatic
    fun getOaidAsync(oaidListener: OaidListener?) {
        DeviceIDManager.oaidListener = oaidListener
        // A valid id takes priority over a recorded error.
        if (DeviceUtil.isValidIdentity(this.oaid)) {
            oaidListener?.onSuccess(oaid ?: "")
        } else if (oaidError != null) {
            // The fetch has already ended without an id.
            oaidListener?.onError(oaidError ?: "")
        } else {
            LogUtil.d("awaiting oaid get>>>")
        }
    }

    /**
     * Reading the cache also overwrites the oaid field, whatever it held.
     */
    fun getCacheOaid(): String? {
        oaid = SpUtils.getStringOrEmpty(MyApp.getInstance(), "KEY_CACHED_OAID")
        return oaid
    }

    fun getCacheUmid(): String? {
        umid = SpUtils.getStringOrEmpty(MyApp.getInstance(), "KEY_CACHED_UMID")
        return umid
    }

    private fun fetchOaid() {
        LogUtil.e("fetchOaid>>>>>>>")
        getCacheOaid()
        // The library is queried only when the cache lacks a valid id; with a valid cached id no
        // callback fires from here, so callers get the id through getOaidAsync's immediate report.
        if (!DeviceUtil.isValidIdentity(oaid)) {
            DeviceID.getOAID(MyApp.getInstance(), object : IGetter {
                override fun onOAIDGetComplete(id: String?) {
                    LogUtil.e("getOaid: $id")
                    // The raw id is stored before validation; an invalid result records oaidError
                    // so that later getOaidAsync calls report the failure.
                    this@DeviceIDManager.oaid = id
                    if (DeviceUtil.isValidIdentity(oaid)) {
                        SpUtils.putString(MyApp.getInstance(), "KEY_CACHED_OAID", oaid)
                        oaidListener?.onSuccess(oaid ?: "")
                    } else {
                        oaidError = "invalid oaid: $id"
                        oaidListener?.onError(oaidError ?: "")
                    }
                }

                override fun onOAIDGetError(error: Exception?) {
                    LogUtil.e("getOaid error: ${error?.message}")
                    oaidError = "getOaid error: ${error?.message}"
                    oaidListener?.onError(oaidError ?: "")
                }
            })
        }
    }

    @JvmStatic
    fun initUMConfigure() {
        LogUtil.e("initUMConfigure>>>>>>>")
        // Policy consent is reported as granted before init runs.
        UMConfigure.submitPolicyGrantResult(MyApp.getInstance(), true)
        UMConfigure.init(
            MyApp.getInstance(),
            MyApp.getInstance().resources.getString(R.string.um_appkey),
            MyApp.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        fetchUmid()
    }

    @JvmStatic
    fun getUmidAsync(umidListener: UmidListener?) {
        this.umidListener = umidListener
        if (DeviceUtil.isValidIdentity(umid)) {
            umidListener?.onSuccess(umid ?: "")
        } else {
            LogUtil.d("awaiting umid get>>>")
        }
    }

    private fun fetchUmid() {
        getCacheUmid()
        if (DeviceUtil.isValidIdentity(umid)) {
            LogUtil.d("cache umid: $umid >>>")
        } else {
            // Polls every 200 ms starting at once; the second timer stops polling after 5 s, so
            // there are about 25 attempts.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer's own thread, so the listener is called off the main
                    // thread.
                    if (getUmid()) {
                        umidListener?.onSuccess(umid ?: "")
                        LogUtil.e("Timer cancel; getUmid success: $umid")
                        this.cancel()
                        timer.cancel()
                    }
                }
            }, 0, 200)
            // This timer fires at 5 s even after a successful poll; cancelling an already
            // cancelled Timer has no effect, and the null check suppresses the error in that case.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    LogUtil.e("Timer cancel; getUmid timeout")
                    // A non-null umid means the poll succeeded and has reported already.
                    if (umid == null) umidListener?.onError("getUmid timeout")
                }
            }, 5000)
        }
    }

    /**
     * Success means any non-null UMID, but only a validated one is written to the cache.
     */
    internal fun getUmid(): Boolean {
        umid = UMConfigure.getUMIDString(MyApp.getInstance())
        LogUtil.e("getUmid: $umid")
        return if (umid != null) {
            if (DeviceUtil.isValidIdentity(umid)) {
                SpUtils.putString(MyApp.getInstance(), "KEY_CACHED_UMID", umid)
            }
            true
        } else {
            false
        }
    }

    private fun fetchBoxId() {
        LogUtil.e("get boxId:", "start get boxId")
        SmAntiFraud.registerServerIdCallback(object : SmAntiFraud.IServerSmidCallback {
            override fun onSuccess(id: String) {
                LogUtil.e("onSuccess boxId:", id)
                // A valid id equal to the cached "BOX_ID" value is ignored: the field stays
                // unchanged and no listener is called.
                val cacheBoxId = SpUtils.getString(MyApp.getInstance(), "BOX_ID", "")

                if (DeviceUtil.isValidIdentity(id) && id != cacheBoxId) {
                    this@DeviceIDManager.boxId = id
                    smRiskListence?.getBoxId(id)
                } else
                    LogUtil.d("boxId is cacheBoxId")
            }

            // Errors are only logged; the listener receives nothing on failure.
            override fun onError(code: Int) {
                LogUtil.e("设备信息获取失败，onError: $code")
            }
        })
        val option = SmAntiFraud.SmOption()
        option.organization = MyApp.getInstance().resources.getString(R.string.sm_appid)
        option.appId = "default"
        option.publicKey = MyApp.getInstance().resources.getString(R.string.sm_key)
        option.notCollect = HashSet()
        // 在子线程中初始化SM SDK
        Thread(Runnable {
            if (!SmAntiFraud.create(MyApp.getInstance(), option)) {
                LogUtil.e("数美设备信息:初始化失败")
            }
        }).start()
    }

    /**
     * Stored ids and oaidError are kept, so later get...Async calls still report at once.
     */
    fun cleanListener() {
        smRiskListence = null
        oaidListener = null
        umidListener = null
    }

    interface OaidListener {
        fun onSuccess(oaid: String)
        fun onError(errorMsg: String)
    }

    interface UmidListener {
        fun onSuccess(umid: String)
        fun onError(errorMsg: String)
    }


    interface SmRiskListence {
        fun getBoxId(boxId: String)
    }
}
