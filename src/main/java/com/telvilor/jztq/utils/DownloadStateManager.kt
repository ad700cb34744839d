package com.telvilor.jztq.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvilor.jztq.bean.HistoryListBean.HistoryBean

/**
 * Keeps the download state of history and favourite entries across reloads, keyed by sourceUrl.
 */
object DownloadStateManager {
    private const val KEY = "KEY_DOWNLOAD_STATE"

    private class State(val progress: Int, val startDownloadTime: Long)

    private fun load(context: Context): MutableMap<String, State> {
        val json = SpUtils.getString(context, KEY)
        /**
         * Nothing stored yet gives an empty map; a missing key reads as "", not null.
         */
        if (json.isEmpty()) return HashMap()
        return Gson().fromJson(json, object : TypeToken<HashMap<String, State>>() {}.type)
    }

    /**
     * Merges the given items into what is stored: a downloading item is written, any other item's
     * entry is removed. Entries of items not in the list stay.
     */
    @JvmStatic
    fun saveList(context: Context, list: List<HistoryBean>) {
        val states = load(context)
        for (bean in list) {
            // Items without a sourceUrl have no key and are neither stored nor cleared.
            val key = bean.sourceUrl ?: continue
            if (bean.isDownloading) states[key] = State(bean.progress, bean.startDownloadTime)
            else states.remove(key)
        }
        // The whole map is written back, so entries kept by earlier calls stay.
        SpUtils.putString(context, KEY, Gson().toJson(states))
    }

    /**
     * Puts the stored state back on the items that have one.
     */
    @JvmStatic
    fun applyToList(context: Context, list: List<HistoryBean>?) {
        if (list.isNullOrEmpty()) return
        val states = load(context)
        for (bean in list) {
            // Items with no stored state keep their own fields as they are.
            val state = states[bean.sourceUrl ?: continue] ?: continue
            bean.isDownloading = true
            bean.progress = state.progress
            bean.startDownloadTime = state.startDownloadTime
        }
    }
}
