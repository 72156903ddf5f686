/*
 * Stores the vote_up and vote_down strings and is a Realm model. IsVoted$$Parcelable reads and
 * writes these package-private fields directly, so they cannot become private without breaking it.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.parceler.Parcel;

@Parcel
public class IsVoted extends RealmObject {
  @SerializedName("vote_up")
  @Expose
  String voteUp;

  @SerializedName("vote_down")
  @Expose
  String voteDown;

  public String getVoteDown() {
    return voteDown;
  }

  public void setVoteDown(String voteDown) {
    this.voteDown = voteDown;
  }

  public String getVoteUp() {
    return voteUp;
  }

  public void setVoteUp(String voteUp) {
    this.voteUp = voteUp;
  }
}
