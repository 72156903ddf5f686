/*
 * Groups one page of authors with its paging info. Gson builds the list of AuthorListItem objects
 * from the "author_list" array, and a missing key leaves the list null rather than empty, so
 * callers check for null before iterating.
 */
package co.ralvafen.stark.model.publlisher;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("author_paging")
	private AuthorPaging authorPaging;

	@SerializedName("author_list")
	private List<AuthorListItem> authorList;

	public List<AuthorListItem> getAuthorList(){
		return authorList;
	}

	public AuthorPaging getAuthorPaging(){
		return authorPaging;
	}

	public void setAuthorList(List<AuthorListItem> authorList){
		this.authorList = authorList;
	}

	public void setAuthorPaging(AuthorPaging authorPaging){
		this.authorPaging = authorPaging;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"author_paging = '" + authorPaging + '\'' + 
			",author_list = '" + authorList + '\'' + 
			"}";
		}
}
