/*
 * Holds the header of one competition in a detail response, reached through
 * Data.getCompetitionDetail(). It mirrors DataItem's keys and adds my_status. Here config and tnc
 * are typed Object, so Gson accepts any JSON shape there rather than only a string. The accessors
 * expose fields without conversion, and missing keys leave null or false.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class CompetitionDetail {

	/**
	 * For an Object field, Gson builds a Map for a JSON object, a List for an array, a Double for
	 * any number, and a String or Boolean otherwise. For example, {"a":1} becomes a map from a to
	 * 1.0, so callers must check the runtime type before casting.
	 */
	@SerializedName("config")
	private Object config;

	@SerializedName("cover")
	private String cover;

	@SerializedName("description")
	private String description;

	/**
	 * These three primitive booleans stay false when their keys are missing or null.
	 */
	@SerializedName("enabled")
	private boolean enabled;

	@SerializedName("end_time")
	private String endTime;

	@SerializedName("id")
	private String id;

	@SerializedName("is_ended")
	private boolean isEnded;

	@SerializedName("is_finished")
	private String isFinished;

	@SerializedName("is_published")
	private String isPublished;

	@SerializedName("is_started")
	private boolean isStarted;

	/**
	 * Only this class carries my_status. It is free text, with no fixed set of values enforced
	 * here.
	 */
	@SerializedName("my_status")
	private String myStatus;

	@SerializedName("row_status")
	private String rowStatus;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("status")
	private String status;

	@SerializedName("title")
	private String title;

	/**
	 * Typed Object under the same rules as config. A plain JSON string arrives as a String, so
	 * casting with (String) getTnc() works only in that case and throws ClassCastException when a
	 * map or list arrives.
	 */
	@SerializedName("tnc")
	private Object tnc;

	@SerializedName("url")
	private String url;

	public Object getConfig(){
		return config;
	}

	public String getCover(){
		return cover;
	}

	public String getDescription(){
		return description;
	}

	public String getEndTime(){
		return endTime;
	}

	public String getId(){
		return id;
	}

	public String getIsFinished(){
		return isFinished;
	}

	public String getIsPublished(){
		return isPublished;
	}

	public String getMyStatus(){
		return myStatus;
	}

	public String getRowStatus(){
		return rowStatus;
	}

	public String getStartTime(){
		return startTime;
	}

	public String getStatus(){
		return status;
	}

	public String getTitle(){
		return title;
	}

	public Object getTnc(){
		return tnc;
	}

	public String getUrl(){
		return url;
	}

	public boolean isEnabled(){
		return enabled;
	}

	public boolean isIsEnded(){
		return isEnded;
	}

	public boolean isIsStarted(){
		return isStarted;
	}

	public void setConfig(Object config){
		this.config = config;
	}

	public void setCover(String cover){
		this.cover = cover;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setIsEnded(boolean isEnded){
		this.isEnded = isEnded;
	}

	public void setIsFinished(String isFinished){
		this.isFinished = isFinished;
	}

	public void setIsPublished(String isPublished){
		this.isPublished = isPublished;
	}

	public void setIsStarted(boolean isStarted){
		this.isStarted = isStarted;
	}

	public void setMyStatus(String myStatus){
		this.myStatus = myStatus;
	}

	public void setRowStatus(String rowStatus){
		this.rowStatus = rowStatus;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setTnc(Object tnc){
		this.tnc = tnc;
	}

	public void setUrl(String url){
		this.url = url;
	}

	/**
	 * config and tnc print through their runtime toString, so a map under config shows as config =
	 * '{a=1.0}'.
	 */
	@Override
 	public String toString(){
		return 
			"CompetitionDetail{" + 
			"is_ended = '" + isEnded + '\'' + 
			",is_published = '" + isPublished + '\'' + 
			",tnc = '" + tnc + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",description = '" + description + '\'' + 
			",my_status = '" + myStatus + '\'' + 
			",title = '" + title + '\'' + 
			",url = '" + url + '\'' + 
			",is_finished = '" + isFinished + '\'' + 
			",enabled = '" + enabled + '\'' + 
			",cover = '" + cover + '\'' + 
			",start_time = '" + startTime + '\'' + 
			",is_started = '" + isStarted + '\'' + 
			",id = '" + id + '\'' + 
			",config = '" + config + '\'' + 
			",row_status = '" + rowStatus + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
