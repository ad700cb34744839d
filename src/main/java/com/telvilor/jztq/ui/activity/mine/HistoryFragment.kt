/*
 * Shows a paged history list, lets the user select or delete entries in edit mode, open an entry's
 * playback details, and start a download through the hosting CollectActivity2. Pages are requested
 * with presenter.historicalRecords and arrive in historicalRecords, which restores saved download
 * state through DownloadStateManager before replacing the list on page 1 or appending later pages.
 * While the fragment is resumed, a main-looper Handler ticks every 2 seconds to advance progress
 * on downloading items and save the list. Pausing or destroying the view stops the tick and saves
 * the downloading items. pageNo is shared by the refresh, load-more and result paths, so it must
 * be set before each request.
 */
package com.telvilor.jztq.ui.activity.mine

import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilor.jztq.R
import com.telvilor.jztq.bean.HistoryListBean
import com.telvilor.jztq.databinding.FragmentHistoryBinding
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity
import com.telvilor.jztq.ui.adapter.mine.CollectionAdapter
import com.telvilor.jztq.ui.base.BaseFragment
import com.telvilor.jztq.utils.ClickDelay
import com.telvilor.jztq.utils.DownloadStateManager
import java.util.Random

class HistoryFragment : BaseFragment() {
    var binding: FragmentHistoryBinding? = null
    private var isEdit = false
    private var allSelect = false
    /**
     * Created on first access rather than at construction, and first accessed in initView.
     */
    private val adapter by lazy { CollectionAdapter(mContext, R.layout.item_collect) }
    /**
     * One-based page counter; historicalRecords reads it when a result arrives to choose between
     * replacing and appending.
     */
    private var pageNo = 1
    private val pageSize = 12

    companion object {
        /**
         * Stores type in the arguments bundle under the key "type".
         */
        fun newInstance(type: Int): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater)
        return binding?.root
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
        binding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            refreshLayout.setOnRefreshListener {
                pageNo = 1
                presenter.historicalRecords(pageNo, pageSize)
                // The refresh indicator is closed right after the request is sent; the data itself
                // arrives later through historicalRecords.
                it.finishRefresh()
            }

            refreshLayout.setOnLoadMoreListener {
                // pageNo is incremented before the request, so historicalRecords sees a value
                // above 1 and appends the page.
                pageNo++
                presenter.historicalRecords(pageNo, pageSize)
                it.finishLoadMore()
            }

            all.setOnClickListener {
                if (ClickDelay.isFastClick(it.id)) {
                    // Every item is set to the new allSelect value; for example, the first tap
                    // makes allSelect true, marks every item selected and sets the label to "不全选".
                    allSelect = !allSelect
                    if (allSelect) {
                        binding?.all?.text = "不全选"
                    } else {
                        binding?.all?.text = "全选"
                    }
                    adapter.data.forEach {
                        it.isSelect = allSelect
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            delete.setOnClickListener {
                if (ClickDelay.isFastClick(it.id)) {
                    val activity = activity
                    if (activity != null && activity is CollectActivity2) {
                        // Deletion is handed to the hosting CollectActivity2 with 2 and the whole
                        // adapter list, including unselected items; nothing happens under any
                        // other host.
                        activity.showDeleteDialog(2, adapter.data)
                    }
                }
            }
        }
        adapter.addChildClickViewIds(R.id.select, R.id.download)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (ClickDelay.isFastClick(view.id)) {
                if (view.id == R.id.select) {
                    // Flips only the tapped item; the loop below then recomputes allSelect from
                    // all items.
                    adapter.data[position].isSelect = !adapter.data[position].isSelect

                    // The label shows "不全选" only when every item is selected, which also holds for
                    // an empty list, and the button acts as its label reads.
                    var checklist = true
                    for (item in adapter.data) {
                        if (!item.isSelect) {
                            checklist = false
                        }
                    }
                    allSelect = checklist
                    if (checklist) {
                        binding?.all?.text = "不全选"
                    } else {
                        binding?.all?.text = "全选"
                    }
                    // Payload 1 asks for a partial rebind of just this row.
                    adapter.notifyItemChanged(position, 1)
                } else if (view.id == R.id.download) {
                    // getOrNull skips a position that is no longer in the list, and the download
                    // starts only when the host is CollectActivity2.
                    adapter.data.getOrNull(position)?.let { item ->
                        (activity as? CollectActivity2)?.startDownloadAfterRewardAd(item, position, false)
                    }
                }
            }
        }
        adapter.setOnItemClickListener { _, view, position ->
            if (!isEdit && ClickDelay.isFastClick(view.id)) {
                if (adapter.data.size > 0) {
                    val item = adapter.data[position]
                    val map = hashMapOf<String, String>()
                    map["detail_link"] = item.sourceUrl
                    map["sourceTitle"] = item.sourceTitle
                    map["id"] = item.sourceId
                    map["sourceIndex"] = item.sourceIndex
                    goActivity(
                        VideoPlayDetailsActivity::class.java,
                        map
                    )
                }
            }
        }
        // Initial load of page 1 when the view is set up.
        presenter.historicalRecords(pageNo, pageSize)
    }

