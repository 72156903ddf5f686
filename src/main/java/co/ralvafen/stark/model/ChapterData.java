/*
 * The top-level JSON envelope, pairing an error_code string with the chapter payload under data;
 * its wrapper reads and writes the public fields directly.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ChapterData {

    /**
     * Public, unlike the fields of ChapterData_, so the wrapper assigns it without reflection.
     */
    @SerializedName("error_code")
    @Expose
    public String errorCode;
    @SerializedName("data")
    @Expose
    public ChapterData_ data;

    /**
     * 
     * @return
     *     The data
     */
    public ChapterData_ getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(ChapterData_ data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 
     * @param errorCode
     *     The error_code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
