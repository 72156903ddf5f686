/*
 * Pairs a page of members with its paging information, filled by Gson from "members" and
 * "member_paging". Setters allow either part to be replaced after parsing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchMemberData {

    @Expose
    @SerializedName("member_paging")
    private MemberPaging memberPaging;

    @Expose
    @SerializedName("members")
    private Members members;

    public MemberPaging getMemberPaging() {
        return memberPaging;
    }

    public Members getMembers() {
        return members;
    }

    public void setMemberPaging(MemberPaging memberPaging) {
        this.memberPaging = memberPaging;
    }

    public void setMembers(Members members) {
        this.members = members;
    }
}
