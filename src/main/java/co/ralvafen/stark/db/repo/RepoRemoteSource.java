/*
 * Remote IRepoSource implementation keyed by page number; as written, fetchRepos returns null and
 * saveRepos stores nothing.
 */
package co.ralvafen.stark.db.repo;

import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RepoRemoteSource implements IRepoSource {

    @Override
    public Observable<ArrayList<ChaptersItemNew>> fetchRepos(int page) {
        return null;
    }

    @Override
    public void saveRepos(ArrayList<ChaptersItemNew> data) {

    }
}
