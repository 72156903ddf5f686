/*
 * Holds one audio record read from JSON by Gson. Each field is filled from the key in its
 * @SerializedName annotation, and the getters and setters pass values through unchanged, with no
 * checks or derived values.
 */
package co.ralvafen.stark.model.modelaudioplay;

import com.google.gson.annotations.SerializedName;

public class AudioItem{

	/**
	 * These counters are primitive ints, so when a key is missing from the JSON the field keeps
	 * its default of 0.
	 */
	@SerializedName("total_hit_this_month")
	private int totalHitThisMonth;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("total_hit")
	private int totalHit;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private int id;

	@SerializedName("chapter_id")
	private int chapterId;

	@SerializedName("total_hit_this_week")
	private int totalHitThisWeek;

	@SerializedName("audio")
	private String audio;

	/**
	 * Boxed Integer rather than int, so a response without this key, or with a JSON null for it,
	 * leaves it null; callers must check for null before unboxing it.
	 */
	@SerializedName("audio_last_played")
	private Integer audio_last_played;

	public String getAudio(){
		return audio;
	}
	public Integer getAudio_last_played(){
		return audio_last_played;
	}

	public int getChapterId(){
		return chapterId;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public int getId(){
		return id;
	}

	public int getTotalHit(){
		return totalHit;
	}

	public int getTotalHitThisMonth(){
		return totalHitThisMonth;
	}

	public int getTotalHitThisWeek(){
		return totalHitThisWeek;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setAudio(String audio){
		this.audio = audio;
	}

	public void setAudio_last_played(Integer audio_last_played){
		this.audio_last_played = audio_last_played;
	}

	public void setChapterId(int chapterId){
		this.chapterId = chapterId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setTotalHit(int totalHit){
		this.totalHit = totalHit;
	}

	public void setTotalHitThisMonth(int totalHitThisMonth){
		this.totalHitThisMonth = totalHitThisMonth;
	}

	public void setTotalHitThisWeek(int totalHitThisWeek){
		this.totalHitThisWeek = totalHitThisWeek;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	/**
	 * Labels each value with its JSON key rather than the field name; audio_last_played is not
	 * part of the output.
	 */
	@Override
 	public String toString(){
		return 
			"AudioItem{" + 
			"total_hit_this_month = '" + totalHitThisMonth + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",total_hit = '" + totalHit + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",chapter_id = '" + chapterId + '\'' + 
			",total_hit_this_week = '" + totalHitThisWeek + '\'' + 
			",audio = '" + audio + '\'' + 
			"}";
		}
}
