/*
 * Wraps the banners array of a response as a list of BannersItem filled by Gson; the list stays
 * null when the key is missing.
 */
package co.ralvafen.stark.model.modelbanner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data{

	@SerializedName("banners")
	private ArrayList<BannersItem> banners;

	public ArrayList<BannersItem> getBanners(){
		return banners;
	}

	public void setBanners(ArrayList<BannersItem> banners){
		this.banners = banners;
	}

	@Override
 	public String toString(){
		return 
			"DataObject{" + 
			"banners = '" + banners + '\'' + 
			"}";
		}
}
