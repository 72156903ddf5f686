/*
 * Gson binding for the page counters of a withdrawal list response, with a plain getter and setter
 * per key.
 */
package co.ralvafen.stark.model.withdraw;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Pagination{

	/**
	 * The int counters stay 0 when a key is missing or null, so a 0 here may mean absent.
	 */
	@SerializedName("count")
	private int count;

	@SerializedName("current")
	private int current;

	/**
	 * Typed Object, so a page number arrives as a Double, text as a String and a missing page as
	 * null; previous behaves the same.
	 */
	@SerializedName("next")
	private Object next;

	@SerializedName("pages")
	private int pages;

	@SerializedName("per_page")
	private int perPage;

	@SerializedName("previous")
	private Object previous;

	public int getCount(){
		return count;
	}

	public int getCurrent(){
		return current;
	}

	public Object getNext(){
		return next;
	}

	public int getPages(){
		return pages;
	}

	public int getPerPage(){
		return perPage;
	}

	public Object getPrevious(){
		return previous;
	}

	public void setCount(int count){
		this.count = count;
	}

	public void setCurrent(int current){
		this.current = current;
	}

	public void setNext(Object next){
		this.next = next;
	}

	public void setPages(int pages){
		this.pages = pages;
	}

	public void setPerPage(int perPage){
		this.perPage = perPage;
	}

	public void setPrevious(Object previous){
		this.previous = previous;
	}
}
