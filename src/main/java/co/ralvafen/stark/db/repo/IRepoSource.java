/*
 * Contract for a source of chapter items: fetch one page as an Observable list, or save a list.
 */
package co.ralvafen.stark.db.repo;

import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IRepoSource {

    Observable<ArrayList<ChaptersItemNew>> fetchRepos(int page);

    void saveRepos(ArrayList<ChaptersItemNew> data);

}
