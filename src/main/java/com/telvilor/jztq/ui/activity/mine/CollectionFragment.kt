/*
 * Shows a paged list of favourites from `presenter.favoriteList` in a RecyclerView, with
 * pull-to-refresh, load-more, an edit mode with per-item and select-all toggles, and per-item
 * downloads handed to the host `CollectActivity2`. Responses arrive in `favoriteList`, where
 * `pageNo` decides whether the adapter list is replaced or extended. While the fragment is
 * resumed, a main-thread `Handler` ticks every 2000 ms. Each tick advances the `progress` of items
 * flagged `isDownloading` and persists them through `DownloadStateManager`. That saved state is
 * merged back into each new page before display.
 */
package com.telvilor.jztq.ui.activity.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.telvilor.jztq.R
import com.telvilor.jztq.bean.HistoryListBean
import com.telvilor.jztq.bean.HistoryListBean.HistoryBean
import com.telvilor.jztq.databinding.FragmentCollectionBinding
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity
import com.telvilor.jztq.ui.adapter.mine.CollectionAdapter
import com.telvilor.jztq.ui.base.BaseFragment
import com.telvilor.jztq.utils.ClickDelay
import com.telvilor.jztq.utils.DownloadStateManager

import java.util.Random

class CollectionFragment : BaseFragment() {
    var binding: FragmentCollectionBinding? = null
    /**
     * Read by the item click listener to block navigation while editing; written by `setEdit` and
     * `setScrollEdit`.
     */
    private var isEdit = false
    private var allSelect = false
    private val adapter by lazy { CollectionAdapter(mContext, R.layout.item_collect) }
    /**
     * Page 1 means the next response replaces the list; any higher page appends to it.
     */
    private var pageNo = 1
    private val pageSize = 12

    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Guards against posting `progressTask` twice; the task reposts itself only while this is
     * true.
     */
    private var timerRunning = false

