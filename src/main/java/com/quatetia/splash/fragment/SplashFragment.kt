/*
 * Runs a splash screen that unlocks only after the user has watched a number of rewarded ads,
 * reading all settings from a SplashAdData kept in the fragment arguments. Image loading, reward
 * playback, toasts and completion are left to the SplashEventListener, so setSplashEventListener
 * must be called before onViewCreated or the first images are never loaded. initData chooses
 * between a per-image mode and a uniform-count mode, and a button press asks the listener for a
 * reward. After each reward, addNum moves the counters forward and calls complete() once the
 * target is met. removeCallback stops the reminder toast that repeats every five seconds.
 */
package com.quatetia.splash.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quatetia.splash.data.SplashAdData
import com.quatetia.splash.databinding.FragmentSplashBinding
import com.quatetia.splash.util.onClickWithCooldown
import kotlin.math.abs

/**
 * Splash界面Fragment
 */
class SplashFragment : Fragment() {

    /**
     * Total ads watched in either mode. It indexes progressImageJson and is passed to showReward.
     */
    private var hasLookAdNum = 0
    /**
     * Used only in uniform mode, where initData replaces it with numberOfAds.
     */
    private var shouldLookAdNum = 3

    // 按图片逐一播放模式状态
    private var usePerImageMode = false
    /**
     * Per-image state: the index into imageJson, the ads watched for that image and the ads it
     * needs. A requirement of 0 makes the next press skip to the following image without an ad.
     */
    private var currentImageIndex = 0
    private var currentImageAdsWatched = 0
    private var currentImageRequiredAds = 0

    private lateinit var binding: FragmentSplashBinding
    /**
     * When true, the r18Tip is hidden and the repeating reminder toast is never started.
     */
    private var isPure = false
    private var splashEventListener: SplashEventListener? = null
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var splashAdData: SplashAdData? = null

    // 拖动Img逻辑
    private var hasMoved = false
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var initialViewX = 0f
    private var initialViewY = 0f

