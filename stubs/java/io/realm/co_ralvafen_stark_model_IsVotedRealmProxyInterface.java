// Stand-in for the accessor interface Realm's annotation processor writes for model.IsVoted (no processor here).
package io.realm;

public interface co_ralvafen_stark_model_IsVotedRealmProxyInterface {
    String realmGet$voteUp();

    void realmSet$voteUp(String value);

    String realmGet$voteDown();

    void realmSet$voteDown(String value);
}
