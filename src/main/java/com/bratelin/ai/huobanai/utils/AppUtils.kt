/*
 * Opens this app's page in the device maker's own app store. jumpToAppStore() tries the makers in
 * a fixed order. Each maker is gated on Build.MANUFACTURER and on the store package's installed
 * version from getVersionCode, and the method returns true once a launch is attempted. Most store
 * pages open through the private helper as a new-task VIEW intent started from the application
 * instance. One store page opens from AppManager's top activity instead, so that path needs a
 * tracked activity.
 */
package com.bratelin.ai.huobanai.utils

import android.content.Intent
import android.net.Uri
import android.os.Build

import com.bratelin.ai.huobanai.DouDouApp

object AppUtils {

    private const val VIVO_APP_STORE = "com.bbk.appstore"

    private const val XIAOMI_APP_STORE = "com.xiaomi.market"

    private const val OPPO_APP_STORE = "com.oppo.market"

    private const val OPPO_APP_STORE2 = "com.heytap.market"

    private const val HONOR_APP_STORE = "com.hihonor.appmarket"

    /**
     * 跳转应用商店
     *
     */
    fun jumpToAppStore(): Boolean {
        // Any exception during a launch, for example no activity handling the URI, becomes a false
        // result.
        try {
            when {
                isVivoDevice() && isOpenVivo() -> {
                    jumpToViVoAppStoreDetailUpdate()
                    return true
                }
                isXiaomiDevice() && getVersionCode(XIAOMI_APP_STORE) != 0L -> {
                    jumpToXiaoMiAppStoreDetailUpdate()
                    return true
                }
                // Either of the two store packages being installed is enough for this branch.
                isOppoDevice() && (getVersionCode(OPPO_APP_STORE) != 0L || getVersionCode(OPPO_APP_STORE2) != 0L) -> {
                    jumpToOppoAppStoreDetailUpdate()
                    return true
                }
                isHonorDevice() && isOpenHONOR() -> {
                    jumpToHonorAppStoreDetailUpdate()
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        // Reached when no branch matched, such as an unlisted manufacturer or a store that is
        // missing or too old.
        return false
    }

    private fun jumpToAppStore(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // NEW_TASK is required because the intent starts from the application context rather than
        // an activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        DouDouApp.instance?.startActivity(intent)
    }

    /**
     * 获取版本号
     *
     */
    fun getVersionCode(packageName: String): Long {
        try {
            val packageManager = DouDouApp.instance?.packageManager
            val info = packageManager?.getPackageInfo(packageName, 0)
            // longVersionCode exists only from API 28; older releases expose the int versionCode,
            // which is widened here.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info?.longVersionCode ?: 0
            } else {
                (info?.versionCode ?: 0).toLong()
            }
        } catch (e: Exception) {
            // A package that is not installed throws here, so 0 means either not installed or
            // lookup failed; a null application instance also gives 0.
            e.printStackTrace()
            return 0
        }

    }

    /**
     * 检查当前手机设备是否是荣耀
     *
     */
    fun isHonorDevice(): Boolean {
        return Build.MANUFACTURER.equals("honor", ignoreCase = true)
    }


    /**
     * 检查荣耀应用商店版本
     *
     */
    fun isOpenHONOR(): Boolean {
        // The comparison is strictly greater than, so a missing store (0) fails, and so does a
        // store exactly at the threshold.
        val version = getVersionCode(HONOR_APP_STORE)
        // 荣耀检测应用商店版本
        return version > 160029301
    }


    /**
     * 检查应用商店版本
     *
     */
    fun isOpenVivo(): Boolean {
        val version = getVersionCode(VIVO_APP_STORE)
        return version > 3100
    }

    /**
     * 检查当前手机设备是否是OPPO
     *
     */
    fun isOppoDevice(): Boolean {
        return Build.MANUFACTURER.equals("oppo", ignoreCase = true)
    }


    /**
     * 检查当前手机设备是否是Vivo
     *
     */
    fun isVivoDevice(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true)
    }


    /**
     * 检查当前手机设备是否是小米
     *
     */
    fun isXiaomiDevice(): Boolean {
        return Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
    }


    /**
     * 跳转到荣耀应用商店相关应用更新
     *
     */
    fun jumpToHonorAppStoreDetailUpdate() {
        val uri = Uri.parse("market://details?id=${DouDouApp.instance?.packageName}")
        jumpToAppStore(uri)
    }



    /**
     * 跳转到OPPO应用商店相关应用更新
     *
     */
    fun jumpToOppoAppStoreDetailUpdate() {
        val uri =
            Uri.parse("market://details?id=${DouDouApp.instance?.packageName}&atd=true")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Started for a result from the top tracked activity. With no tracked activity nothing
        // opens, but the caller still returns true.
        AppManager.currentActivity?.startActivityForResult(intent, 999)
    }

    /**
     * 跳转到Vivo 应用商店相关应用更新
     *
     */
    fun jumpToViVoAppStoreDetailUpdate() {
        val uri: Uri =
            Uri.parse("vivomarket://details?id=${DouDouApp.instance?.packageName}&th_name=self_update")
        jumpToAppStore(uri)
    }

    /**
     * 跳转到小米应用商店相关应用更新
     *
     */
    fun jumpToXiaoMiAppStoreDetailUpdate() {
        val uri = Uri.parse("market://details?id=${DouDouApp.instance?.packageName}")
        jumpToAppStore(uri)
    }


}
