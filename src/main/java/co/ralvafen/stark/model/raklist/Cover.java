/*
 * Holds up to four cover image strings that Gson fills from the JSON keys cover_1 to cover_4, with
 * plain getters and setters and a toString for logging.
 */
package co.ralvafen.stark.model.raklist;

import com.google.gson.annotations.SerializedName;

public class Cover{

	@SerializedName("cover_1")
	private String cover1;

	@SerializedName("cover_2")
	private String cover2;

	@SerializedName("cover_3")
	private String cover3;

	@SerializedName("cover_4")
	private String cover4;


	public String getCover1() {
		return cover1;
	}

	public String getCover2() {
		return cover2;
	}

	public String getCover3() {
		return cover3;
	}

	public String getCover4() {
		return cover4;
	}

	public void setCover1(String cover1) {
		this.cover1 = cover1;
	}

	public void setCover2(String cover2) {
		this.cover2 = cover2;
	}

	public void setCover3(String cover3) {
		this.cover3 = cover3;
	}

	public void setCover4(String cover4) {
		this.cover4 = cover4;
	}

	@Override
 	public String toString(){
		// The text lists cover_3 before cover_2, so the printed order differs from the field
		// order; a key missing from the JSON leaves its field null, which prints as null.
		return 
			"Cover{" + 
			"cover_1 = '" + cover1 + '\'' + 
			",cover_3 = '" + cover3 + '\'' + 
			",cover_2 = '" + cover2 + '\'' + 
			",cover_4 = '" + cover4 + '\'' + 
			"}";
		}
}