    /**
     * Reposts itself every 5000 ms, so once started it repeats until removeCallbacks is called.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            showToast()
            mainHandler.postDelayed(this, 5000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come back with a fragment that the system restores after recreation.
        splashAdData = arguments?.getSerializable(ARG_AD_DATA) as SplashAdData?
        isPure = arguments?.getBoolean(ARG_IS_PURE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initData must run before initClick, because the click handler reads usePerImageMode, which
     * initData sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initClick()
        initDraggableImg()
    }

    /**
     * 初始化数据
     */
    fun initData() {

        if (isPure) {
            binding.r18Tip.visibility = View.GONE
        } else {
            binding.r18Tip.visibility = View.VISIBLE
        }

        Log.d("SplashFragment", "initData: isShow18Tip: ${splashAdData?.isShow18Tip}")
        Log.d("SplashFragment", "initData: r18Tip: ${splashAdData?.r18Tip}")
        if (splashAdData?.isShow18Tip == true) {
            binding.icTip.visibility = View.VISIBLE
            binding.icTip.text = splashAdData?.r18Tip
        } else {
            binding.icTip.visibility = View.GONE
        }
        // Passes openImg to the listener before any image is loaded into it.
        splashEventListener?.setImg(binding.openImg)

        // 判断使用哪种模式
        val perImageCounts = splashAdData?.imageAdCountJson?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        // Per-image mode is used when any entry of imageAdCountJson parses as an Int. Entries that
        // don't parse are dropped, so ["x","2"] becomes [2], and image 0 then needs 2 ads.
        usePerImageMode = perImageCounts.isNotEmpty()

        if (usePerImageMode) {
            // 按图片逐一播放：初始化第一张图片
            val imageList = splashAdData?.imageJson ?: emptyList()
            // With an empty imageJson, currentImageRequiredAds stays 0. The first press then calls
            // advanceToNextImage, which finds index 1 >= size 0 and completes.
            if (imageList.isNotEmpty()) {
                currentImageIndex = 0
                currentImageAdsWatched = 0
                currentImageRequiredAds = if (perImageCounts.isNotEmpty()) perImageCounts[0] else (splashAdData?.numberOfAds ?: 3)
                setImageStr(imageList[0])
            }
        } else {
            // 统一广告次数模式
            shouldLookAdNum = splashAdData?.numberOfAds ?: 3
        }

        try {
            // hasLookAdNum is 0 here. An index past the end of progressImageJson throws and is
            // caught, which leaves pressedImg unchanged. An empty or null URL clears it instead.
            val imageUrl = splashAdData?.progressImageJson?.get(hasLookAdNum)
            if (!TextUtils.isEmpty(imageUrl)) {
                splashEventListener?.loadImg(binding.pressedImg, imageUrl)
            } else {
                binding.pressedImg.setImageResource(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 如果没有 imageAdCountJson，也要加载初始图片
        if (!usePerImageMode) {
            splashAdData?.imageJson?.let { imageList ->
                if (imageList.size > 0) {
                    setImageStr(imageList[0])
                }
            }
        }
    }

    /**
     * 初始化点击事件
     */
    fun initClick() {
        // buttonCooldown单位是秒，需要转换为毫秒
        val cooldownMs = splashAdData?.let { it.buttonCooldown * 1000 } ?: 1000L
        
        binding.button.onClickWithCooldown(cooldownMs, onCooldownChange = { isCooldown, remainingTime ->
            // 冷却中点击时提示
            if (isCooldown) {
                // This hint shows only for presses made while the cooldown is active.
                splashEventListener?.showToast("广告加载中，请稍后重试。")
            }
        }, onClick = {
            if (!isPure) {
                // Removing the runnable before posting keeps only one pending. Repeated presses
                // push the reminder back by 1 s instead of stacking copies.
                mainHandler.removeCallbacks(runnable)
                mainHandler.postDelayed(runnable, 1000)
            }

            // 按图片模式：检查当前图片是否已完成
            if (usePerImageMode && currentImageRequiredAds == 0) {
                // 已完成当前图片，直接显示下一张
                advanceToNextImage()
            } else {
                // 正常广告流程
                splashEventListener?.showReward(hasLookAdNum)
            }
        })
    }

    private fun initDraggableImg() {
        // Without a jumpIcon the image stays hidden and gets no touch listener.
        if (splashAdData?.jumpIcon.isNullOrEmpty()) {
            binding.draggableImg.visibility = View.GONE
            return
        }

        binding.draggableImg.visibility = View.VISIBLE
        splashEventListener?.loadImg2(binding.draggableImg, splashAdData?.jumpIcon)

        binding.draggableImg.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 请求父 View 不要拦截触摸事件
                    view.parent.requestDisallowInterceptTouchEvent(true)

                    // Raw screen coordinates are used, so the touch position is not affected by
                    // the view's own translation during the drag.
                    initialTouchX = event.rawX // 使用 rawX/rawY 获取屏幕绝对坐标，更稳定
                    initialTouchY = event.rawY
                    initialViewX = view.translationX // 记录控件当前的偏移量
                    initialViewY = view.translationY
                    hasMoved = false // 重置移动标志位
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - initialTouchX
                    val dy = event.rawY - initialTouchY

                    // Movement beyond 10 px on either axis marks the gesture as a drag. The flag
                    // stays set until the next ACTION_DOWN.
                    if (abs(dx) > 10 || abs(dy) > 10) {
                        hasMoved = true
                    }

                    // The position is a translation relative to where the view was laid out,
                    // starting from the offset recorded on ACTION_DOWN.
                    val targetX = initialViewX + dx
                    val targetY = initialViewY + dy

                    // 边界限制
                    val parent = view.parent as View
                    val pWidth = parent.width
                    val pHeight = parent.height
                    val cWidth = view.width
                    val cHeight = view.height

                    // Before layout, the sizes are 0 and move events are ignored.
                    if (pWidth > 0 && pHeight > 0 && cWidth > 0 && cHeight > 0) {
                        // X is clamped to 0 through pWidth - cWidth. Y is clamped symmetrically: a
                        // parent 1000 px tall with a 200 px view allows ±400.
                        val finalX = targetX.coerceIn(0f, (pWidth - cWidth).toFloat())
                        val limitY = (pHeight - cHeight) / 2.0f
                        val finalY = targetY.coerceIn(-limitY, limitY)

                        view.translationX = finalX
                        view.translationY = finalY
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    // Without a drag, the release is treated as a tap: the listener is notified
                    // and jumpUrl is opened. A cancelled gesture is no tap.
                    if (!hasMoved && event.action == MotionEvent.ACTION_UP) {
                        // 触发点击
                        splashEventListener?.jumpUrl()
                        val url = splashAdData?.jumpUrl
                        if (!url.isNullOrEmpty()) {
                            try {
                                // A failure to start the activity, for example when no app handles
                                // the URI, is caught and only logged.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 增加数量
     */
    fun addNum() {
        // The count is incremented first, so progressImageJson[n] is shown after n ads.
        hasLookAdNum++
        try {
            val imageUrl = splashAdData?.progressImageJson?.get(hasLookAdNum)
            if (!TextUtils.isEmpty(imageUrl)) {
                splashEventListener?.loadImg(binding.pressedImg, imageUrl)
            } else {
                binding.pressedImg.setImageResource(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (usePerImageMode) {
            // 按图片逐一播放逻辑
            currentImageAdsWatched++

            if (currentImageAdsWatched >= currentImageRequiredAds) {
                advanceToNextImage()
                return
            }

            // Toast提示
            val remaining = currentImageRequiredAds - currentImageAdsWatched
            if (remaining > 0) {
                if (remaining == 1) {
                    val text = "已完成 ${currentImageAdsWatched}/${currentImageRequiredAds}，最后一个，马上就能使用啦"
                    Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show()
                } else {
                    val text = "已完成 ${currentImageAdsWatched}/${currentImageRequiredAds}，你的专属内容正在解锁中..."
                    Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            // 统一广告次数模式
            splashAdData?.imageJson?.let { imageList ->
                val listSize = imageList.size
                if (listSize > 0) {
                    // The modulo wraps the image list: with 3 images, 4 ads show index 1.
                    val index = hasLookAdNum % listSize
                    val imageUrl = splashAdData?.imageJson?.get(index)
                    setImageStr(imageUrl)
                }
            }

            // complete() is called on every addNum from the target onward, not only the first time
            // it is reached.
            if (hasLookAdNum >= shouldLookAdNum) {
                splashEventListener?.complete()
            }

            splashAdData?.let { adData ->
                if (adData.numberOfAds > hasLookAdNum) {
                    val remaining = shouldLookAdNum - hasLookAdNum
                    Toast.makeText(requireActivity(), "已完成 $hasLookAdNum/${adData.numberOfAds}，再看 $remaining 个即可解锁", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * 进入下一张图片
     */
    private fun advanceToNextImage() {
        val imageList = splashAdData?.imageJson ?: emptyList()
        // The counts are parsed again the same way as in initData, so the indices match.
        val perImageCounts = splashAdData?.imageAdCountJson?.mapNotNull { it.toIntOrNull() } ?: emptyList()

        // The index is advanced before the bounds check. After the last image it equals
        // imageJson.size, which updata also treats as done.
        currentImageIndex++

        if (currentImageIndex >= imageList.size) {
            // 所有图片都完成了
            splashEventListener?.complete()
            return
        }

        // 加载下一张图片，使用对应的广告次数
        setImageStr(imageList[currentImageIndex])
        currentImageAdsWatched = 0
        // Images beyond the parsed counts fall back to numberOfAds, or 3 without data. With 3
        // images and counts [2], images 1 and 2 use numberOfAds.
        currentImageRequiredAds = if (currentImageIndex < perImageCounts.size) {
            perImageCounts[currentImageIndex]
        } else {
            splashAdData?.numberOfAds ?: 3
        }
    }

    /**
     * Re-checks completion without changing any counter, so complete() can be raised again from
     * the current state.
     */
    fun updata() {
        if (usePerImageMode) {
            // 按图片逐一播放：检查是否所有图片都已完成
            val imageList = splashAdData?.imageJson ?: emptyList()
            if (currentImageIndex >= imageList.size) {
                splashEventListener?.complete()
            }
        } else {
            // 统一广告次数模式
            if (hasLookAdNum >= shouldLookAdNum) {
                splashEventListener?.complete()
            }
        }
    }

    fun fail() {
    }

    private fun showToast() {
        val title = splashAdData?.titleOfAds
        // An empty or null title falls back to the default prompt.
        if (TextUtils.isEmpty(title)) {
            splashEventListener?.showToast("按照提示完成任务，用心体验，即可领取福利哦！")
        } else {
            splashEventListener?.showToast(title ?: "")
        }
    }

    fun setImageStr(imgStr: String?) {
        // Null or empty strings are ignored, so openImg keeps the previous image.
        if (!TextUtils.isEmpty(imgStr)) {
            splashEventListener?.loadImg(binding.openImg, imgStr)
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        private const val ARG_AD_DATA = "ad_data"
        private const val ARG_IS_PURE = "is_pure"

        /**
         * 创建Fragment实例的工厂方法
         */
        @JvmStatic
        fun newInstance(
            splashAdData: SplashAdData?,
            isPure: Boolean
        ): SplashFragment {
            val fragment = SplashFragment()
            // Kept in the arguments, which onCreate reads, so they survive recreation.
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_AD_DATA, splashAdData)
                putBoolean(ARG_IS_PURE, isPure)
            }
            return fragment
        }

    }

    /**
     * 移除回调，清理资源
     */
    fun removeCallback() {
        // The reminder loop reposts itself, and presses only reschedule it, so calling this is
        // what stops it.
        mainHandler.removeCallbacks(runnable)
    }

    fun getHasLookAdNum(): Int = hasLookAdNum

    /**
     * jumpUrl has an empty default body, so implementers may leave it out. It is called before the
     * fragment opens jumpUrl itself.
     */
    interface SplashEventListener {
        fun setImg(img: ImageView)
        fun complete()
        fun showReward(hasLookAdNum: Int)
        fun showToast(msg:String)
        fun loadImg(img: ImageView, url:String?)
        fun loadImg2(img: ImageView, url:String?)
        fun jumpUrl(){}
    }

    /**
     * Stored without a null check. Until it is set, every listener call in this class is skipped.
     */
    fun setSplashEventListener(listener: SplashEventListener) {
        splashEventListener = listener
    }
}