    companion object {


        /**
         * Stores `type` in the arguments bundle; no code in this class reads it back.
         */
        fun newInstance(type: Int): CollectionFragment {
            val fragment = CollectionFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionBinding.inflate(inflater!!)
        return binding?.root
    }

    override fun initListener() {

    }

    override fun initView(view: View?) {

        binding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            // `finishRefresh` is called right after the request is issued, so the spinner does not
            // wait for the response.
            refreshLayout.setOnRefreshListener { layout ->
                pageNo = 1
                presenter.favoriteList(pageNo, pageSize)
                layout.finishRefresh()
            }
            refreshLayout.setOnLoadMoreListener { layout ->
                pageNo += 1
                presenter.favoriteList(pageNo, pageSize)
                layout.finishLoadMore()
            }

            // Flips `allSelect`, copies it onto every loaded item, then redraws the whole list.
            all.setOnClickListener {
                if (ClickDelay.isFastClick(it.id)) {
                    allSelect = !allSelect
                    if (allSelect) {
                        binding?.all?.text = "不全选"
                    } else {
                        binding?.all?.text = "全选"
                    }
                    for (collectBean in adapter.data) {
                        collectBean.isSelect = allSelect
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            // Hands the whole loaded list, not only the selected items, plus the value 1 to the
            // host; nothing happens under any other activity.
            delete.setOnClickListener {
                if (ClickDelay.isFastClick(it.id)) {
                    val activity = activity
                    if (activity != null && activity is CollectActivity2) {
                        activity.showDeleteDialog(1, adapter.data)
                    }
                }
            }


            adapter.setOnItemClickListener { adapter, view, position ->
                if (!isEdit && ClickDelay.isFastClick(view.id)) {
                    // `takeIf` skips an empty list, but `position` still indexes `itemList`
                    // directly.
                    val itemList = this@CollectionFragment.adapter.data.takeIf { it.isNotEmpty() }
                    if (itemList != null) {
                        val item = itemList[position]

                        val map = HashMap<String, String>()
                        map["detail_link"] = item.sourceUrl
                        map["sourceTitle"] = item.sourceTitle
                        map["id"] = item.sourceId      // 内容ID
                        map["sourceIndex"] = item.sourceIndex
                        goActivity(VideoPlayDetailsActivity::class.java, map)
                    }
                }
            }
        }


        // The child view ids must be registered before child clicks on those views reach the
        // listener below.
        adapter.addChildClickViewIds(R.id.select, R.id.download)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickDelay.isFastClick(view.id)) {
                if (view.id == R.id.select) {
                    val bean = this@CollectionFragment.adapter.data[position]
                    bean.isSelect = !bean.isSelect
                    // Label shows "select all" while any item is still unselected, and the button
                    // acts as its label reads
                    allSelect = this@CollectionFragment.adapter.data.all { it.isSelect }
                    binding?.all?.text = if (allSelect) "不全选" else "全选"
                    // Payload 1 is the same payload `setEdit` sends, so the adapter can rebind
                    // only the selection part of the row.
                    this@CollectionFragment.adapter.notifyItemChanged(position, 1)
                } else if (view.id == R.id.download) {
                    val bean = this@CollectionFragment.adapter.data.getOrNull(position)
                    if (bean != null) {
                        (activity as? CollectActivity2)?.startDownloadAfterRewardAd(bean, position, true)
                    }
                }
            }
        }

        // 初始加载
        presenter.favoriteList(pageNo, pageSize)
    }

    override fun onResume() {
        super.onResume()
        // The progress timer runs only between `onResume` and `onPause`.
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
        // Persists items still downloading, so their state can be reapplied by `applyToList` on a
        // later load.
        saveCurrentProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
        saveCurrentProgress()
        // Drops any message still queued on the handler, not just `progressTask`.
        timerHandler.removeCallbacksAndMessages(null)
    }

    private fun saveCurrentProgress() {
        if (adapter.itemCount == 0) return
        val list = mutableListOf<HistoryBean>()
        for (i in 0 until adapter.itemCount) {
            adapter.getItem(i)?.takeIf { it.isDownloading }?.let { list.add(it) }
        }
        if (list.isNotEmpty()) {
            DownloadStateManager.saveList(mContext, list)
        }
    }

    /**
     * The first tick runs synchronously, and each later tick is posted 2000 ms after the previous
     * one.
     */
    private fun startTimer() {
        if (timerRunning) return
        timerRunning = true
        progressTask.run()
    }

    private fun stopTimer() {
        timerRunning = false
        timerHandler.removeCallbacks(progressTask)
    }

    private val progressTask = object : Runnable {
        override fun run() {
            updateProgress()
            if (timerRunning) timerHandler.postDelayed(this, 2000)
        }
    }

    /**
     * Adds 1 to 3 to each downloading item's progress and caps it at 9999, so 9998 + 3 = 10001
     * becomes 9999. Non-downloading items are reset to 0. When at least one item is downloading,
     * every item is saved and all rows are rebound with the "progress" payload.
     */
    private fun updateProgress() {
        if (adapter.itemCount == 0) return
        val random = Random()
        var hasDownloading = false
        val list = mutableListOf<HistoryBean>()
        for (i in 0 until adapter.itemCount) {
            adapter.getItem(i)?.takeIf { it != null }?.let { bean ->
                if (bean.isDownloading) {
                    bean.progress = (bean.progress + random.nextInt(3) + 1).let { if (it >= 10000) 9999 else it }
                    hasDownloading = true
                } else {
                    bean.progress = 0
                }
                list.add(bean)
            }
        }
        if (hasDownloading) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "progress")
            DownloadStateManager.saveList(mContext, list)
        }
    }

    /**
     * Marks the item as downloading with its start time and saves only that bean. Later timer
     * ticks then advance it.
     */
    fun performDownload(bean: HistoryBean, position: Int) {
        bean.isDownloading = true
        bean.startDownloadTime = System.currentTimeMillis()
        DownloadStateManager.saveList(mContext, listOf(bean))
        adapter.notifyItemChanged(position, "progress")
    }

    /**
     * Changes the flag and the menu but, unlike `setEdit`, leaves the adapter's edit mode and rows
     * untouched.
     */
    fun setScrollEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        if (isEdit) binding?.menuLl?.visibility = View.VISIBLE else binding?.menuLl?.visibility = View.GONE
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        if (isEdit) binding?.menuLl?.visibility = View.VISIBLE else binding?.menuLl?.visibility = View.GONE
        adapter.setEdit(this.isEdit)
        // Rebinds every row with payload 1 so the adapter's new edit state shows without a full
        // reload.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

    fun getEditState() = isEdit

    fun refreshList() {
        // Resetting to page 1 makes the response replace the current list.
        pageNo = 1
        presenter.favoriteList(pageNo, pageSize)
    }

    override fun loadData() {}

    override fun favoriteList(entity: HistoryListBean?) {
        // The adapter is only touched on the UI thread; a null entity leaves the list unchanged.
        activity?.runOnUiThread {
            entity?.let {
                // Saved download state is merged into the new items before they are shown.
                DownloadStateManager.applyToList(mContext, it.data.list)
                if (pageNo == 1) adapter.setList(it.data.list) else adapter.addData(it.data.list)
            }
        }
    }
}
