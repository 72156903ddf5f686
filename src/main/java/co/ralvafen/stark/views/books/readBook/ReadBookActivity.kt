/*
 * Shows a book as swipeable chapter pages and lets the reader like, share, comment on, quote, buy
 * and (with enough rights) edit, publish or delete the chapter on screen. onCreate reads the
 * launch extras, registers the BookViewModel observers, then requests page 1 sized by the read
 * count; bookAllChaptersLiveData builds one ChapterFragment per chapter, preferring rows already
 * stored in Realm for the book. Reaching the last loaded page requests the next page of 10 through
 * fetchUpdateBookAllChapters, whose result is appended to chapterList. Most user actions index
 * chapterList with position, which onPageScrolled keeps current. The isEdit and isBought flags,
 * set before fetchBookByChapter, decide which flow handles its response.
 */
package co.ralvafen.stark.views.books.readBook

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.databinding.ActivityReadBookBinding
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.AddChapterActivity
import co.ralvafen.stark.ui.activity.ReviewActivity
import co.ralvafen.stark.ui.activity.quote.ShareQuotesActivity
import co.ralvafen.stark.util.Constant
import co.ralvafen.stark.util.FontManager
import co.ralvafen.stark.util.adjustTracking.AdjustToken
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking
import co.ralvafen.stark.util.dynamicLink.DynamicLinkBase
import co.ralvafen.stark.viewModels.BookViewModel
import co.ralvafen.stark.views.books.readBook.adapter.FontTypeAdapter

import com.google.android.gms.tasks.OnCompleteListener
import com.xw.repo.BubbleSeekBar

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.activity_read_book.*

import org.parceler.Parcels

/**
 * Implements the click, page-change and popup-menu listeners itself and the ChapterFragment
 * callbacks, so fragments report taps, quote selections and top-bar changes back to this activity.
 */
class ReadBookActivity : BaseActvitiy(),View.OnClickListener, ViewPager.OnPageChangeListener,PopupMenu.OnMenuItemClickListener,ChapterFragment.FragmentInterfaceChapter {

    lateinit var dialogAudio : Dialog
    lateinit var dialogListChapter : Dialog
    /**
     * Launch extra. When true, the server's chapter list replaces any stored copy, the opening
     * index is capped, and confirming exit rewrites the book's stored rows.
     */
    var isDetail = false
    private lateinit var binding: ActivityReadBookBinding
    /**
     * Built in initialPopUpMenu, the last step of onCreate; the load observers dereference it with
     * !! when showing the owner menu.
     */
    var popupMenu : PopupMenu ? = null
    /**
     * Index of the page onPageScrolled last reported. Like, share, comment, buy, edit, delete and
     * the back-press save all read chapterList at this index.
     */
    var position : Int = 0
    private var actionMode: ActionMode? = null
    private lateinit var viewModel: BookViewModel
    private var readBookAdapter : ReadBookAdapter? = null
    /**
     * Set only when the launch supplies it; the shorter startActivity overloads leave it unset.
     */
    private lateinit var screenName : String
    /**
     * Chapter count passed at launch; scroll-triggered loading stops once chapterList reaches it.
     */
    private var totalChapter : Int = 0
    /**
     * Dark-theme flag, also passed to readBookAdapter.refresh so pages added by pagination keep
     * the same theme.
     */
    private var isButtonThemeClicked = false
    /**
     * True while a scroll-triggered page request is pending; the update observer then stores
     * incrementIndex in preferences and clears it.
     */
    private var isViewPagerPagination = false
    /**
     * Direction of the vote last sent ("up" or "down"); the vote observers read it to decide which
     * like state to apply.
     */
    private var likeStatus : String = "up"
    /**
     * isEdit and isBought route the next bookByChapterLiveData response. With neither set, that
     * response is treated as the back-press save.
     */
    private var isEdit = false
    private var isBought = false
    private var isSettingShowed = false
    /**
     * Pages in adapter order. It can hold objects read from Realm, so changes to its items are
     * made inside Realm transactions.
     */
    private var chapterList : MutableList<ChaptersItemNew> = mutableListOf()
    private lateinit var book: Book
    /**
     * Empty means the launcher gave no level; the first chapters response then supplies it. Owner,
     * admin and creator levels show the chapter menu.
     */
    private var accessLevel: String? = ""
    /**
     * Required extra; a non-empty value with a screen name opens the comment flow for that chapter
     * at start.
     */
    private lateinit var chapterId : String
    private var typeface: Typeface? = null
    private var fontTypeAdapter: FontTypeAdapter? = null
    /**
     * One Realm instance taken when the activity is constructed, shared by every observer and
     * closed in onDestroy.
     */
    private val realm = Realm.getDefaultInstance()
    /**
     * Count of chapters already read, kept as a string. It sizes the first request and sets the
     * opening page and pagination counter; "10" is used when the extra is absent.
     */
    private var totalReadChapter : String = "10"
    private var isOpen = false
    /**
     * Page the ViewPager opens on after the first load.
     */
    private var index : Int? = 0
    /**
     * Page number for the next request of 10 chapters. It is derived by dropping the last digit of
     * a count: a count of 25 gives 2, and the first scroll-triggered load raises it to 3.
     */
    var incrementIndex : Int = 1
    private var fontSize: Float? = null;
    /**
     * The three quote fields are filled by bindQuote and passed to ShareQuotesActivity when the
     * quote button is tapped.
     */
    private var quoteString = ""
    private var quoteChapterString = ""
    private var quoteUsernameString = ""
    private var textContent: TextView? = null
    /**
     * Kept so the pagination observers can refresh its list and chapterItemSelected can dismiss
     * it.
     */
    private var chapterListBottomSheet: ChapterListBottomSheet? = null
    /**
     * Set from the stored end-of-chapters flag in onPageScrolled; true stops further automatic
     * page requests.
     */
    private var isLoading = false
    /**
     * These four items are looked up in initialPopUpMenu; only edit and delete have their
     * visibility switched by access level.
     */
    private var privated : MenuItem? = null
    private var published : MenuItem? = null
    private var edit : MenuItem? = null
    private var delete : MenuItem? = null

