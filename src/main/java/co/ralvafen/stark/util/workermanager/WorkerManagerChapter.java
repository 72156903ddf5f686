/*
 * Uploads a draft chapter kept in Hawk storage, blocking the worker thread until the asynchronous
 * Retrofit callback answers. doWork reads the saved fields, starts the upload and waits on a
 * one-shot latch that both callback paths release. A volatile flag, set only on success, then
 * picks success or retry. With no stored book id the work succeeds without uploading.
 */
package co.ralvafen.stark.util.workermanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.network.Connection;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.CountDownLatch;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WorkerManagerChapter extends Worker {

    /**
     * Released by whichever callback fires; without the wait doWork would return before the
     * response arrives.
     */
    private final CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * Volatile because the callback thread writes it and the worker thread reads it.
     */
    private volatile boolean mUploaded;

    public WorkerManagerChapter(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        final String mTitleBab = Hawk.get("saveTitleBab");
        final String mContentBab = Hawk.get("saveContentBab");
        final String comment = Hawk.get("saveCommentBab");
        final String id = Hawk.get("saveBookIdDataEdit");
        final String idChapter = Hawk.get("saveIdChapter");

        if (id != null) {
            uploadNewChapter(id,mTitleBab,mContentBab,comment);
            try {
                mLatch.await();
            } catch (InterruptedException e) {
                // An interrupted wait counts as a failed attempt, so WorkManager schedules the
                // work again.
                return Result.retry();
            }
            if (!mUploaded)
                return Result.retry();
        }


        // Indicate whether the task finished successfully with the Result
        return Result.success();
    }
    private void uploadNewChapter(String bookId, String title, String content, String comment){
        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI().addChapter(bookId, title, content, comment, "0", "0",
                new Callback<ResultAddChapter>() {
                    @Override
                    public void success(ResultAddChapter result, Response response) {
                        // Clearing these keys means a later run finds no book id and finishes
                        // without uploading twice.
                        Hawk.delete("saveBookIdDataEdit");
                        Hawk.delete("saveTitleBab");
                        Hawk.delete("saveContentBab");
                        Hawk.delete("saveCommentBab");
                        // Set before countDown, so the thread returning from await is guaranteed
                        // to see true.
                        mUploaded = true;
                        mLatch.countDown();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The saved keys are kept on failure so the upload can be retried.
                        // saveIdChapter is never cleared here.
                        mLatch.countDown();
                    }
                });

    }

}
