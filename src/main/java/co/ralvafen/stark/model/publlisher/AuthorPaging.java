/*
 * Gson reads the paging block with total_pages as an int but current_page as a String, so
 * comparing them needs parsing first: "2" becomes 2 through Integer.parseInt before it is checked
 * against 5 pages.
 */
package co.ralvafen.stark.model.publlisher;

import com.google.gson.annotations.SerializedName;

public class AuthorPaging{

	@SerializedName("total_pages")
	private int totalPages;

	@SerializedName("current_page")
	private String currentPage;


	public String getCurrentPage(){
		return currentPage;
	}

	public int getTotalPages(){
		return totalPages;
	}

	public void setCurrentPage(String currentPage){
		this.currentPage = currentPage;
	}

	public void setTotalPages(int totalPages){
		this.totalPages = totalPages;
	}

	@Override
 	public String toString(){
		return 
			"AuthorPaging{" + 
			"total_pages = '" + totalPages + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			"}";
		}
}