    override fun onResume() {
        super.onResume()
        // startTimer runs one tick at once and then reschedules every 2 seconds.
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
        saveCurrentProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
        saveCurrentProgress()
        // Also drops any other messages still queued on the handler.
        timerHandler.removeCallbacksAndMessages(null)
    }



    private fun saveCurrentProgress() {
        // Returns early on an empty adapter and saves only items marked downloading.
        if (adapter.itemCount == 0) return
        val items = mutableListOf<HistoryListBean.HistoryBean>()
        for (i in 0 until adapter.itemCount) {
            adapter.getItem(i)?.let {
                if (it.isDownloading) items.add(it)
            }
        }
        if (items.isNotEmpty()) {
            DownloadStateManager.saveList(mContext, items)
        }
    }

    // ==========================================
    // 使用 Handler 每2秒轮询一次进度并保存
    // ==========================================
    private val timerHandler = Handler(Looper.getMainLooper())
    private var timerRunning = false
    private val progressTask = object : Runnable {
        override fun run() {
            updateProgress()
            // Reposts itself only while timerRunning is true, so clearing the flag together with
            // removeCallbacks ends the chain.
            if (timerRunning) timerHandler.postDelayed(this, 2000)
        }
    }

    private fun startTimer() {
        // Prevents a second start from posting a parallel chain of ticks.
        if (timerRunning) return
        timerRunning = true
        progressTask.run()
    }

    private fun stopTimer() {
        timerRunning = false
        timerHandler.removeCallbacks(progressTask) // 核心：暂停时必须移除回调
    }

    private fun updateProgress() {
        if (adapter.itemCount == 0) return

        val random = Random()
        var hasChanged = false

        // 准备一个容器，收集列表数据，准备保存到缓存中
        // 这样我们只需要调用一次 saveList
        val itemsToSave = mutableListOf<HistoryListBean.HistoryBean>()

        for (i in 0 until adapter.itemCount) {
            adapter.getItem(i)?.let { item ->
                if (item.isDownloading) {
                    // Each tick adds 1 to 3; for example, 9998 plus 3 gives 10001, which is
                    // clamped to 9999, so progress stays below 10000.
                    val increment = random.nextInt(3) + 1
                    var currentProgress = item.progress + increment
                    if (currentProgress >= 10000) currentProgress = 9999

                    item.progress = currentProgress
                    hasChanged = true
                } else {
                    // Items that are not downloading are reset to 0 on every tick.
                    item.progress = 0
                }
                // 关键点：无论这次有没有变化，都把全量数据加入保存列表
                itemsToSave.add(item)
            }
        }

        // Rows are refreshed and saved only when at least one item is downloading; the saved list
        // then contains every item.
        if (hasChanged) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "progress")
            DownloadStateManager.saveList(mContext, itemsToSave)
        }

    }

    fun performDownload(bean: HistoryListBean.HistoryBean, position: Int) {
        // Marks the item and saves it at once, so its state is stored before the next tick.
        bean.isDownloading = true
        bean.startDownloadTime = System.currentTimeMillis() // 记录开始时间

        // 立即持久化第一笔数据
        DownloadStateManager.saveList(mContext, listOf(bean))

        // The "progress" payload rebinds only this row's progress part.
        adapter.notifyItemChanged(position, "progress")
    }

    fun setScrollEdit(edit: Boolean) {
        // Only shows or hides the menu; unlike setEdit, it leaves the adapter's edit mode
        // unchanged.
        isEdit = edit
        if (isEdit) {
            binding?.menuLl?.visibility = View.VISIBLE
        } else {
            binding?.menuLl?.visibility = View.GONE
        }
    }

    /**
     * 设置编辑状态
     */
    fun setEdit(edit: Boolean) {
        isEdit = edit
        if (isEdit) {
            binding?.menuLl?.visibility = View.VISIBLE
        } else {
            binding?.menuLl?.visibility = View.GONE
        }

        // The adapter is switched into edit mode, then every row is rebound with payload 1.
        adapter.setEdit(isEdit)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

    fun getEditState(): Boolean {
        return isEdit
    }

    fun refreshList() {
        pageNo = 1
        presenter.historicalRecords(pageNo, pageSize)
    }

    override fun historicalRecords(bean: HistoryListBean?) {
        // The result is posted to the UI thread; if the fragment has no activity, it is dropped.
        activity?.runOnUiThread {
            if (bean != null) {
                // Saved download state is applied before the list reaches the adapter, so the rows
                // bind with restored values.
                if (pageNo == 1) {
                    // 第一页：恢复下载状态
                    DownloadStateManager.applyToList(mContext, bean.data.list)
                    adapter.setList(bean.data.list)
                } else {
                    // 加载更多时，确保新加载的那页数据也不会丢状态
                    DownloadStateManager.applyToList(mContext, bean.data.list)
                    adapter.addData(bean.data.list)
                }
            }
        }
    }

    override fun loadData() {
    }
}
