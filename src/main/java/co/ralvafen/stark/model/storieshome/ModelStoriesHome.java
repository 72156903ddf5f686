/*
 * Gson binding for a stories-home response: the JSON keys data, meta and status fill three fields,
 * each with a plain getter and setter, and toString joins their own toString output, printing null
 * for any key the JSON lacked.
 */
package co.ralvafen.stark.model.storieshome;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ModelStoriesHome {

	@SerializedName("data")
	private Data data;

	@SerializedName("meta")
	private Meta meta;

	@SerializedName("status")
	private Status status;

	public Data getData(){
		return data;
	}

	public Meta getMeta(){
		return meta;
	}

	public Status getStatus(){
		return status;
	}

	public void setData(Data data){
		this.data = data;
	}

	public void setMeta(Meta meta){
		this.meta = meta;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"ModelStoriesHome{" + 
			"data = '" + data + '\'' + 
			",meta = '" + meta + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
