/*
 * Builds ad loaders by reflection from a class name. Each create method loads the named class
 * through the application's class loader, looks up a public constructor with an exact parameter
 * list, calls it with the given arguments and returns the object if it is an EzvizAdLoader. Any
 * failure along the way ends in a null return: a missing application or class, a missing
 * constructor, or a constructor that throws. Callers must therefore handle null rather than
 * exceptions. loadClass also records in initialized whether an application has been seen.
 */
package com.zj.ada

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.zj.ada.ys.app.EzvizAdDataInstance
import com.zj.ada.ys.biz.NativeAdLoadCallback
import com.zj.ada.ys.biz.detector.AdDetectorListener
import com.zj.ada.ys.biz.loader.AdLoaderListener
import com.zj.ada.ys.biz.loader.EzvizAdLoader
import com.zj.ada.ys.biz.loader.config.SplashAdLoadConfig
import com.zj.ada.ys.biz.manager.SdkClientManager
import com.zj.ada.ys.biz.param.BannerSize
import com.zj.ada.ys.biz.param.DisplayType
import com.zj.ada.ys.data.model.AdvertisementInfo
import com.zj.ada.ys.res.AdResourceLoadListener
import com.zj.ada.ys.res.AdVideoDownloadListener
import com.zj.ada.ys.rtb.RTBBiddingAdListener

object AdLoaderFactory {
    @JvmField
    var initialized = false;

    fun createNativeLoader(classFullName: String, context: Context, adInfoDTO: AdvertisementInfo, superContainer: ViewGroup?, builder: AdLoaderListener?, nativeBuilder: NativeAdLoadCallback?, placementId: String, type: Int, width: Int, height: Int, rtbBiddingAdListener: RTBBiddingAdListener?, isRttAd: Boolean,isInfoFlow : Boolean): EzvizAdLoader? {
        try {
            // When loadClass returns null, the safe calls below short-circuit and the method
            // returns null without an exception.
            val nativeClass = classFullName?.let { loadClass(it) }
            // getConstructor only finds public constructors. Int::class.java and
            // Boolean::class.java are the primitive int and boolean types, so the target must
            // declare non-null Int and Boolean parameters in exactly this order; otherwise
            // NoSuchMethodException is caught and null returned.
            val nativeConstructor = nativeClass?.getConstructor(
                    Context::class.java,
                    AdvertisementInfo::class.java,
                    ViewGroup::class.java,
                    AdLoaderListener::class.java,
                    NativeAdLoadCallback::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    RTBBiddingAdListener::class.java,
                    Boolean::class.java,
                    Boolean::class.java)
            // Arguments must follow the same order as the types above. superContainer and the
            // listeners may be null because those parameters are reference types.
            val nativeInstance = nativeConstructor?.newInstance(context, adInfoDTO, superContainer, builder, nativeBuilder, placementId, type, width, height, rtbBiddingAdListener, isRttAd,isInfoFlow)
            // as? yields null instead of throwing when the created object is not an EzvizAdLoader.
            return nativeInstance as? EzvizAdLoader
        } catch (e: Throwable) {
            val manager = SdkClientManager.instance
            e.stackTraceToString()

            return null;
        }
    }

    fun createSplashLoader(classFullName: String, context: Context, adInfoDTO: AdvertisementInfo, adContainer: ViewGroup, adAttr: SplashAdLoadConfig, defaultShowTime: Int, defaultGiveUpTime: Int, liveAd: Boolean, builder: AdLoaderListener?, detctorListener: AdDetectorListener?, listener: AdVideoDownloadListener?): EzvizAdLoader? {
        try {
            val splashClass = classFullName?.let { loadClass(it) }
            // The two Int parameters carry defaultShowTime and defaultGiveUpTime and the Boolean
            // carries liveAd, and newInstance passes them in this same order.
            val splashConstructor = splashClass?.getConstructor(
                    Context::class.java,
                    AdvertisementInfo::class.java,
                    ViewGroup::class.java,
                    SplashAdLoadConfig::class.java,
                    Int::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    AdLoaderListener::class.java,
                    AdDetectorListener::class.java,
                    AdVideoDownloadListener::class.java
            )
            val splashInstance = splashConstructor?.newInstance(context, adInfoDTO, adContainer, adAttr, defaultShowTime, defaultGiveUpTime, liveAd, builder, detctorListener, listener)
            return splashInstance as? EzvizAdLoader
        } catch (e: Throwable) {
            val manager = SdkClientManager.instance
            e.stackTraceToString()
            return null;
        }
    }

    fun createBannerLoader(classFullName: String, context: Context, mainAd: AdvertisementInfo, adList: List<AdvertisementInfo>, root: ViewGroup?, size: BannerSize, builder: AdLoaderListener?, resousceListener: AdResourceLoadListener?, type: DisplayType): EzvizAdLoader? {
        try {
            val bannerClass = classFullName?.let { loadClass(it) }
            // List::class.java resolves to java.util.List, so the constructor must take the ad
            // list as a List. Its element type is not checked at runtime.
            val bannerConstructor = bannerClass?.getConstructor(
                    Context::class.java,
                    AdvertisementInfo::class.java,
                    List::class.java,
                    ViewGroup::class.java,
                    BannerSize::class.java,
                    AdLoaderListener::class.java,
                    AdResourceLoadListener::class.java,
                    DisplayType::class.java
            )
            val bannerInstance = bannerConstructor?.newInstance(context, mainAd, adList, root, size, builder, resousceListener, type)
            return bannerInstance as? EzvizAdLoader
        } catch (e: Throwable) {
            val manager = SdkClientManager.instance
            e.stackTraceToString()
            return null;
        }

    }


    fun loadClass(name: String): Class<*>? {
        val application: Application? = EzvizAdDataInstance.getApplication()
        // Set only once an application is available; later calls leave it true.
        if (application != null && !initialized) {
            initialized = true
        }

        if (application != null) {
            try {
                // The class must be reachable from the application's loader. Its loadClass throws
                // ClassNotFoundException rather than returning null, and that is caught below.
                application.classLoader?.let {
                    return it.loadClass(name)
                }
            } catch (e: Throwable) {
                val manager = SdkClientManager.instance
                e.stackTraceToString()
            }
        }
        // Reached when there is no application, when its classLoader is null, or when loading
        // fails.
        return null
    }
}
