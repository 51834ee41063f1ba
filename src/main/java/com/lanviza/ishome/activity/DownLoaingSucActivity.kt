/*
 * Shows downloaded video files as swipeable pages and lets the user play, share, save or discard
 * them. initViews reads the file list, a source directory path and a video type from the launching
 * Intent, builds one page per file and wires the three buttons. Saving passes the source directory
 * and a type-dependent save path to appendDirectory; on success a background thread walks the
 * source directory and publishes its .mp4 files to the gallery. Discarding deletes every listed
 * file and closes the screen.
 */
package com.lanviza.ishome.activity

import app.adapter.ViewPagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.BigDecimalUtils
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.MediaUtils
import com.lanviza.ishome.util.PathUtils
import com.lanviza.ishome.util.ResourceUtils
import com.lanviza.ishome.util.ToastUtils
import app.binding.DownloadSuccessBinding
import com.lanviza.ishome.R
import java.io.File

class DownLoaingSucActivity : BaseActivity<DownloadSuccessBinding>(),
    ViewPager.OnPageChangeListener {
    private var picFiles: ArrayList<File>? = null
    private var picUrl: String? = null
    /**
     * 0 selects the cloud save path and cloud title; any other value selects the sdcard path, and
     * a missing extra defaults to 1.
     */
    private var videoType = 0
    private val pageViews: MutableList<View> = mutableListOf()

    override fun createBinding(inflater: LayoutInflater): DownloadSuccessBinding {
        return DownloadSuccessBinding.inflate(inflater)
    }

    override fun initViews() {
        setTitle2(getString(R.string.msg_video_down))
        // The unchecked cast requires the extra to be a serialized list of File, and it must run
        // before buildPageViews, which dereferences picFiles with !!.
        picFiles = intent.getSerializableExtra("pic_str") as ArrayList<File>
        picUrl = intent.getStringExtra("PIC_URL")
        videoType = intent.getIntExtra("VIDEO_TYPE", 1)
        buildPageViews()
        binding.tvTitleSuc.text = getString(if (videoType == 0) R.string.msg_video_down_cloud_suc else R.string.msg_video_down_suc)

        val co = ViewPagerAdapter(pageViews)
        binding.vpContent?.adapter = co
        binding.vpContent?.currentItem = 0
        binding.vpContent?.setOnPageChangeListener(this)

        binding.tvShare.setOnClickListener { openCurrentVideo() }
        binding.ivSave.setOnClickListener { saveVideos() }
        binding.ivDelte.setOnClickListener { discardFiles() }
    }

    override fun initData2() {
    }

    override fun onPageScrollStateChanged(arg0: Int) {
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
    }

    override fun onPageSelected(arg0: Int) {
    }

    /**
     * For example, videoType 0 returns PathUtils.getCloudPath, while 1 or 2 returns
     * PathUtils.getSdcardVideoPath.
     */
    private fun getSavePath(): String {
        if (videoType == 0) {
            return PathUtils.getCloudPath(this)
        }
        return PathUtils.getSdcardVideoPath(this)
    }

    private fun buildPageViews() {
        // Clearing first keeps a repeated call from appending a second set of pages.
        pageViews.clear()
        for (file in picFiles!!) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_down_scu, null)
            val tvTime = view.findViewById<TextView>(R.id.tv_time)
            val play = view.findViewById<ImageView>(R.id.iv_play)
            val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)

            // The duration is divided by 1000 at scale 0 before formatting, so 65000 becomes 65.
            val timeLen = AppUtils.getVideoDuration(file).toInt()

            tvTime.text = DateUtils2.formatVideoDownloadTime(
                BigDecimalUtils.divideIntScaled(
                    timeLen,
                    1000,
                    0
                )
            )
            Log.e("info", "==========setViewList $file")

            Glide.with(this).load(AppUtils.getVideoFrame(file)).placeholder(R.drawable.playback_img_listoccupbitmap)
                .into(iv_icon)
            // Captures this iteration's file so each page's play button opens its own video.
            val filesPlay = file
            play.setOnClickListener {
                AppUtils.openFile(this, "video/*", filesPlay.path)
            }
            pageViews.add(view)
        }
    }

    fun openCurrentVideo() {
        // Page order matches picFiles order, so the current page index picks the matching file to
        // share.
        val position = binding.vpContent?.currentItem!!
        AppUtils.shareFile(this, picFiles!![position], "video/*")
    }

    fun saveVideos() {
        // The gallery thread starts only when appendDirectory reports success.
        if (MediaUtils.fileUtils.appendDirectory(picUrl!!, getSavePath())) {
            ToastUtils.showDefaultToast(this, ResourceUtils.getStringOrEmpty(R.string.multi_video))
            Thread { publishVideosToGallery() }.start()
        }
    }

    fun discardFiles() {
        for (file in picFiles!!) {
            MediaUtils.fileUtils.deleteRecursively(file.path)
        }
        finish()
    }

    private fun publishVideosToGallery() {
        val baseFile = File(picUrl)
        for (file in baseFile.walk()) {
            if (file.isFile) {
                val name = file.name
                // Only files ending in .mp4, in any case, are offered to saveVideoToAlbum.
                if (name.endsWith(".mp4", true) && MediaUtils.fileUtils.saveVideoToAlbum(
                        this,
                        file,
                        "回放下载"
                    )
                ) {
                    // 将临时文件删除
                    for (rm in picFiles!!) {
                        MediaUtils.fileUtils.deleteRecursively(rm.path)
                    }
                    finish()
                    Log.d("FileUtils", "${file.name} 已经通知系统相册上架")
                }

            }
        }
    }

}
