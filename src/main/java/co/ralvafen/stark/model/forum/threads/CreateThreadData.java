/*
 * Models the thread record Gson reads from a CreateThreadResponse's data: book and creator ids,
 * title and description, flags, counts, a cover image and raw timestamps. Unlike Topic, its totals
 * are Integers and its dates Strings, so values copied between the two need converting.
 */
package co.ralvafen.stark.model.forum.threads;

import co.ralvafen.stark.model.CoverImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateThreadData {

    @SerializedName("book_id")
    @Expose
    private Integer bookId;
    /**
     * Nested object read into CoverImage; null when the reply has no cover_image key.
     */
    @SerializedName("cover_image")
    @Expose
    private CoverImage coverImage;
    /**
     * createdAt and updatedAt stay unparsed Strings; no date format is applied here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("creator_member_id")
    @Expose
    private Integer creatorMemberId;
    /**
     * Typed Object, so Gson stores a JSON string as String, a number as Double and JSON null as
     * null; test for null before casting.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * isActive and isPinned stay null when their keys are missing, so unboxing either without a
     * check throws NullPointerException.
     */
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;
    @SerializedName("is_pinned")
    @Expose
    private Boolean isPinned;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Integer here but String in Topic and Comment; copying a Topic count in with Integer.valueOf
     * throws NumberFormatException on a null or non-numeric string.
     */
    @SerializedName("total_comment")
    @Expose
    private Integer totalComment;
    @SerializedName("total_like")
    @Expose
    private Integer totalLike;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getBookId() {
        return bookId;
    }

    public CoverImage getCoverImage() {
        return coverImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatorMemberId() {
        return creatorMemberId;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsPinned() {
        return isPinned;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalComment() {
        return totalComment;
    }

    public Integer getTotalLike() {
        return totalLike;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setCoverImage(CoverImage coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatorMemberId(Integer creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalComment(Integer totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(Integer totalLike) {
        this.totalLike = totalLike;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
