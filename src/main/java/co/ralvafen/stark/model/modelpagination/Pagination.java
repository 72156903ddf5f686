/*
 * Carries the paging numbers that come next to a chapter list. Every field is a primitive int, so
 * any key missing or JSON null reads back as 0. A caller therefore cannot tell an absent prev_page
 * or next_page from a real 0.
 */
package co.ralvafen.stark.model.modelpagination;

import com.google.gson.annotations.SerializedName;

public class Pagination{

	/**
	 * The server supplies this value. Nothing here derives it from currentPage or totalPages, so
	 * it stays whatever the response said.
	 */
	@SerializedName("next_page")
	private int nextPage;

	@SerializedName("per_page")
	private int perPage;

	@SerializedName("total_chapter")
	private int totalChapter;

	/**
	 * Stored as sent, not computed from totalChapter and perPage. If the two disagree, the
	 * server's number wins.
	 */
	@SerializedName("total_pages")
	private int totalPages;

	@SerializedName("prev_page")
	private int prevPage;

	@SerializedName("current_page")
	private int currentPage;

	public int getCurrentPage(){
		return currentPage;
	}

	public int getNextPage(){
		return nextPage;
	}

	public int getPerPage(){
		return perPage;
	}

	public int getPrevPage(){
		return prevPage;
	}

	public int getTotalChapter(){
		return totalChapter;
	}

	public int getTotalPages(){
		return totalPages;
	}

	public void setCurrentPage(int currentPage){
		this.currentPage = currentPage;
	}

	public void setNextPage(int nextPage){
		this.nextPage = nextPage;
	}

	public void setPerPage(int perPage){
		this.perPage = perPage;
	}

	public void setPrevPage(int prevPage){
		this.prevPage = prevPage;
	}

	public void setTotalChapter(int totalChapter){
		this.totalChapter = totalChapter;
	}

	public void setTotalPages(int totalPages){
		this.totalPages = totalPages;
	}

	/**
	 * Prints the JSON key names with each int inside quotes. Zero defaults show as '0', the same
	 * as real zeros.
	 */
	@Override
 	public String toString(){
		return 
			"Pagination{" + 
			"next_page = '" + nextPage + '\'' + 
			",per_page = '" + perPage + '\'' + 
			",total_chapter = '" + totalChapter + '\'' + 
			",total_pages = '" + totalPages + '\'' + 
			",prev_page = '" + prevPage + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			"}";
		}
}
