/*
 * Builds a bottom-sheet dialog for tuning danmu: display area (line count), background alpha,
 * speed, and simple or full mode. Construction inflates the layout, fills the controls from the
 * constructor values and attaches the listeners. Each seek or mode change then updates a result
 * label and reports the new value through the optional OnItemSeekbarListener. setValue pushes new
 * values into a dialog that is already built. The host must register the listener after
 * construction, because it is null while init runs.
 */
package com.telvilor.jztq.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.telvilor.jztq.R
import com.telvilor.jztq.databinding.DialogDanmuSettingBinding
import com.telvilor.jztq.utils.ClickDelay
import com.telvilor.jztq.view.seekbar.IndicatorSeekBar
import com.telvilor.jztq.view.seekbar.OnSeekChangeListener
import com.telvilor.jztq.view.seekbar.SeekParams

/**
 * danmuLine, danmuAlpha, simpleMode and speed keep the values last written by the constructor,
 * setValue or the mode buttons; dragging a seek bar does not change them.
 */
class DanmuSettingDialog constructor(
    val mContext: Context,
    val landSpace: Boolean,
    var danmuLine: Int,
    var danmuAlpha: Int,
    var simpleMode: Boolean,
    var speed: Int
) : BaseDialog(mContext) {
    /**
     * The whole view is built here, so binding is ready as soon as the constructor returns and
     * setValue or selectMode can be called before show().
     */
    init {
        initView()
    }

    private lateinit var binding: DialogDanmuSettingBinding

    private fun initView() {
        // Window setup must run before setContentView, because requestWindowFeature is rejected
        // once content has been added.
        setStyle()
        binding = DialogDanmuSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        selectMode()
        // Only the progress values 0, 25, 50, 75 and 100 get a label, e.g. 50 shows "6行", while 40
        // leaves the layout's default text; the same table is repeated in setValue and
        // selectLevel, so all three must change together.
        when (danmuLine) {
            0 -> {
                binding.tvAreaResult.text = "1行"
            }
            25 -> {
                binding.tvAreaResult.text = "3行"
            }
            50 -> {
                binding.tvAreaResult.text = "6行"
            }
            75 -> {
                binding.tvAreaResult.text = "9行"
            }
            100 -> {
                binding.tvAreaResult.text = "全屏"
            }
        }
        binding.seekBarLine.setProgress(danmuLine.toFloat())


        // Alpha is shown as the raw progress, e.g. 80 gives "80%".
        binding.tvAlphaResult.text = "${danmuAlpha}%"

        binding.seekBarAlpha.setProgress(danmuAlpha.toFloat())



        binding.seekBarSpeed.setProgress(speed.toFloat())
        // Speed labels exist only for 0, 50 and 100; any other value keeps the layout text.
        when (speed) {
            0 -> {
                binding.tvSpeedResult.text = "较慢"
            }
            50 -> {
                binding.tvSpeedResult.text = "正常"
            }
            100 -> {
                binding.tvSpeedResult.text = "较快"
            }
        }


        // The mode is changed, redrawn and reported only when ClickDelay.isFastClick returns true
        // for this view's id; the callback fires even if that mode was already selected.
        binding.tvSimple.setOnClickListener {
            if (ClickDelay.isFastClick(it.id)) {
                simpleMode = true
                selectMode()
                onItemSeekbarListener?.simpleMode(simpleMode)
            }
        }
        binding.tvFull.setOnClickListener {
            if (ClickDelay.isFastClick(it.id)) {
                simpleMode = false
                selectMode()
                onItemSeekbarListener?.simpleMode(simpleMode)
            }
        }

        // Dragging goes through selectLevel, which reports only the five tick values.
        binding.seekBarLine.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                seekParams?.let(fun(it: SeekParams) {
                    selectLevel(it.progress, it.seekBar)
                })
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }

        }
        // Unlike the other bars, every alpha progress value updates the label and is reported.
        binding.seekBarAlpha.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                seekParams?.let(fun(it: SeekParams) {
                    binding.tvAlphaResult.text = "${it.progress}%"
                    onItemSeekbarListener?.bgAlpha(it.progress, it.seekBar)
                })
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }

        }
        // Every seeking event is logged, but selectSpeed forwards only 0, 50 and 100.
        binding.seekBarSpeed.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {

                Log.e("seekBarSpeed", seekParams?.progress.toString())
                seekParams?.let(fun(it: SeekParams) {
                    selectSpeed(it.progress, it.seekBar)
                })
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    /**
     * Stores the values and redraws the controls without calling the listener itself; simpleMode
     * is untouched, so selectMode only repaints the current mode.
     */
    fun setValue(line: Int, alpha: Int, speed: Int) {
        danmuLine = line
        danmuAlpha = alpha
        this.speed = speed
        selectMode()
        when (danmuLine) {
            0 -> {
                binding.tvAreaResult.text = "1行"
            }
            25 -> {
                binding.tvAreaResult.text = "3行"
            }
            50 -> {
                binding.tvAreaResult.text = "6行"
            }
            75 -> {
                binding.tvAreaResult.text = "9行"
            }
            100 -> {
                binding.tvAreaResult.text = "全屏"
            }
        }
        binding.seekBarLine.setProgress(danmuLine.toFloat())


        binding.tvAlphaResult.text = "${danmuAlpha}%"
        binding.seekBarAlpha.setProgress(danmuAlpha.toFloat())
        binding.seekBarSpeed.setProgress(speed.toFloat())
        when (speed) {
            0 -> {
                binding.tvSpeedResult.text = "较慢"
            }
            50 -> {
                binding.tvSpeedResult.text = "正常"
            }
            100 -> {
                binding.tvSpeedResult.text = "较快"
            }
        }
    }


    /**
     * Converts progress to a line count: 0→1, 25→3, 50→6, 75→9, and 100→12 with the label "全屏";
     * the listener is called before the label changes, and any other progress does nothing.
     */
    private fun selectLevel(progress: Int, seekBar: IndicatorSeekBar) {
        when (progress) {
            0 -> {
                onItemSeekbarListener?.showLine(1, seekBar)
                binding.tvAreaResult.text = "1行"
            }
            25 -> {
                onItemSeekbarListener?.showLine(3, seekBar)
                binding.tvAreaResult.text = "3行"
            }
            50 -> {
                onItemSeekbarListener?.showLine(6, seekBar)
                binding.tvAreaResult.text = "6行"
            }
            75 -> {
                onItemSeekbarListener?.showLine(9, seekBar)
                binding.tvAreaResult.text = "9行"
            }
            100 -> {
                onItemSeekbarListener?.showLine(12, seekBar)
                binding.tvAreaResult.text = "全屏"
            }
        }

    }


    /**
     * Unlike selectLevel, the raw progress (0, 50 or 100) is passed on as the speed rather than a
     * converted value.
     */
    private fun selectSpeed(progress: Int, seekBar: IndicatorSeekBar) {

        when (progress) {
            0 -> {
                onItemSeekbarListener?.speed(progress, seekBar)
                binding.tvSpeedResult.text = "较慢"
            }
            50 -> {
                onItemSeekbarListener?.speed(progress, seekBar)
                binding.tvSpeedResult.text = "正常"
            }
            100 -> {
                onItemSeekbarListener?.speed(progress, seekBar)
                binding.tvSpeedResult.text = "较快"
            }
        }

    }

    /**
     * Declared after the init block, so its null initializer runs after initView; the listeners
     * read this field only when an event fires, so one set later is still used.
     */
    private var onItemSeekbarListener: OnItemSeekbarListener? = null

    //定义一个回调接口
    interface OnItemSeekbarListener {
        fun showLine(line: Int, seekBar: IndicatorSeekBar)
        fun speed(speed: Int, seekBar: IndicatorSeekBar)
        fun bgAlpha(alpha: Int, seekBar: IndicatorSeekBar)
        fun simpleMode(mode: Boolean)

    }

    //提供给外部调用的方法，用于设置回调对象
    fun setOnItemSeekbarListener(listener: OnItemSeekbarListener) {
        this.onItemSeekbarListener = listener
    }

    /**
     * The selected button gets white text and the checked background, and the other gets light
     * gray text and the normal background.
     */
    fun selectMode() {
        if (simpleMode) {
            binding.tvSimple.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvSimple.setBackgroundResource(R.drawable.shape_danmu_checked_bg)

            binding.tvFull.setTextColor(ContextCompat.getColor(context, R.color.light_gray))

            binding.tvFull.setBackgroundResource(R.drawable.shape_danmu_normal_bg)
        } else {
            binding.tvSimple.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            binding.tvSimple.setBackgroundResource(R.drawable.shape_danmu_normal_bg)

            binding.tvFull.setTextColor(ContextCompat.getColor(context, R.color.white))

            binding.tvFull.setBackgroundResource(R.drawable.shape_danmu_checked_bg)
        }
    }


    private fun setStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Changes go to the window's LayoutParams object and take effect only when it is assigned
        // back at the end.
        val decorView = window?.decorView
        decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        window?.setDimAmount(0.5f)
        // The display cutout mode field exists only from API 28; SHORT_EDGES lets the window
        // extend into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // These flags let content lay out under the status and navigation bars, which are then
        // made transparent below.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.TRANSPARENT
        window?.attributes = attributes
    }


}
