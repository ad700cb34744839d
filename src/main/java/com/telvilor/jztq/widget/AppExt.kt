/*
 * Caches a view holder's ViewBinding in its item view's tag under the key Int.MIN_VALUE, so bind
 * runs once per item view.
 */
package com.telvilor.jztq.widget

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// 绑定对象缓存在 itemView 的 tag 中，只创建一次
fun <VB : ViewBinding>BaseViewHolder.getBinding(bind: (View) -> VB): VB {
    val cached = itemView.getTag(Int.MIN_VALUE) as? ViewBinding
    if (cached == null) {
        val newBind = bind(itemView)
        itemView.setTag(Int.MIN_VALUE, newBind)
        return newBind
    }
    // The cast is unchecked, so whichever binding was stored first is returned.
    return cached as VB
}
