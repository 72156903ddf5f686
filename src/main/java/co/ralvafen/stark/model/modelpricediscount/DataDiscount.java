/*
 * Wraps the discounts object that ModelPriceDiscount reads under its data key.
 */
package co.ralvafen.stark.model.modelpricediscount;

import com.google.gson.annotations.SerializedName;

public class DataDiscount{

	@SerializedName("discounts")
	private Discounts discounts;

	public Discounts getDiscounts(){
		return discounts;
	}

	public void setDiscounts(Discounts discounts) {
		this.discounts = discounts;
	}

}
