/*
 * Paging block of an audio story chapter list, with current, next, per-page, total chapter and
 * total page counts as ints. Any key absent from the JSON reads as 0, so a missing value looks the
 * same as a real zero. The fields keep the JSON's snake_case names, and the getters carry the
 * underscores too.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import com.google.gson.annotations.SerializedName;

public class Pagination {
	@SerializedName("current_page")
	private int current_page;

	@SerializedName("next_page")
	private int next_page;

	@SerializedName("per_page")
	private int per_page;

	@SerializedName("total_chapter")
	private int total_chapter;

	@SerializedName("total_pages")
	private int total_pages;

	public int getCurrent_page() {
		return current_page;
	}

	public int getNext_page() {
		return next_page;
	}

	public int getPer_page() {
		return per_page;
	}

	public int getTotal_chapter() {
		return total_chapter;
	}

	public int getTotal_pages() {
		return total_pages;
	}
}
