/*
 * Holds the discount entries and a total that Gson reads from its own key, so it need not equal
 * the list size; a missing list stays null.
 */
package co.ralvafen.stark.model.modelpricediscount;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Discounts{

	@SerializedName("list")
	private List<ListItem> list;

	@SerializedName("total")
	private int total;

	public List<ListItem> getList(){
		return list;
	}

	public int getTotal(){
		return total;
	}

	public void setList(List<ListItem> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
