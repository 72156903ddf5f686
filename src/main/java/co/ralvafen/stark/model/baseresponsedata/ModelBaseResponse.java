/*
 * Splits a common API reply into its three JSON parts, "data", "meta" and "status", each read by
 * Gson into its own class. The Java field names differ from the JSON keys, so only the
 * @SerializedName values tie them together; renaming a field is harmless, but changing those
 * strings stops the matching parts from being filled.
 */
package co.ralvafen.stark.model.baseresponsedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelBaseResponse {

    @SerializedName("data")
    @Expose
    private DataBaseResponse dataBaseResponse;
    @SerializedName("meta")
    @Expose
    private MetaBaseResponse metaBaseResponse;
    /**
     * Null when the reply has no "status" object, so check it before reading the code.
     */
    @SerializedName("status")
    @Expose
    private StatusBaseResponse statusBaseResponse;

    public DataBaseResponse getDataBaseResponse() {
        return dataBaseResponse;
    }

    public MetaBaseResponse getMetaBaseResponse() {
        return metaBaseResponse;
    }

    public StatusBaseResponse getStatusBaseResponse() {
        return statusBaseResponse;
    }

    public void setDataBaseResponse(DataBaseResponse dataBaseResponse) {
        this.dataBaseResponse = dataBaseResponse;
    }

    public void setMetaBaseResponse(MetaBaseResponse metaBaseResponse) {
        this.metaBaseResponse = metaBaseResponse;
    }

    public void setStatusBaseResponse(StatusBaseResponse statusBaseResponse) {
        this.statusBaseResponse = statusBaseResponse;
    }
}
