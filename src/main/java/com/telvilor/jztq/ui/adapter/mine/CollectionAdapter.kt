/*
 * Binds history entries into collection rows with an image, a title, episode text, download
 * progress and, in edit mode, a selection marker. The full bind sets every view. The payload
 * overload updates only the progress when PAYLOAD_PROGRESS is present, and otherwise only the
 * selection marker. setEdit changes the mode flag that both bind paths read.
 */
package com.telvilor.jztq.ui.adapter.mine

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvilor.jztq.R
import com.telvilor.jztq.bean.HistoryListBean
import com.telvilor.jztq.databinding.ItemCollectBinding
import com.telvilor.jztq.utils.ImageUtils
import com.telvilor.jztq.widget.getBinding

class CollectionAdapter(
    val mContext: Context,
    layoutInt: Int
) :
    BaseQuickAdapter<HistoryListBean.HistoryBean, BaseViewHolder>(layoutInt) {
    /**
     * Read during each bind, so the screen only shows a new mode once rows are bound again.
     */
    private var isEdit = false //默认非编辑
    override fun convert(holder: BaseViewHolder, item: HistoryListBean.HistoryBean) {
        val binding = holder.getBinding(ItemCollectBinding::bind)
        ImageUtils.setImage(mContext, item.sourceImg, binding.img)
        binding.name.text = item.sourceTitle.toString()
        binding.content.text = item.sourceEisodese.toString()
        binding.progressLl.visibility = if (item.isDownloading) View.VISIBLE else View.GONE
        // Progress is read as hundredths of a percent: a progress of 4550 shows as 45.50%.
        binding.progress.text = String.format("%.2f", item.progress / 100F) + "%";
        if (isEdit) {
            binding.select.visibility = View.VISIBLE
            if(item.isSelect){
                binding.select.setImageResource(R.mipmap.ic_tip_select)
            }else{
                binding.select.setImageResource(R.mipmap.ic_tip_select_false)
            }
        } else {
            binding.select.visibility = View.GONE
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: HistoryListBean.HistoryBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // An empty payload list changes nothing here.
        if (payloads.size > 0) {
            val binding = holder.getBinding(ItemCollectBinding::bind)
            // Returns early, so a progress update leaves the selection marker as it was; a stopped
            // download's progress row becomes INVISIBLE here but GONE in a full bind.
            if (payloads.contains(PAYLOAD_PROGRESS)) {
                // 局部刷新
                binding.progressLl.visibility = if (item.isDownloading) View.VISIBLE else View.INVISIBLE
                binding.progress.text = String.format("%.2f", item.progress / 100F) + "%";
                return
            }
            // Any payload list without PAYLOAD_PROGRESS refreshes only the selection marker.
            if (isEdit) {
                binding.select.visibility = View.VISIBLE
                if(item.isSelect){
                    binding.select.setImageResource(R.mipmap.ic_tip_select)
                }else{
                    binding.select.setImageResource(R.mipmap.ic_tip_select_false)
                }
            } else {
                binding.select.visibility = View.GONE
            }
        }

    }
    /**
     * Only stores the flag; rows keep their old look until the adapter is told to rebind them.
     */
    fun setEdit(edit:Boolean){
        this.isEdit = edit
    }
    companion object{
        /**
         * Payload value that makes a bind update only the progress views.
         */
        const val PAYLOAD_PROGRESS = "progress"
    }
}
