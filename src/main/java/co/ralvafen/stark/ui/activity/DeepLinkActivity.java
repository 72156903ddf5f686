/*
 * Sends an incoming app link to the matching screen. The link is split into path segments. A book
 * link with a numeric chapter segment opens that chapter's reader, or LoginActivity when no user
 * is stored. A book link without one opens BookActivity, an event link opens
 * DetailKompetisiActivity, and a reset-password path opens CustomeWebView. Opening a chapter
 * chains two requests, book detail and then chapter detail, which fill the book, accessLevel,
 * chapterId and chapterDetail fields that intentTo reads. A failed request, or a link matching
 * none of these, falls back to MainActivity.
 */
package co.ralvafen.stark.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.util.Constant;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeepLinkActivity extends AppCompatActivity{

    /**
     * Filled by getDetailChapterNew, which runs only after getBook has set book, accessLevel and
     * chapterId, so every field is in place when intentTo runs.
     */
    ChapterDetailNew chapterDetail = null;
    private Book book = null;
    private String accessLevel = null;
    /**
     * Set from the link in onCreate and later passed to intentTo by getDetailChapterNew's success
     * callback.
     */
    private boolean isAudio = false;
    private String chapterId = null;


    private void getBook(String bookUrl, String chapterId){
        Connection.getInstance(this).getAPI().getBookDetail(bookUrl, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail result, Response response) {

                book = result.getBookDetailData().getData().getBookDetail();
                List<Chapter> list = result.getBookDetailData().getData().getChapterList();
                // The link carries a 1-based chapter number
                int index = Integer.parseInt(chapterId) - 1;
                // For example, segment "3" gives index 2. A segment of "0", or a number beyond the
                // chapter count, opens the book page instead.
                if (index < 0 || index >= list.size()) {
                    Intent intent = new Intent(getApplicationContext(), BookActivity.class);
                    intent.putExtra("ARG_BOOK_URL", bookUrl);
                    intent.putExtra("ARG_BOOK_TITLE", formatTitle(bookUrl));
                    startActivity(intent);
                    return;
                }
                // Replaces the chapter number from the link with the real chapter id at that
                // position, which intentTo later sends as ARG_CHAPTER_ID.
                DeepLinkActivity.this.chapterId = list.get(index).getChapterId();
                accessLevel = result.getBookDetailData().getData().getBookAccessLevel();
                getDetailChapterNew(book.getBookId(), DeepLinkActivity.this.chapterId);

            }

            @Override
            public void failure(RetrofitError error) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }

    private void getDetailChapterNew(String bookId, String chapterId){
        Connection.onConnectionAudio
                .getInstance(this)
                .getAPI()
                .getDetailChapterNew(bookId, chapterId, new Callback<ResponseDetailNew>() {

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(ResponseDetailNew result, Response response) {
                        chapterDetail = result.getData().getData().getChapterDetail();
                        intentTo(isAudio);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
    }

    /**
     * Both branches send the same book, chapter detail, access level and chapter id. Audio links
     * add ARG_AUDIO, and reading links add detail set to read.
     */
    private void intentTo(boolean isAudio){
        Intent i = new Intent(this, DetailChapterChaceActivity.class);
        if(isAudio){
            i.putExtra("ARG_AUDIO",chapterDetail.getAudio());
            i.putExtra("ARG_BOOK", Parcels.wrap(book));
            i.putExtra("CHAPTER_DETAIL_OBJECT", chapterDetail);
            i.putExtra("ACCESS_LEVEL", accessLevel);
            i.putExtra("ARG_CHAPTER_ID", chapterId);
        } else{

            i.putExtra("ARG_BOOK", Parcels.wrap(book));
            i.putExtra("detail", "read");
            i.putExtra("CHAPTER_DETAIL_OBJECT", chapterDetail);
            i.putExtra("ACCESS_LEVEL", accessLevel);
            i.putExtra("ARG_CHAPTER_ID", chapterId);
        }
        startActivity(i);
    }


    /**
     * Checks that segment 5 parses as an int. With exactly five segments the index is out of
     * range, and that exception is caught too, so the result is false. Non-numeric text, such as a
     * query string, also gives false.
     */
    boolean isChapterIdValid(String[] strings) {
        if (strings.length >= 5) {
            try {
                Integer.parseInt(strings[5]);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    boolean isBookLink(String[] strings){
        return containsSegment(strings, "book");
    }


    boolean isEventLink(String[] strings){
        return containsSegment(strings, "event");
    }

    String getBookSlug(String[] strings){
        return strings[4];
    }

    String getChapterSegment(String[] strings){
        return strings[5];
    }

    String formatTitle(String slug){
        return slug.replace("-"," ");
    }

    String[] splitPath(String url){
        return url.replace("?","/").split("/");
    }

    /**
     * Matches whole segments exactly and case-sensitively, so "books" does not count as "book".
     */
    boolean containsSegment(String[] strings, String what){
        for(String _s : strings){
            if(_s.equals(what)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if(getIntent().getData()!=null){

            String[] parts = splitPath(getIntent().getData().toString());
            Log.d("responUrl", " "+ Arrays.toString(parts));

            String link = getIntent().getDataString();
            String path = getIntent().getData().getPath();
            Log.d("responUrl", " "+ link + " pass "+path);
            if (path != null) {
                // A reset-password link opens the full link in the web view. The else-if below
                // also keeps this path from starting MainActivity.
                if (path.equals("/reset-password")) {
                    Intent intent = new Intent(this, CustomeWebView.class);
                    intent.putExtra(Constant.URL, link);
                    startActivity(intent);
                }
            }

            // Requires a slug at index 4 before reading it.
            if (isBookLink(parts) && parts.length > 4) {
                String bookSlug = getBookSlug(parts);
                String title = formatTitle(bookSlug);
                if(isChapterIdValid(parts)){
                    TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
                    String chapterId = getChapterSegment(parts);
                    isAudio = containsSegment(parts, "audio");
                    // With no stored user, the book slug and chapter go to LoginActivity, with the
                    // audio flag sent as "y" or "n".
                    if(data==null || data.getUserData()==null) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("bookId", bookSlug);
                        intent.putExtra("chapterId", chapterId);
                        intent.putExtra("isAudio", isAudio ? "y" : "n");
                        startActivity(intent);
                    }else{
                        getBook(bookSlug,chapterId);
                    }
                }else {
                    Intent intent = new Intent(getApplicationContext(), BookActivity.class);
                    intent.putExtra("ARG_BOOK_URL", bookSlug);
                    intent.putExtra("ARG_BOOK_TITLE", title);
                    startActivity(intent);
                }
            } else if (!"/reset-password".equals(path)) {

                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mainIntent);

            }

            if (isEventLink(parts) && parts.length > 4) {
                String bookSlug = getBookSlug(parts);
                String title = formatTitle(bookSlug);
                Intent intent = new Intent(getApplicationContext(), DetailKompetisiActivity.class);
                intent.putExtra("ARG_BOOK_URL", bookSlug);
                intent.putExtra("ARG_BOOK_TITLE", title);
                startActivity(intent);
            }

        } else {
            Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainActivity);
        }
    }
}
