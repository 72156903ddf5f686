package co.ralvafen.stark.listener;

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
}
