/*
 * Envelope for a thread-list reply: data holds a ThreadData page, page_info a top-level Pagination
 * and status a Status. Being Serializable, it serializes only if everything it holds does.
 */
package co.ralvafen.stark.model.forum.threads;

import co.ralvafen.stark.model.Status;
import co.ralvafen.stark.model.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThreadListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private ThreadData data;
    /**
     * Independent of ThreadData's pageInfo; Gson fills each only from its own key.
     */
    @SerializedName("page_info")
    @Expose
    private Pagination pageInfo;
    @SerializedName("status")
    @Expose
    private Status status;

    public ThreadData getData() {
        return data;
    }

    public Pagination getPageInfo() {
        return pageInfo;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(ThreadData data) {
        this.data = data;
    }

    public void setPageInfo(Pagination pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
