package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.co_ralvafen_stark_model_IsVotedRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class IsVoted extends RealmObject implements co_ralvafen_stark_model_IsVotedRealmProxyInterface {
  @SerializedName("vote_up")
  @Expose
  String voteUp;

  @SerializedName("vote_down")
  @Expose
  String voteDown;

  /**
   * When the instance is a RealmObjectProxy, this call binds it to its Realm context. Plain
   * instances skip the call.
   */
  public IsVoted() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Accessors go through realmGet$/realmSet$ rather than the fields, so an overriding proxy class
   * can redirect them to managed storage.
   */
  public String getVoteDown() {
    return realmGet$voteDown();
  }

  public void setVoteDown(String voteDown) {
    realmSet$voteDown(voteDown);
  }

  public String getVoteUp() {
    return realmGet$voteUp();
  }

  public void setVoteUp(String voteUp) {
    realmSet$voteUp(voteUp);
  }

  @Override
  public String realmGet$voteDown() {
    return voteDown;
  }

  @Override
  public String realmGet$voteUp() {
    return voteUp;
  }

  @Override
  public void realmSet$voteDown(String voteDown) {
    this.voteDown = voteDown;
  }

  @Override
  public void realmSet$voteUp(String voteUp) {
    this.voteUp = voteUp;
  }
}
