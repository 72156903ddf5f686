/*
 * Serves ChapterFragments to a ViewPager. Each setter writes one value (font size, typeface, theme
 * flag or callback) into every page and then calls notifyDataSetChanged. Because getItemPosition
 * always returns POSITION_NONE, each notify makes the pager discard and re-create its pages so
 * they show the new values.
 */
package co.ralvafen.stark.views.books.readBook

import android.graphics.Typeface

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class ReadBookAdapter(
    fragmentManager: FragmentManager,
    chapterFragmentList: List<ChapterFragment>
) : FragmentStatePagerAdapter(fragmentManager) {
    private var pages: List<ChapterFragment> = chapterFragmentList

    override fun getCount(): Int {
        return pages.size
    }

    fun changeFontSize(size: Float) {
        pages.map { it.fontSize = size }
        notifyDataSetChanged()
    }

    fun changeFontType(typeface: Typeface) {
        pages.map { it.typeface = typeface }
        notifyDataSetChanged()
    }

    override fun getItemPosition (obj:Any):Int{
        return PagerAdapter.POSITION_NONE
    }

    fun changeTheme(themeFlag: Boolean) {
        pages.map { it.isThemeChanged = themeFlag }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    /**
     * Only the theme flag is reapplied to the new list. Font and callback values stay as the new
     * fragments carry them.
     */
    fun refresh(chapterFragmentList: List<ChapterFragment>, themeFlag: Boolean) {
        pages = chapterFragmentList
        pages.map { it.isThemeChanged = themeFlag }
        notifyDataSetChanged()
    }

    fun setFragmentInterface(fragmentInterfaceChapter: ChapterFragment.FragmentInterfaceChapter) {
        pages.map { it.fragmentInterfaceChapter = fragmentInterfaceChapter }
        notifyDataSetChanged()
    }

    fun updateBuyChapter(buyChapter: Boolean, index: Int) {
        // The index must be within pages, or an IndexOutOfBoundsException is thrown.
        pages[index].buyChapter = buyChapter
        notifyDataSetChanged()
    }
}
