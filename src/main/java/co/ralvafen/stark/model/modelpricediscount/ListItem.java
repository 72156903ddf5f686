/*
 * Describes one discount entry, with Gson filling each field from its annotated key and the
 * accessors only reading and writing them. The dates and the two type fields stay as the raw
 * strings in the JSON, and no method here checks, parses or converts them.
 */
package co.ralvafen.stark.model.modelpricediscount;

import com.google.gson.annotations.SerializedName;

public class ListItem{

	/**
	 * Read as an int, so a fractional amount in the JSON makes Gson throw instead of rounding; a
	 * missing key leaves 0.
	 */
	@SerializedName("discount_amount")
	private int discountAmount;

	@SerializedName("discount_name")
	private String discountName;

	/**
	 * Kept as text; comparing or ordering these dates needs the caller to parse them first.
	 */
	@SerializedName("end_date")
	private String endDate;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("discount_item_type")
	private String discountItemType;

	@SerializedName("id")
	private int id;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("start_date")
	private String startDate;

	@SerializedName("discount_type")
	private String discountType;

	public int getDiscountAmount(){
		return discountAmount;
	}

	public String getDiscountName(){
		return discountName;
	}

	public String getEndDate(){
		return endDate;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getDiscountItemType(){
		return discountItemType;
	}

	public int getId(){
		return id;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getStartDate(){
		return startDate;
	}

	public String getDiscountType(){
		return discountType;
	}

	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDiscountItemType(String discountItemType) {
		this.discountItemType = discountItemType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

}
