/*
 * Top-level object that Gson builds from a competition list response, holding the entries under
 * data together with the status and time values.
 */
package co.ralvafen.stark.model.modelkompetisi;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDataKompetisi{

	@SerializedName("data")
	private List<DataItem> data;

	@Expose
	@SerializedName("status")
	private Status status;

	@Expose
	@SerializedName("time")
	private Double time;

	public List<DataItem> getData(){
		return data;
	}

	public Status getStatus(){
		return status;
	}

	public Double getTime(){
		return time;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public void setTime(Double time){
		this.time = time;
	}

	/**
	 * Reports only the data list, labelled DataKompetisi, and leaves out status and time.
	 */
	@Override
 	public String toString(){
		return 
			"DataKompetisi{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
