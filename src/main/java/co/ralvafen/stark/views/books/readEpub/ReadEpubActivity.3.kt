package co.ralvafen.stark.views.books.readEpub

import android.app.Dialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.BookActivity
import co.ralvafen.stark.util.adjustTracking.AdjustToken
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme

import com.bumptech.glide.Glide

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    private lateinit var viewModel: EpubViewModel
    private lateinit var ls: LocalService
    private lateinit var mediaPlayer: MediaPlayer
    private var isLoading = false
    private lateinit var book: Book
    private var accessLevel: String? = null
    private var chapterPosition: Int = 0
    private var isAudioPlay = false
    private var isOpenAudioStory = false
    private lateinit var dialogAudio: Dialog
    private lateinit var binding: ActivityReadEpubBinding
    private var audioIndex: Int = 0
    private lateinit var progressAudio: ProgressBar
    private lateinit var seekBarAudio: SeekBar
    private lateinit var tvStartDuration: TextView
    private lateinit var tvTotalDuration: TextView
    private lateinit var rlAudioDuration: RelativeLayout
    private lateinit var tvChapterTitle: TextView
    private lateinit var rlPlay: RelativeLayout
    private var chapterList: List<ChaptersItemNew> = ArrayList()
    private var themes: ArrayList<Theme> = ArrayList()

    private fun declareAudio() {
        dialogAudio =
            Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_dialog_audiobook, null)
        dialogAudio.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogAudio.setContentView(view)

        seekBarAudio = dialogAudio.findViewById(R.id.seekBar)
        tvStartDuration = dialogAudio.findViewById(R.id.txtStartAudio)
        tvTotalDuration = dialogAudio.findViewById(R.id.txtTotalAudio)
        val imgNext: ImageView = dialogAudio.findViewById(R.id.imgNext)
        val imgPrevious: ImageView = dialogAudio.findViewById(R.id.imgPrevious)
        val imgPlay: ImageView = dialogAudio.findViewById(R.id.imgPlay)
        rlPlay = dialogAudio.findViewById(R.id.rlPlay)
        progressAudio = dialogAudio.findViewById(R.id.progressAudio)
        val imgBackAudio: ImageView = dialogAudio.findViewById(R.id.imgBackAudio)
        val imgForward: ImageView = dialogAudio.findViewById(R.id.imgForward)
        val imgBackward: ImageView = dialogAudio.findViewById(R.id.imgBackward)
        val txtTitleBook: TextView = dialogAudio.findViewById(R.id.txtTitleBook)
        val txtAuthor: TextView = dialogAudio.findViewById(R.id.txtAuthor)
        val image: ImageView = dialogAudio.findViewById(R.id.image)
        val layout: RelativeLayout = dialogAudio.findViewById(R.id.rlBottomMenu)
        rlAudioDuration = dialogAudio.findViewById(R.id.rlAudioDuration)
        tvChapterTitle = dialogAudio.findViewById(R.id.txtBabAudio)
        //init data
        rlAudioDuration.visibility = View.GONE
        seekBarAudio.visibility = View.GONE
        // chapterList must not be empty here, or indexing throws. The title uses audioIndex as it
        // stands before the branch below sets it.
        tvChapterTitle.text = chapterList[audioIndex].chapterName
        txtTitleBook.text = book.bookTitle
        // An audio story always starts at the first chapter. Otherwise audio follows the reading
        // position, and any position of zero or less maps to index 0.
        if (isOpenAudioStory) {
            audioIndex = 0
        } else {
            if (chapterPosition > 0) {
                audioIndex = chapterPosition
            } else {
                audioIndex = 0
            }
        }
        txtAuthor.text = BookActivity.authorString
        Glide.with(this@ReadEpubActivity).load(book.frontImage).into(image)
        layout.visibility = View.GONE
        rlPlay.visibility = View.VISIBLE
        progressAudio.visibility = View.GONE
        mediaPlayer = MediaPlayer()
        //action
        imgBackAudio.setOnClickListener {
            // Closing the dialog clears isLoading.
            isLoading = false
            dialogAudio.dismiss()
        }
        imgForward.setOnClickListener {
            forwardAudio()
        }
        imgBackward.setOnClickListener {
            backwardAudio()
        }
        imgPlay.setOnClickListener {
            if (chapterList.size > 0) {
                // Guests cannot play premium chapters. The check is on chapterPosition, not
                // audioIndex.
                if (chapterList[chapterPosition].premiumChapter && accessLevel == "guest") {
                    showToast("Bab belum dibeli")
                } else {
                    if (!mediaPlayer.isPlaying) {
                        RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.AUDIO_STORY)
                        imgPlay.setImageResource(R.drawable.pause_button)
                        mediaPlayer.start()
                        // When isAudioPlay is set, the spinner replaces the play button while
                        // audio for audioIndex is fetched.
                        if (isAudioPlay) {
                            progressAudio.visibility = View.VISIBLE
                            rlPlay.visibility = View.GONE
                            viewModel.fetchPlayAudio(book.bookId, chapterList[audioIndex].chapterId.toString())
                        }
                    } else {
                        imgPlay.setImageResource(R.drawable.play_button)
                        mediaPlayer.pause()
                        // Clearing the flag on pause means a later resume only restarts the player
                        // and does not fetch again.
                        isAudioPlay = false
                    }
                }
            }
        }
        imgNext.setOnClickListener {
            rlPlay.visibility = View.GONE
            seekBarAudio.visibility = View.GONE
            rlAudioDuration.visibility = View.GONE
            // Playback stops and the controls are hidden before setProgressNext moves on.
            mediaPlayer.stop()
            isOpenAudioStory = false
            setProgressNext()
        }
        imgPrevious.setOnClickListener {
            // The first chapter has no previous audio, so only a toast is shown.
            if (chapterPosition == 0) {
                showToast("Tidak ada audio")
            } else {
                rlPlay.visibility = View.GONE
                seekBarAudio.visibility = View.GONE
                rlAudioDuration.visibility = View.GONE
                mediaPlayer.stop()
                isOpenAudioStory = false
                setProgressPrevious()
            }
        }
    }

    private fun downloadEpub() {
        // A code above -1 means the epub is already stored and opens directly. Otherwise the
        // download starts and the progress bar stays visible while isLoading is true.
        if (ls.getBookCodeByURL(book.epubUrl) > -1) openEpub()
        else {
            isLoading = true
            binding.progressBar.visibility = View.VISIBLE
            ls.startDownload(book.epubUrl, book.coverImage, book.bookTitle, "")
        }
    }

    private fun forwardAudio() {
        var currentPosition = mediaPlayer.currentPosition
        val duration = mediaPlayer.duration
        // This skips 10 seconds, clamped to the end. For example, at 55,000 ms of 60,000 it seeks
        // to 60,000 rather than 65,000.
        if (currentPosition + 10000 <= duration) {
            currentPosition += 10000
            mediaPlayer.seekTo(currentPosition)
        } else {
            mediaPlayer.seekTo(mediaPlayer.duration)
        }
    }

    /**
     * Any index outside 0..3 falls back to pink.
     */
    private fun getColorByIndex(colorIndex: Int): Int {
        return when (colorIndex) {
            0 -> Color.argb(255, 238, 230, 142) // yellow
            1 -> Color.argb(255, 218, 244, 160) // green
            2 -> Color.argb(255, 172, 201, 246) // blue
            3 -> Color.argb(255, 249, 182, 214) // pink
            else -> Color.argb(255, 249, 182, 214) // pink
        }
    }

    /**
     * This is always the first theme and throws if themes is empty.
     */
    private fun getCurrentTheme(): Theme                                                    = themes[0]
    private fun getHeight(): Int                                                            = resources.displayMetrics.heightPixels
    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the label's natural width.
     */
    private fun getLabelWidth(tv: TextView): Int                                            = tv.run { measure(0, 0); tv.measuredWidth }
    private fun getOSVersion(): Int                                                         = Build.VERSION.SDK_INT
    /**
     * This turns a dip offset from the bottom into a y pixel value from the top. For example, a
     * 2000 px screen with an offset of 96 px gives 1904.
     */
    private fun getPYFromBottom(dip: Int): Int                                              = getHeight() - dpToPx(dip)
}
