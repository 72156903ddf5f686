package co.ralvafen.stark.listener;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.Book;

import java.io.File;
import java.util.ArrayList;

/**
 * Callbacks between the story-creation screens and their host, which keeps the shared Book, the
 * collaboration flag, and the selected authors.
 */
public interface CreateStoryInterface {
    void uploadCover(File file);
    /**
     * The flag tells the handler which image slot the file belongs to.
     */
    void uploadFront(File file, boolean front);
    void publishStory();
    void pref();
    Book getBookData();
    void setBookData(Book data);
    void next();
    void nextSave();
    /**
     * An overload of publishStory(); the flag says whether the chapter being published is new.
     */
    void publishStory(boolean newChapter);
    boolean getCollaboration();
    void setCollaboration(boolean collaboration);
    ArrayList<Author> getPatentSelectedAuthors();
    String getKeywords();

    /**
     * The host that a fragment re-created by the system takes the interface from: its parent
     * fragment, else its activity (context), else null.
     */
    static CreateStoryInterface hostOf(Fragment fragment, Context context) {
        if (fragment.getParentFragment() instanceof CreateStoryInterface) {
            return (CreateStoryInterface) fragment.getParentFragment();
        }
        return context instanceof CreateStoryInterface ? (CreateStoryInterface) context : null;
    }
}
