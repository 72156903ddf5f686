/*
 * Holds one competition entry from a list response. Gson fills the private fields from the JSON
 * keys named in each @SerializedName, and the getters and setters read or replace them with no
 * checks or conversion. ResponseDataKompetisi carries a List of these under its data key. The key
 * names, not the Java field names, decide the mapping, so renaming a field or accessor leaves
 * parsing intact, but changing an annotation value breaks it.
 */
package co.ralvafen.stark.model.modelkompetisi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String or a boolean. Adding a field of a
 * type that is not serializable would make writing the object throw NotSerializableException.
 */
public class DataItem implements Serializable {

	/**
	 * Kept as text. If a JSON object or array arrives under config, Gson fails the whole parse. A
	 * number or boolean is stored in its string form.
	 */
	@SerializedName("config")
	private String config;

	@SerializedName("cover")
	private String cover;

	@SerializedName("description")
	private String description;

	/**
	 * A primitive boolean stays false when the key is missing or holds JSON null, so false can't
	 * be told apart from a value that was never sent.
	 */
	@SerializedName("enabled")
	private boolean enabled;

	@SerializedName("end_time")
	private String endTime;

	@SerializedName("id")
	private String id;

	@SerializedName("is_ended")
	private boolean isEnded;

	/**
	 * Unlike is_ended and is_started, these two flags are Strings, so callers compare text rather
	 * than test a boolean. Each is null when its key is missing.
	 */
	@SerializedName("is_finished")
	private String isFinished;

	@SerializedName("is_published")
	private String isPublished;

	@SerializedName("is_started")
	private boolean isStarted;

	@SerializedName("row_status")
	private String rowStatus;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("status")
	private String status;

	@SerializedName("title")
	private String title;

	@SerializedName("tnc")
	private String tnc;

	@SerializedName("url")
	private String url;

	public String getConfig(){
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

	public String getTnc(){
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

	public void setConfig(String config){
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

	public void setTnc(String tnc){
		this.tnc = tnc;
	}

	public void setUrl(String url){
		this.url = url;
	}

	/**
	 * Prints the JSON key names in an order that differs from the field order, wraps every value
	 * in single quotes and writes null as the text null. For example, id "7" with no title yields
	 * ...,title = 'null',...,id = '7',... in the output.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"is_ended = '" + isEnded + '\'' + 
			",is_published = '" + isPublished + '\'' + 
			",tnc = '" + tnc + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",description = '" + description + '\'' + 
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
