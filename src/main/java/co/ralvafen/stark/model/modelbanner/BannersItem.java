/*
 * Holds one banner entry read from JSON by Gson, each field filled from the key in its
 * @SerializedName annotation, with plain getters and setters and no checks or derived values.
 * Implementing Serializable lets Java serialization write and restore the whole object, whose
 * fields are all Strings apart from one int.
 */
package co.ralvafen.stark.model.modelbanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannersItem implements Serializable{

	/**
	 * Start and end are kept as raw strings; nothing here parses them as dates or checks that
	 * start comes before end.
	 */
	@SerializedName("banner_end")
	private String bannerEnd;

	/**
	 * A missing banner_id key leaves this at 0, so an id of 0 cannot be told apart from an absent
	 * one.
	 */
	@SerializedName("banner_id")
	private int bannerId;

	@SerializedName("banner_image")
	private String bannerImage;

	@SerializedName("banner_link")
	private String bannerLink;

	@SerializedName("banner_start")
	private String bannerStart;

	@SerializedName("banner_title")
	private String bannerTitle;

	@SerializedName("banner_type")
	private String bannerType;

	@SerializedName("banner_url")
	private String bannerUrl;

	public String getBannerEnd(){
		return bannerEnd;
	}

	public int getBannerId(){
		return bannerId;
	}

	public String getBannerImage(){
		return bannerImage;
	}

	public String getBannerLink(){
		return bannerLink;
	}

	public String getBannerStart(){
		return bannerStart;
	}

	public String getBannerTitle(){
		return bannerTitle;
	}

	public String getBannerType(){
		return bannerType;
	}

	public String getBannerUrl(){
		return bannerUrl;
	}

	public void setBannerEnd(String bannerEnd){
		this.bannerEnd = bannerEnd;
	}

	public void setBannerId(int bannerId){
		this.bannerId = bannerId;
	}

	public void setBannerImage(String bannerImage){
		this.bannerImage = bannerImage;
	}

	public void setBannerLink(String bannerLink){
		this.bannerLink = bannerLink;
	}

	public void setBannerStart(String bannerStart){
		this.bannerStart = bannerStart;
	}

	public void setBannerTitle(String bannerTitle){
		this.bannerTitle = bannerTitle;
	}

	public void setBannerType(String bannerType){
		this.bannerType = bannerType;
	}

	public void setBannerUrl(String bannerUrl){
		this.bannerUrl = bannerUrl;
	}

	/**
	 * Lists the fields under their JSON key names, starting with banner_id, in a different order
	 * from their declaration.
	 */
	@Override
 	public String toString(){
		return 
			"BannersItem{" + 
			"banner_id = '" + bannerId + '\'' + 
			",banner_type = '" + bannerType + '\'' + 
			",banner_title = '" + bannerTitle + '\'' + 
			",banner_link = '" + bannerLink + '\'' + 
			",banner_url = '" + bannerUrl + '\'' + 
			",banner_image = '" + bannerImage + '\'' + 
			",banner_start = '" + bannerStart + '\'' + 
			",banner_end = '" + bannerEnd + '\'' + 
			"}";
		}
}