    /**
     * Copies the system brightness (0 to 255) into the window as a 0 to 1 fraction; 128 becomes
     * about 0.502. The slider is disabled so it does not override the system value. A failure to
     * read the setting is ignored and leaves the window as it was.
     */
    private fun getBrightness(context: Context) {
        try {
            val brightness = Settings.System.getInt(
                context.contentResolver, Settings.System.SCREEN_BRIGHTNESS
            )
            var layoutpars = window.attributes
            layoutpars.screenBrightness = brightness.toFloat() / 255f
            window.attributes = layoutpars
            sbBrightness.isEnabled = false
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the stored chapters that match both this book id and the given page number, read
     * through its own default Realm instance.
     */
    private fun getChapterListByBookIdAndPage(bookId : Int , page : Int): RealmResults<ChaptersItemNew>? {
        val realm = Realm.getDefaultInstance()
        if(realm.where(ChaptersItemNew::class.java) != null){
            return realm.where(ChaptersItemNew::class.java).equalTo("bookId",bookId).and().equalTo("page",page).findAll()!!
        }
        else{
            return null
        }
    }
    /**
     * Anchors the menu to imgDetail and keeps references to its items so the load observers can
     * show or hide them per access level.
     */
    private fun initialPopUpMenu(){
        popupMenu = PopupMenu(this@ReadBookActivity, binding.imgDetail)
        popupMenu?.menuInflater?.inflate(R.menu.item_more_chapter, popupMenu?.menu)
        privated = popupMenu?.menu?.findItem(R.id.unpublish_chapter)
        published = popupMenu?.menu?.findItem(R.id.publish_chapter)
        edit = popupMenu?.menu?.findItem(R.id.edit_chapter)
        delete = popupMenu?.menu?.findItem(R.id.delete_chapter)

    }
    /**
     * bookByChapterLiveData serves editing, a bought chapter's text and leaving the reader. isEdit
     * or isBought is set before the fetch and decides which flow handles the response.
     */
    private fun liveDataObserver(){
        // Edit branch: isEdit is set by the edit menu item just before the fetch and cleared here,
        // before the editor is launched.
        viewModel.bookByChapterLiveData.observe(this, Observer {
            if(isEdit){
                dismissLoadingIndicator()
                isEdit =false
                val intent = Intent(this, AddChapterActivity::class.java)
                intent.putExtra("ARG_CHAPTER_DETAIL_NEW", it.data.data.chapterDetail)
                // The premium flag goes to the editor only when the book has more than 6 chapters:
                // a totalChapter of "7" includes it, "6" leaves it out.
                if(book.totalChapter != null){
                    if(book.totalChapter!!.toInt() > 6){
                        intent.putExtra(AddChapterActivity.ARG_IS_PREMIUM, book.IsPremium())
                    }
                }
                startActivityForResult(intent, 2)
            }
            else if(isBought){
                // The bought chapter's page takes the text its locked copy came without.
                isBought = false
                // No loading indicator is dismissed here: the buy observer already dismissed it
                // before starting this fetch.
                val detail = it.data.data.chapterDetail
                // Written inside a transaction because the item may be a Realm-managed object. The
                // adapter is then told to redraw so the page shows the text.
                realm.executeTransaction { chapterList[position].chapterContent = detail.chapterContent }
                readBookAdapter?.notifyDataSetChanged()
            }
            else{
                // Fallback branch: onBackPressed sets neither flag, so its fetch arrives here. The
                // bars are restored before the exit question is asked.
                dismissLoadingIndicator()
                binding.llBottomNavigation.visibility = View.VISIBLE
                binding.llSideMenu.visibility = View.VISIBLE
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(false)
                //set message for alert dialog
                builder.setMessage(resources.getString(R.string.exit_page_confirmation))
                builder.setPositiveButton(R.string.yes) { dialogInterface, which ->
                    PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString()+ book.bookId,false)
                    // In detail mode the book's stored rows are deleted and chapterList is written
                    // back in one transaction, so rows missing from the list do not remain. With
                    // no stored rows nothing is written. Errors are printed and exit continues.
                    try {
                        val chapter = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll()
                        if(chapter.size > 0){
                            if(isDetail) {
                                realm.beginTransaction()
                                chapter?.deleteAllFromRealm()
                                realm.insertOrUpdate(chapterList)
                                realm.commitTransaction()
                            }
                        }
                    }
                    catch (e : Exception){
                        e.printStackTrace()
                    }
                    // Reads the book's rows back from Realm into chapterList just before the
                    // activity finishes.
                    var chapter = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll().toMutableList()
                    chapterList = chapter
                    finish()
                }

                builder.setNegativeButton(R.string.no) { dialogInterface, which ->
                    dialogInterface.dismiss()
                }

                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()

            }

        })

        // Clears both routing flags so a later response is not handled as an edit or purchase,
        // then offers to leave anyway.
        viewModel.errorBookByChapterLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            isEdit = false
            isBought = false

            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)

            //set message for alert dialog
            builder.setMessage(resources.getString(R.string.save_page_failed) + ", " + resources.getString(R.string.exit_page_confirmation))

            builder.setPositiveButton(R.string.yes) { dialogInterface, which ->
                realm.beginTransaction()
                // insertOrUpdate writes every chapter in the list, updating rows that already
                // exist, before the activity finishes.
                realm.insertOrUpdate(chapterList)
                realm.commitTransaction()
                finish()
            }
            builder.setNegativeButton(R.string.no) { dialogInterface, which ->
                dialogInterface.dismiss()
            }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()

        })
        // First load. Chapters already stored for the book are used in place of the server list,
        // except in detail mode, which always takes the server list.
        viewModel.bookAllChaptersLiveData.observe(this, Observer {

            val chapter = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll()
            if (chapter.size > 0) {
                this.chapterList = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll().toMutableList()

            } else {
                this.chapterList = it.data.data.chapters.toMutableList()

            }
            // Fills the access level from the server only when the launcher passed none.
            if(accessLevel == ""){
                this.accessLevel = it.data.data.accees_level
            }
            // Detail mode stores the server's next page number as the place pagination resumes.
            if(isDetail == true){
                this.chapterList = it.data.data.chapters
                PrefHelper.setIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId,it.pagination.next_page)
            }
            else{
                if(totalReadChapter.length > 1){
                    val totalReadChapterNew: Int = totalReadChapter.substring(0,totalReadChapter.length - 1).toInt()
                }
                // Drops the last digit of the list size to get the page counter: 25 chapters give
                // 2, 10 give 1. Sizes 0 to 9 leave an empty string, whose toInt throws; the catch
                // then takes the server list and uses 1, for example 7 chapters give 1.
                try {
                    val tmpIndex = chapterList.size.toString().length - 1
                    val textIncrement = chapterList.size.toString().substring(0, tmpIndex)
                    incrementIndex = textIncrement.toInt()
                }
                catch (e : Exception){
                    this.chapterList = it.data.data.chapters
                    val tmpIndex = chapterList.size.toString().length - 1
                    val textIncrement = if(chapterList.size >= 10) chapterList.size.toString().substring(0, tmpIndex) else "1"
                    incrementIndex = textIncrement.toInt()
                }
                // Stores the page after the counter as the next page to request, so 25 chapters
                // store 3.
                PrefHelper.setIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId,incrementIndex + 1)
            }

            // One fragment per chapter, each given the access level (empty string when null) that
            // decides what it shows.
            var listData : MutableList<ChapterFragment> = mutableListOf()



            for (chapterListResponse in this.chapterList!!) {
                listData.add(ChapterFragment.newInstance(chapterListResponse,accessLevel ?: ""))

            }
            // Owner, admin and creator levels get the overflow icon with edit and delete visible;
            // any other level hides the icon.
            if(accessLevel == Constant.ACCESS_OWNER || accessLevel == Constant.ACCESS_ADMIN || accessLevel == Constant.ACCESS_CREATOR){
                edit?.isVisible = true
                delete?.isVisible = true
                binding.imgDetail.visibility = View.VISIBLE
                popupMenu!!.setOnMenuItemClickListener(this)
                binding.imgDetail.setOnClickListener {
                    popupMenu!!.show()
                }
            }
            else{
                edit?.isVisible = false
                delete?.isVisible = false
                binding.imgDetail.visibility = View.GONE
            }

            binding.vpReadChapter.visibility = View.VISIBLE
            binding.shimmerReadChapter.visibility= View.GONE
            binding.shimmerReadChapter.stopShimmerAnimation()
            binding.llErrorLayout.visibility = View.GONE
            binding.llBottomNavigation.visibility = View.VISIBLE
            binding.llSideMenu.visibility = View.VISIBLE

            // The progress bar's maximum is the number of loaded chapters, not the book's total.
            binding.pbChapter.max = this.chapterList.size
            readBookAdapter = ReadBookAdapter(supportFragmentManager, listData)
            readBookAdapter?.setFragmentInterface(this)
            binding.vpReadChapter.adapter = readBookAdapter
            // Opens on the saved index; ViewPager clamps an index beyond the loaded pages to the
            // last one.
            vpReadChapter.setCurrentItem(index!!, true)
            nextAndPreviousChapter()
            // Marks the first load as done so onPageScrolled may start requesting further pages.
            isOpen = true
            // Re-enables swiping, which onCreate turned off while the first load was pending.
            binding.vpReadChapter.setPagingEnabled(true)

        })
        // Shows the error layout, whose retry button repeats the first request.
        viewModel.errorBookAllChaptersLiveData.observe(this, Observer {
            binding.vpReadChapter.visibility = View.GONE
            binding.shimmerReadChapter.visibility= View.GONE
            binding.shimmerReadChapter.stopShimmerAnimation()
            binding.llErrorLayout.visibility = View.VISIBLE

        })
        // Pagination result. When current_page differs from total_pages, next_page is stored and
        // the end flag cleared; otherwise the end flag is set. Page 3 of 5 stores next_page, page
        // 5 of 5 ends loading.
        viewModel.updateBookAllChaptersLiveData.observe(this, Observer {
            binding.vpReadChapter.visibility = View.VISIBLE
            binding.shimmerReadChapter.visibility= View.GONE
            binding.shimmerReadChapter.stopShimmerAnimation()
            binding.vpReadChapter.setPagingEnabled(true)
            val lastPage = it.pagination.current_page
            if(lastPage != it.pagination.total_pages){
                PrefHelper.setIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId,it.pagination.next_page)
                PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString()+ book.bookId,false)
            }
            else{
                PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString()+ book.bookId,true)
            }

            val listData : MutableList<ChapterFragment> = mutableListOf()

            // New chapters are appended and the whole fragment list is rebuilt, so pages keep
            // their order and earlier pages stay in place.
            this.chapterList!!.addAll(it.data.data.chapters)

            for (chapterListResponse in this.chapterList!!) {
                listData.add(ChapterFragment.newInstance(chapterListResponse,accessLevel ?: ""))
            }
            // Only loads started by scrolling store the counter under the shared incrementIndex
            // key.
            if(isViewPagerPagination){
                isViewPagerPagination = false
                PrefHelper.setInt(PrefKey.incrementIndex,incrementIndex)
            }


            binding.pbChapter.max = this.chapterList.size
            isLoading = false
            readBookAdapter?.refresh(listData ,isButtonThemeClicked)
            chapterListBottomSheet?.refreshData(chapterList)

        })
        // A failed page request sets the end flag and isLoading, so onPageScrolled stops asking
        // for more pages for this book.
        viewModel.errorUpdateBookAllChaptersLiveData.observe(this, Observer {
            binding.vpReadChapter.visibility = View.VISIBLE
            binding.shimmerReadChapter.visibility= View.GONE
            binding.vpReadChapter.setPagingEnabled(true)
            isLoading = true;
            chapterListBottomSheet?.refreshData(chapterList)
            PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString()+ book.bookId,true)

        })
        // Applies the vote that likeStatus recorded to the current chapter. The write is skipped
        // when a transaction is already open, but the icon is updated either way.
        viewModel.votesLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            if (likeStatus == "up") {
                if (!realm.isInTransaction) {
                    realm.beginTransaction()
                    this.chapterList[position!!].setIsLike(true)
                    realm.commitTransaction()

                }
                binding.imgLike.setImageResource(R.drawable.ic_favorite_red_24dp)
            } else {
                if (!realm.isInTransaction) {
                    realm.beginTransaction()
                    this.chapterList[position!!].setIsLike(false)
                    realm.commitTransaction()
                }
                binding.imgLike.setImageResource(R.drawable.ic_favorite_border_black_24dp)
            }
        })
        // On failure the chapter is set to the state opposite to the vote: a failed "up" leaves it
        // not liked, a failed "down" leaves it liked.
        viewModel.errorVoteLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            if (likeStatus == "up") {
                realm.executeTransaction { chapterList[position!!]?.setIsLike(false) }
                binding.imgLike.setImageResource(R.drawable.ic_favorite_border_black_24dp)
            } else {
                realm.executeTransaction { chapterList[position!!]?.setIsLike(true) }
                binding.imgLike.setImageResource(R.drawable.ic_favorite_red_24dp)
            }

        })

        viewModel.saveReadLiveData.observe(this, Observer { })

        // Opens the comment screen only when the chapter has comments switched on; otherwise a
        // toast says comments are off. This is also the result of the comment fetch made in
        // onCreate.
        viewModel.bookByChapterToCommentLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            val chapter = it.data.data.chapterDetail
            if(chapter.isActiveComment()){
                val intent = Intent(this, ReviewActivity::class.java)
                intent.putExtra("FROM_NOTIF", "")
                intent.putExtra("ARG_CHAPTER_DETAIL_NEW", it.data.data.chapterDetail)
                intent.putExtra("ACCESS_LEVEL", it.data.data.chapterAccessLevel)
                startActivity(intent)
            }
            else{
                showToast(resources.getString(R.string.comment_non_active))
            }
        })

        viewModel.errorBookByChapterToCommentLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            val bottomApplyDialog =
                showBottomSheetDialogInfo(resources.getString(R.string.information), resources.getString(R.string.something_is_wrong))
            bottomApplyDialog.bottomSheetDialog.show()

        })
        // Purchase succeeded. The stored row at position is marked not premium, which assumes the
        // book's stored rows are in the same order as chapterList. An error in that block is
        // printed and the steps after it still run.
        viewModel.buyChapterLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            if(!realm.isInTransaction){
                val chapter = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll()
                try {
                    realm.beginTransaction()
                    chapter[position]!!.setPremiumChapter(false)
                    realm.copyToRealmOrUpdate(chapter)
                    realm.commitTransaction()
                }
                catch (e : Exception){
                    e.printStackTrace()
                }

            }
            // The adapter is told the page is bought, then the chapter is fetched again with
            // isBought set so its text can be filled in.
            readBookAdapter?.updateBuyChapter(true, position)
            isBought = true
            viewModel.fetchBookByChapter(book.bookId!!, chapterList[position].chapterId.toString())

        })

        // Purchase failed: the stored row at position is marked premium again and the server's
        // message is shown, or a generic one when the message is null.
        viewModel.errorBuyChapterLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            if(!realm.isInTransaction){
                val chapter = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll()
                try {
                    realm.beginTransaction()
                    chapter[position]!!.setPremiumChapter(true)
                    realm.copyToRealmOrUpdate(chapter)
                    realm.commitTransaction()
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
            }
            val bottomApplyDialog =
                showBottomSheetDialogInfo(resources.getString(R.string.information), it ?: resources.getString(R.string.something_is_wrong))
            bottomApplyDialog.bottomSheetDialog.show()

        })
        // After a delete the reader closes, since the deleted chapter is still in the loaded
        // pages.
        viewModel.deleteChapterLiveData.observe(this, Observer {
            Toast.makeText(this.applicationContext, R.string.delete_chapter_success, Toast.LENGTH_LONG).show()
            dismissLoadingIndicator()
            finish()
        })

        viewModel.errorDeleteChapterLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            val bottomApplyDialog =
                    showBottomSheetDialogInfo(resources.getString(R.string.information), it?.localizedMessage ?: resources.getString(R.string.something_is_wrong))
            bottomApplyDialog.bottomSheetDialog.show()
        })
        viewModel.publishChapterLiveData.observe(this , Observer {
            dismissLoadingIndicator()
            Toast.makeText(this.applicationContext, R.string.publish_chapter_success, Toast.LENGTH_LONG).show()
        })

        viewModel.errorPublishChapterLiveData.observe(this , Observer {
            dismissLoadingIndicator()
            val bottomApplyDialog =
                    showBottomSheetDialogInfo(resources.getString(R.string.information), it?.localizedMessage ?: resources.getString(R.string.something_is_wrong))
            bottomApplyDialog.bottomSheetDialog.show()
        })

        // A successful unpublish shows a toast and closes the reader.
        viewModel.unpublishedChapterLiveData.observe(this,Observer {
            dismissLoadingIndicator()
            Toast.makeText(this.applicationContext, R.string.unpublish_chapter_success, Toast.LENGTH_LONG).show()
            val chapter = if(realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll().size > 0) realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId!!.toInt()).findAll() else null
            if(chapter != null && chapter.size > 0){
                realm.beginTransaction()
                if(!realm.isInTransaction){
                    chapter.addChangeListener(RealmChangeListener<RealmResults<ChaptersItemNew>> { })
                }
                realm.commitTransaction()


            }
            finish()



        })


        viewModel.errorUnpublishedChapterLiveData.observe(this,Observer {
            dismissLoadingIndicator()
            val bottomApplyDialog =
                    showBottomSheetDialogInfo(resources.getString(R.string.information), it?.localizedMessage ?: resources.getString(R.string.something_is_wrong))
            bottomApplyDialog.bottomSheetDialog.show()
        })

    }
    /**
     * Builds the pages from a given list the same way the first load does, without setting the
     * fragment callback, re-enabling swiping or marking the load as done, so pagination stays off.
     */
    private fun localChaptersLoad(chapterLocal: MutableList<ChaptersItemNew>){
        var listData : MutableList<ChapterFragment> = mutableListOf()
        for (chapterListResponse in chapterLocal) {
            listData.add(ChapterFragment.newInstance(chapterListResponse,accessLevel ?: ""))
        }
        if(accessLevel == Constant.ACCESS_OWNER || accessLevel == Constant.ACCESS_ADMIN || accessLevel == Constant.ACCESS_CREATOR){
            edit?.isVisible = true
            delete?.isVisible = true
            binding.imgDetail.visibility = View.VISIBLE
            popupMenu!!.setOnMenuItemClickListener(this)
            binding.imgDetail.setOnClickListener {
                popupMenu!!.show()
            }
        }
        else{
            edit?.isVisible = false
            delete?.isVisible = false
            binding.imgDetail.visibility = View.GONE

        }

        binding.vpReadChapter.visibility = View.VISIBLE
        binding.shimmerReadChapter.visibility= View.GONE
        binding.shimmerReadChapter.stopShimmerAnimation()
        binding.llErrorLayout.visibility = View.GONE

        binding.pbChapter.max = chapterLocal.size
        readBookAdapter = ReadBookAdapter(supportFragmentManager, listData)
        binding.vpReadChapter.adapter = readBookAdapter
        vpReadChapter.setCurrentItem(index!!, true)
        nextAndPreviousChapter()
    }
    /**
     * Each button moves one page; ViewPager clamps the target at either end. Listeners are
     * replaced on every load.
     */
    private fun nextAndPreviousChapter(){
        binding.llNextChapter.setOnClickListener {
            binding.vpReadChapter.setCurrentItem(binding.vpReadChapter.currentItem + 1,true)
        }
        binding.llPreviousChapter.setOnClickListener {
            binding.vpReadChapter.setCurrentItem(binding.vpReadChapter.currentItem - 1,true)
        }
    }
    private fun setDataProgressBar(totalChapter: Int, position: Int) {
        binding.pbChapter.max = totalChapter
        binding.pbChapter.progress = position
    }

    /**
     * The link is BASE_BOOK_URL, the book's URL part, "/" and the chapter index: a book URL "abc"
     * and index "4" end in "abc/4". A short link is built from it; on success a share event is
     * recorded and a chooser opens with the formatted text, and on failure nothing happens.
     */
    private fun shareChapter(chapter_index: String) {
        val builderUrl = StringBuilder()
        val url = builderUrl.append(Constant.BASE_BOOK_URL).append(book.bookUrl).append("/").append(chapter_index).toString()
        val dynamicLink = DynamicLinkBase()
        val task = dynamicLink.implement(url, Constant.BASE_DYNAMIC_LINK,"co.ralvafen.stark")
        task.addOnCompleteListener(
            OnCompleteListener { completedTask ->
                if (completedTask.isSuccessful) {
                    val shortLink = completedTask.result!!.shortLink
                    RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.SHARE_BOOK)
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            String.format(
                                getString(R.string.let_read_book_n_url),
                                book.bookTitle,
                                shortLink
                            )
                        )
                        type = "text/plain"
                    }
                    startActivity(Intent.createChooser(sendIntent, (resources.getText(R.string.share_to))))
                }
            })

    }
    /**
     * A new sheet is made each time from the current chapterList and kept in the field so
     * pagination can refresh it.
     */
    private fun showBottomSheetDialogFragment() {
        chapterListBottomSheet= ChapterListBottomSheet(chapterList,book.bookId!!,totalChapter)
        chapterListBottomSheet?.show(supportFragmentManager,chapterListBottomSheet?.getTag())
    }
    /**
     * Slider progress is divided by 100 and applied to the window, so progress 40 gives 0.4. The
     * one-element array holds the last value across callbacks.
     */
    private fun updateBrightness() {
        val curBrightnessValue = floatArrayOf(0.5f)
        sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                curBrightnessValue[0] = (progress.toFloat()) / 100
                val lp = window.attributes
                lp.screenBrightness = curBrightnessValue[0]
                window.attributes = lp
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Passes the bubble slider's progress straight to the adapter as the font size.
     */
    private fun updateFontSize(){
        bubleSeekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener{
            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                fontSize = progress.toFloat()
                readBookAdapter?.changeFontSize(fontSize ?: 0f)
            }

            override fun getProgressOnActionUp(progress: Int, progressFloat: Float) { }

            override fun getProgressOnFinally(progress: Int, progressFloat: Float) { }
        })
    }
    /**
     * True paints the reader dark and switches the theme button to offer light; false does the
     * reverse. The adapter gets the same flag for the chapter pages.
     */
    private fun updateTheme(themeFlag: Boolean) {

        if (themeFlag) {
            binding.vpReadChapter.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.rlAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.imgLike.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.imgShare.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.imgDetail.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.llChapterNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.tvPreviousChapter.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvNextChapter.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.llBottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.imgChapterMenu.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.tvChapterMenu.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.imgChatMenu.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.tvChatMenu.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.imgThemeMenu.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.tvThemeText.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.imgSettingMenu.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.tvSettingMenu.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.rlBottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.imgThemeMenu.setImageResource(R.drawable.ic_light_white)
            binding.tvThemeText.text = resources.getString(R.string.light)
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
            readBookAdapter?.changeTheme(themeFlag)
        } else {
            binding.vpReadChapter.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.rlAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.imgLike.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.imgShare.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.imgDetail.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.llChapterNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.tvPreviousChapter.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.tvNextChapter.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.llBottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.imgChapterMenu.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.tvChapterMenu.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.imgChatMenu.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.tvChatMenu.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.imgThemeMenu.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.tvThemeText.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.imgSettingMenu.setColorFilter(ContextCompat.getColor(this, R.color.black))
            binding.tvSettingMenu.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.rlBottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.imgThemeMenu.setImageResource(R.drawable.half_moon)
            binding.tvThemeText.text = resources.getString(R.string.dark)
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
            readBookAdapter?.changeTheme(themeFlag)
        }
    }
    /**
     * With chapters loaded, fetches the current chapter with no routing flag set, so the response
     * shows the exit dialog. With an empty list the activity closes at once.
     */
    override fun onBackPressed() {
        if(chapterList.size > 0){
            showLoadingIndicator(resources.getString(R.string.save_page))
            val chapterId = chapterList[position]?.chapterId ?: ""
            viewModel.fetchBookByChapter(book.bookId ?: "", chapterId.toString())
        }
        else{
            super.onBackPressed()
        }
    }
    /**
     * Keeps the selected text, chapter and user name for the quote button, and the action mode so
     * closing the quote bar can end the selection. The book argument is not kept; the quote uses
     * the book field's title.
     */
    override fun bindQuote(
        quote: String?,
        chapters: String?,
        book: String?,
        username: String?,
        actionMode: ActionMode?
    ) {
        this.quoteString = quote ?: ""
        this.quoteChapterString = chapters ?: ""
        this.quoteUsernameString = username ?: ""
        this.actionMode = actionMode
    }

    // Toggles the reader's navigation bars.
    override fun bottomNav() {
        // Hiding also hides llCustom and viewTouchOutside, which the showing branch does not bring
        // back.
        if (binding.llBottomNavigation.visibility == View.VISIBLE) {
            binding.llBottomNavigation.visibility = View.GONE
            binding.rlAppbar.visibility = View.GONE
            binding.llCustom.visibility = View.GONE
            binding.viewTouchOutside.visibility = View.GONE
            binding.rlProgress.visibility = View.GONE
            binding.llNextChapter.visibility = View.GONE
        } else {
            binding.llBottomNavigation.visibility = View.VISIBLE
            binding.rlProgress.visibility = View.VISIBLE
            binding.rlAppbar.visibility = View.VISIBLE
            binding.llNextChapter.visibility = View.VISIBLE
        }
    }

    override fun onClick(clickView: View?) {
        when (clickView) {
            binding.llChapterMenu -> {
                showBottomSheetDialogFragment()
            }
            binding.llChatMenu -> {
                showLoadingIndicator(resources.getString(R.string.loading))
                // Checks whether comments are active before opening them; the answer arrives on
                // bookByChapterToCommentLiveData.
                viewModel.fetchBookByChapterToComment(book.bookId?:"",chapterList[position].chapterId?.toString().toString())
            }
            binding.llThemeMenu -> {
                // Flips the stored theme flag, so each tap alternates between dark and light.
                isButtonThemeClicked = !isButtonThemeClicked
                updateTheme(isButtonThemeClicked)
            }
            binding.imgLike -> {
                showLoadingIndicator(resources.getString(R.string.loading))
                // Sends the opposite of the current like state; the icon and stored state change
                // only when an observer gets the result.
                val isLike = chapterList[position].getIsLike()
                if (!isLike) {
                    likeStatus = "up"
                    viewModel.fetchVotes(book.bookId!!, chapterList[position].chapterId.toString(), "up")

                } else {
                    likeStatus = "down"
                    viewModel.fetchVotes(book.bookId!!, chapterList[position].chapterId.toString(), "down")

                }

            }
            binding.imgShare -> {
                // The chapter's index must be non-null to build the link.
                shareChapter(chapterList[position].chapterIndex?.toString()!!)

            }
            binding.llSettingMenu -> {
                isSettingShowed = !isSettingShowed
                if (isSettingShowed) {
                    rlSetting.visibility = View.VISIBLE
                } else {
                    rlSetting.visibility = View.GONE
                }
            }
            imgClose -> {
                rlSetting.visibility = View.GONE
            }
            // Sand and gray only repaint the pager background. Black and dark apply the full dark
            // theme without changing isButtonThemeClicked, so the theme button still toggles from
            // its previous value.
            rlSand -> {
                binding.vpReadChapter.setBackgroundColor(ContextCompat.getColor(this, R.color.sephia))
            }
            rlBlack -> {
                updateTheme(true)
            }
            rlGray -> {
                binding.vpReadChapter.setBackgroundColor(ContextCompat.getColor(this, R.color.gray))
            }
            rlDark -> {
                updateTheme(true)
            }
            binding.tvTryAgain ->{
                // Retry repeats the initial sized request made in onCreate, so the saved position
                // lands inside the first adapter.
                viewModel.fetchBookAllChapters(book.bookId!!,1,totalReadChapter.toInt())
            }
            binding.btnQuote ->{
                val shareQuotesActivity = Intent(this, ShareQuotesActivity::class.java)
                shareQuotesActivity.putExtra("quote",quoteString)
                shareQuotesActivity.putExtra("chapter", quoteChapterString)
                shareQuotesActivity.putExtra("book", book.bookTitle)
                shareQuotesActivity.putExtra("username", quoteUsernameString)
                shareQuotesActivity.putExtra("imgCover",book.frontImage)
                startActivity(shareQuotesActivity)
            }
            // Shows the toolbar again unless the bottom bar is hidden, closes the quote bar and
            // ends the action mode so the text selection clears.
            binding.imgCloseQuote->{
                runOnUiThread {
                    binding.rlToolBar.visibility = View.VISIBLE
                    if(binding.llBottomNavigation.visibility == View.GONE) rlToolBar.visibility = View.GONE
                    binding.rlQuote.visibility = View.GONE
                    actionMode?.finish()
                }

            }
            binding.imgBack->{
                onBackPressed()
            }

        }
    }

    /**
     * Runs on the UI thread because fragments call it through the callback interface.
     */
    override fun hideTopNav() {

        runOnUiThread {
            binding.rlQuote.visibility = View.GONE
            binding.rlToolBar.visibility = View.VISIBLE
        }
    }

    /**
     * The result comes back on buyChapterLiveData, which updates local data at position rather
     * than by the chapterId given here.
     */
    fun buyChapter(chapterId : String){
        showLoadingIndicator(resources.getString(R.string.loading))
        viewModel.fetchBuyChapter(chapterId)
    }

    override fun showTopNav() {
        runOnUiThread {
            binding.rlAppbar.visibility = View.VISIBLE
            binding.rlQuote.visibility = View.VISIBLE
            binding.rlToolBar.visibility = View.GONE
        }
    }

    /**
     * Positions 0 to 6 each select a bundled font file; any other position falls back to the last
     * file. The typeface is then applied to every page through the adapter.
     */
    fun changeFontType(position: Int){
        when (position) {
            0 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/Merriweather-Light.ttf"
                )
            1 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/Opensans_regular.ttf"
                )
            2 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/SourceSerifPro-Regular.ttf"
                )
            3 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/SourceSansPro-Regular.ttf"
                )
            4 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/Georgia.ttf"
                )
            5 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/FiraSans-Regular.ttf"
                )
            6 -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/montserrat_light.ttf"
                )
            else -> typeface =
                FontManager.getTypeface(
                    applicationContext,
                    "fonts/Lato-Regular.ttf"
                )
        }
        readBookAdapter?.changeFontType(typeface!!)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the chapter text out of screenshots and shows a blank preview in the
        // recent-apps list.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_book)
        viewModel = ViewModelProviders.of(this).get(BookViewModel::class.java)
        binding.bookViewModel = viewModel
        binding.setLifecycleOwner(this)

        // Font names come from a string array; tapping one in the list is expected to reach
        // changeFontType with its position.
        val listFont = ArrayList(resources.getStringArray(R.array.font_family).toList())
        fontTypeAdapter = FontTypeAdapter(this, listFont)
        rvFont.setHasFixedSize(true)
        rvFont.layoutManager = LinearLayoutManager(this)
        rvFont.adapter = fontTypeAdapter

        // book and chapterId are required, and reading them throws when a launcher omits them. The
        // extras below are optional and keep their defaults when missing.
        book = Parcels.unwrap<Book>(intent.getParcelableExtra(bookKey))
        chapterId = intent.getSerializableExtra(chapterIdKey) as String
        try {
            accessLevel = intent.getSerializableExtra(accessLevelKey) as String

        }
        catch (e : Exception){
            e.printStackTrace()
        }
        try {
            isDetail = intent.getSerializableExtra(isDetaillKey) as Boolean

        }
        catch (e : Exception){
            e.printStackTrace()
        }
        try {
            isDetail = intent.getSerializableExtra(isDetaillKey) as Boolean

        }
        catch (e : Exception){
            e.printStackTrace()
        }
        try {
            totalChapter = intent.getSerializableExtra(totalChapterKey) as Int
        }
        catch (e : Exception){
            e.printStackTrace()
        }
        try {
            totalReadChapter = intent.getSerializableExtra(totalReadChapterKey) as String
            // The opening page is the read count minus one: "25" opens page 24. In detail mode an
            // index over 40 is cut to 30, so "45" opens 30. The counter drops the last digit,
            // giving 2 for "25"; "5" makes an empty string that throws, leaving index 4 and
            // incrementIndex 1.
            index = totalReadChapter.toInt() - 1
            if(index!! > 40 && isDetail){
                index = 30
            }
            incrementIndex = totalReadChapter.substring(0,totalReadChapter.length - 1).toInt()
        }
        catch (e : Exception){
            e.printStackTrace()
        }
        try {
            // The comment flow starts at launch only when a screen name is passed and chapterId is
            // not empty; the overloads without a screen name never start it.
            screenName = intent.getSerializableExtra(screenNameKey) as String
            if(chapterId != ""){
                showLoadingIndicator(resources.getString(R.string.loading))
                viewModel.fetchBookByChapterToComment(book.bookId!!,chapterId)
            }

        }
        catch (e : Exception){
            e.printStackTrace()
        }
        binding.tvTitle.text = book.bookTitle ?: ""
        // Observers are registered before the first request so its result has a handler.
        liveDataObserver()
        binding.vpReadChapter.visibility = View.GONE
        binding.shimmerReadChapter.visibility= View.VISIBLE
        binding.shimmerReadChapter.startShimmerAnimation()
        // The read count must be numeric here: unlike the parse above, this one is not caught.
        val totalReadChapterNew = totalReadChapter.toInt()
        // Swiping stays off until the first load succeeds.
        binding.vpReadChapter.setPagingEnabled(false)
        viewModel.fetchBookAllChapters(book.bookId!!,1,totalReadChapterNew)
        binding.llChapterMenu.setOnClickListener(this)
        binding.llChatMenu.setOnClickListener(this)
        binding.llThemeMenu.setOnClickListener(this)
        binding.imgLike.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.vpReadChapter.addOnPageChangeListener(this)
        binding.llSettingMenu.setOnClickListener(this)
        binding.tvTryAgain.setOnClickListener(this)
        binding.btnQuote.setOnClickListener(this)

        binding.imgCloseQuote.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        imgClose.setOnClickListener(this)
        rlSand.setOnClickListener(this)
        rlBlack.setOnClickListener(this)
        rlGray.setOnClickListener(this)
        rlDark.setOnClickListener(this)
        // Checked uses the system brightness and locks the slider; unchecked applies the slider's
        // progress divided by 100 and unlocks it.
        cbBrightness.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                getBrightness(this)
            } else {
                var layoutpars = window.attributes
                layoutpars.screenBrightness = sbBrightness.progress.toFloat() / 100
                window.attributes = layoutpars
                sbBrightness.isEnabled = true
            }
        }
        updateBrightness()
        updateFontSize()
        // Resets the stored page counter for each new reading session.
        PrefHelper.setInt(PrefKey.incrementIndex,0)
        initialPopUpMenu()
    }

    /**
     * Every item acts on chapterList[position]. Edit sets isEdit before its fetch so the response
     * opens the editor; delete asks for confirmation first.
     */
    override fun onMenuItemClick(itemMenu: MenuItem): Boolean {
        when(itemMenu.itemId){
            R.id.unpublish_chapter -> {
                showLoadingIndicator(resources.getString(R.string.loading))
                viewModel.fetchUnpublishChapter(chapterList[position].chapterId.toString())
            }
            R.id.publish_chapter -> {
                showLoadingIndicator(resources.getString(R.string.loading))

                viewModel.fetchPublishChapter(chapterList[position].chapterId.toString())

            }
            R.id.edit_chapter -> {
                isEdit = true
                showLoadingIndicator(resources.getString(R.string.loading))
                val chapterId = chapterList[position].chapterId
                viewModel.fetchBookByChapter(book.bookId!!,chapterId.toString())

            }
            R.id.delete_chapter -> {
                AlertDialog.Builder(this).setMessage(R.string.delete_chapter_detail).setPositiveButton(R.string.yes) { dialogInterface, id ->

                    showLoadingIndicator(resources.getString(R.string.loading))

                    viewModel.fetchDeleteChapter(chapterList[position].chapterId.toString())

                }.setNegativeButton(R.string.no) { dialogInterface, id ->
                    dialogInterface.dismiss()
                }.show()

            }
        }

        // Returning true marks the click as handled.
        return true
    }

    /**
     * Saves reading progress for the newly selected chapter; a bad index or missing book id is
     * only printed.
     */
    override fun onPageSelected(position: Int) {
        try {
            viewModel.fetchSaveRead(book.bookId!!, chapterList[position].chapterId.toString())
        }
        catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Called repeatedly while a page moves. ViewPager passes the first visible page, which becomes
     * position for every chapter action.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        this.position = position
        if(position > 0){
            if (chapterList[position]!!.getIsLike()) {
                binding.imgLike.setImageResource(R.drawable.ic_favorite_red_24dp)
            } else {
                binding.imgLike.setImageResource(R.drawable.ic_favorite_border_black_24dp)
            }
        }



        // The first page hides Previous and the book's last chapter hides Next. Any other last
        // loaded page may start a request for more; book.totalChapter must be non-null here.
        if (position == 0) {
            binding.llPreviousChapter.visibility = View.GONE
            binding.llNextChapter.visibility = View.VISIBLE
        } else if (position == book.totalChapter!!.toInt() - 1) {
            binding.llNextChapter.visibility = View.GONE
            binding.llPreviousChapter.visibility = View.VISIBLE
        } else {
            if(position == chapterList.size - 1) {
                if(isOpen){
                    // The stored end flag, set when the server reports its last page or a request
                    // fails, stops further requests.
                    isLoading = PrefHelper.getEndingChapter(PrefKey.isEndChapter.toString()+ book.bookId)
                    if(!isLoading){
                        if(chapterList.size < totalChapter){
                            binding.vpReadChapter.visibility = View.GONE
                            binding.shimmerReadChapter.visibility= View.VISIBLE
                            binding.shimmerReadChapter.startShimmerAnimation()
                            binding.llErrorLayout.visibility = View.GONE
                            binding.vpReadChapter.setPagingEnabled(false)
                            isViewPagerPagination = true
                            // Outside detail mode the stored next page replaces the counter when
                            // it is above 2. With 25 chapters read the counter goes from 2 to 3
                            // and the stored value is 3, so page 3 of size 10 is requested.
                            incrementIndex = incrementIndex + 1
                            if(!isDetail){
                                val lastIndexData = PrefHelper.getIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId)
                                if(lastIndexData > 2){
                                    incrementIndex = lastIndexData
                                }
                            }

                            viewModel.fetchUpdateBookAllChapters(book.bookId!!, incrementIndex, 10)
                        }
                    }

                }
            }
            else{
                binding.llPreviousChapter.visibility = View.VISIBLE
                binding.llNextChapter.visibility = View.VISIBLE
            }
        }
        // Refreshes the like icon for the page being shown.
        if (chapterList[position]!!.getIsLike()) {
            binding.imgLike.setImageResource(R.drawable.ic_favorite_red_24dp)
        } else {
            binding.imgLike.setImageResource(R.drawable.ic_favorite_border_black_24dp)
        }
        // Progress counts from 1, so the first page shows 1.
        binding.pbChapter.progress = position + 1
    }

    /**
     * Keeps the text view holding the fragment's chapter content.
     */
    override fun setTextQuote(txtContent: TextView?) {
        this.textContent = txtContent
    }

    /**
     * Moves the pager to the chosen chapter and closes the chapter list sheet.
     */
    fun chapterItemSelected(index: Int) {
        vpReadChapter.setCurrentItem(index, true)
        chapterListBottomSheet?.dismiss()
    }

    /**
     * Requests a given page of 10 chapters; the result is appended by the update observer. The
     * counter and its stored copy follow the requested page.
     */
    fun updateChapterList(pageIndex: Int){
        viewModel.fetchUpdateBookAllChapters(book.bookId!!, pageIndex, 10)
        incrementIndex = pageIndex
        PrefHelper.setInt(PrefKey.incrementIndex,pageIndex)
    }
    /**
     * Extra keys shared by the startActivity overloads and onCreate.
     */
    companion object{
        private const val bookKey = "bookKey"
        private const val screenNameKey = "screenNameKey"
        private const val chapterIdKey = "chapterIdKey"
        private const val accessLevelKey = "accessLevelKey"
        private const val isDetaillKey = "isDetaillKey"
        private const val totalReadChapterKey = "totalReadChapterKey"
        private const val totalChapterKey = "totalChapterKey"
        /**
         * Full launch: sets every extra, so access level, detail mode and the comment flow all
         * come from the caller.
         */
        fun startActivity(sourceActivity : BaseActvitiy,book: Book,screenName : String,chapterId : String,accessLevel : String,isDetail : Boolean,totalReadChapter : String,totalChapter: Int) {
            val i = Intent(sourceActivity, ReadBookActivity::class.java)
            val bookWrapper = Parcels.wrap<Book>(book)
            i.putExtra(bookKey, bookWrapper)
            i.putExtra(screenNameKey, screenName)
            i.putExtra(chapterIdKey, chapterId)
            i.putExtra(accessLevelKey, accessLevel)
            i.putExtra(isDetaillKey, isDetail)
            i.putExtra(totalReadChapterKey,totalReadChapter)
            i.putExtra(totalChapterKey,totalChapter)
            sourceActivity.startActivity(i)
        }

        /**
         * Minimal launch: no access level, detail flag or screen name, so the level comes from the
         * server, detail mode is off and no comment fetch starts.
         */
        fun startActivity(sourceActivity : BaseActvitiy,book: Book,chapterId : String,totalReadChapter : String,totalChapter: Int) {
            val i = Intent(sourceActivity, ReadBookActivity::class.java)
            val bookWrapper = Parcels.wrap<Book>(book)
            i.putExtra(bookKey, bookWrapper)
            i.putExtra(chapterIdKey, chapterId)
            i.putExtra(totalReadChapterKey,totalReadChapter)
            i.putExtra(totalChapterKey,totalChapter)
            sourceActivity.startActivity(i)
        }
        /**
         * Same as the full launch without a screen name, so no comment fetch starts at open.
         */
        fun startActivity(sourceActivity : BaseActvitiy,book: Book,chapterId : String,accessLevel : String,isDetail : Boolean,totalReadChapter : String,totalChapter: Int) {
            val i = Intent(sourceActivity, ReadBookActivity::class.java)
            val bookWrapper = Parcels.wrap<Book>(book)
            i.putExtra(bookKey, bookWrapper)
            i.putExtra(chapterIdKey, chapterId)
            i.putExtra(accessLevelKey, accessLevel)
            i.putExtra(isDetaillKey, isDetail)
            i.putExtra(totalReadChapterKey,totalReadChapter)
            i.putExtra(totalChapterKey,totalChapter)
            sourceActivity.startActivity(i)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDestroy() {
        // The shared Realm is closed before the superclass tears the activity down.
        realm.close()
        super.onDestroy()
    }




}
