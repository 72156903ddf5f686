/*
 * A bottom sheet that saves a chapter and then schedules its publication for the picked date and
 * time. Tapping the publish button runs saveChapter, which edits a chapter when one of four
 * chapter models came in the arguments and adds a new chapter otherwise. When either request
 * succeeds, the saved draft keys are deleted from Hawk and publishNow reads the pickers and sends
 * the schedule through publishSchedjule. The loading dialog opened by addChapter or editChapter
 * stays up until the schedule callback or a failure dismisses it. Every callback casts the host
 * activity to BaseActvitiy.
 */
package co.ralvafen.stark.ui.fragment.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.CustomPopupDialog;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ChapterDetail;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.baseresponsedata.ModelBaseResponse;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modeldetailchapternew.ChaptersDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.hawk.Hawk;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BSDDatePickerFragment extends BottomSheetDialogFragment implements View.OnClickListener {

  @BindView(R.id.txtTitleTerbitkan)
  TextView txtTitleTerbitkan;
  @BindView(R.id.datePickerSchedjule)
  DatePicker datePickerSchedjule;
  @BindView(R.id.timePickerSchedjule)
  TimePicker timePickerSchedjule;
  @BindView(R.id.llDateTimePicker)
  LinearLayout llDateTimePicker;
  @BindView(R.id.btnPublishNow)
  Button btnPublishNow;
  /**
   * Read from the arguments in onViewCreated and sent unchanged with the add or edit request.
   */
  String chapterTitle, chapterContent;
  Book book;
  /**
   * Filled by setTimePicker just before each publish. After that, hour holds the 12-hour value and
   * amPm holds its suffix.
   */
  int hour, minute;
  String amPm;
  /**
   * Created in initial and shown only after a schedule request returns code 200.
   */
  CustomPopupDialog popupDialog;
  @BindView(R.id.imgCLoseBsd)
  ImageView imgCLoseBsd;
  /**
   * These four come only from the arguments and stay null when their keys are absent. saveChapter
   * checks them in this order and edits the first one that is set.
   */
  ChapterDetail chapterDetail;
  ChaptersDetail chaptersDetail;
  ChapterDetailNew chapterDetailNew;
  ChaptersItemNew chaptersItemNew;

  private void initClick() {
    btnPublishNow.setOnClickListener(this);
  }

  /**
   * Runs from onViewCreated after the views are bound, because it attaches listeners to them.
   */
  private void initial() {
    popupDialog = new CustomPopupDialog(getActivity());

    initClick();

    imgCLoseBsd.setOnClickListener(view -> dismiss());
  }

  /**
   * These values go into the arguments, so a sheet re-created by the system still has them. They
   * and the chapter models to edit are read back from getArguments in onViewCreated.
   */
  public static BSDDatePickerFragment newInstance(Book book, String chapterTitle, String chapterContent) {
    BSDDatePickerFragment bsdDatePickerFragment = new BSDDatePickerFragment();
    Bundle args = new Bundle();
    args.putString("ARG_CHAPTER_TITLE", chapterTitle);
    args.putString("ARG_CHAPTER_CONTENT", chapterContent);
    args.putParcelable("ARG_BOOK", Parcels.wrap(book));
    bsdDatePickerFragment.setArguments(args);
    return bsdDatePickerFragment;
  }

  private void publishNow(String chapterId){
    // DatePicker months are zero-based, so the third month reads 2 and becomes 3.
    int month = datePickerSchedjule.getMonth()+1;
    setTimePicker();
    // Neither part is zero-padded. 14:05 on the picker becomes hour 2 and minute 5, giving the
    // text "2:5".
    String time = hour+":"+minute;
    publishSchedjule(datePickerSchedjule.getDayOfMonth(), month, datePickerSchedjule.getYear(), time, book.getBookId(), chapterId);
  }

  private void publishSchedjule(int date, int month, int year, String time, String bookId, String chapterId){
    // With day 7 of month 3 and time "2:5" this yields the year followed by "-3-7 2:5 PM". amPm
    // comes from the setTimePicker call in publishNow.
    String finalDAte = year+"-"+month+"-"+date+" "+time+" "+amPm;
    // Integer.parseInt throws NumberFormatException when either id is not a decimal integer, and
    // then no request is sent.
    Connection.onConnectionAudio.getInstance(getActivity()).getAPI().requestPublishSchedjule(Integer.parseInt(bookId), Integer.parseInt(chapterId), finalDAte, new Callback<ModelBaseResponse>() {
      @Override
      public void success(ModelBaseResponse modelBaseResponse, Response response) {
        // Code 200 shows a success popup, and any other code shows the server's message as a
        // toast. In both cases the loading dialog is dismissed afterwards.
        if (modelBaseResponse.getMetaBaseResponse().getCode() == 200){
          popupDialog.show();
          popupDialog.textTitle().setText("Sukses");
          popupDialog.textDesc().setText("Bab "+chapterTitle+" Berhasil dijadwalkan");
          popupDialog.btnKlikDialog().setText("Ok");
          // With the popup not cancelable, its button is the way out. It opens EditBabActivity for
          // the same book and finishes the host activity.
          popupDialog.setCancelable(false);
          popupDialog.btnKlikDialog().setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), EditBabActivity.class);
            i.putExtra("ARG_BOOK_URL", book.getBookUrl());
            i.putExtra("ARG_BOOK_ID", book.getBookId());
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().finish();
          });
        } else {
          ((BaseActvitiy)getActivity()).showToast(modelBaseResponse.getMetaBaseResponse().getMessage());
        }
        ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
      }

      @Override
      public void failure(RetrofitError error) {
        ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
        // Retrofit converts the error body to the callback's response type. When there is no body
        // or no meta part, the generic error toast is shown instead.
        ModelBaseResponse responseBase = (ModelBaseResponse) error.getBody();
        if (responseBase != null && responseBase.getMetaBaseResponse() != null) {
          ((BaseActvitiy)getActivity()).showToast(responseBase.getMetaBaseResponse().getMessage());
        } else {
          Utils.toastError(getActivity(), error);
        }
      }
    });
  }

  /**
   * getHour and getMinute need API 23, so older versions use the older getters. Hours 12 to 23
   * become 12 and 1 to 11 with "PM"; hours 0 to 11 become 12 and 1 to 11 with "AM".
   */
  private void setTimePicker(){

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      hour = timePickerSchedjule.getHour();
      minute = timePickerSchedjule.getMinute();

    } else {
      hour = timePickerSchedjule.getCurrentHour();
      minute = timePickerSchedjule.getCurrentMinute();
    }

    if(hour >= 12) {
      amPm = "PM";
    }
    else {
      amPm = "AM";
    }
    // Adding 11 before the modulus maps 0 to 12, 12 to 12 and 13 to 1. For example, (0+11)%12+1 =
    // 12 and (13+11)%12+1 = 1.
    hour = (hour + 11) % 12 + 1;
  }

  /**
   * Opens the loading dialog and leaves it open on success, because publishSchedjule's callback
   * closes it.
   */
  public void addChapter(String bookId, String bookUrl, String chapterTitle, String chapterContent, String chapterDescription){
    ((BaseActvitiy)getActivity()).dialogLoading().show();
    Connection.onConnectionAudio.getInstance(getActivity()).getAPI().addChapter(bookId, chapterTitle, chapterContent, chapterDescription, "1","0",new Callback<ResultAddChapter>() {
      @Override
      public void success(ResultAddChapter result, Response response) {
        // Draft keys are cleared only once the add succeeds. The new chapter id from the response
        // is then scheduled.
        Hawk.delete("saveBookIdDataEdit");
        Hawk.delete("saveBookIdData");
        Hawk.delete("saveTitleBab");
        Hawk.delete("saveContentBab");
        Hawk.delete("saveCommentBab");
        publishNow(result.getAddChapterData().getChapterId());
      }

      @Override
      public void failure(RetrofitError error) {
        ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
        Utils.toastError(getActivity(), error);
      }
    });
  }


  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onClick(View view) {
    // Only btnPublishNow is registered with this listener; the close icon has its own handler.
    if (view == btnPublishNow){
      saveChapter();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate so that the theme applies when the dialog is built.
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bsddate_picker, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments every field stays null, and saveChapter then takes the add path.
    Bundle bundle = getArguments();
    if (bundle != null){
      chapterTitle = bundle.getString("ARG_CHAPTER_TITLE");
      chapterContent = bundle.getString("ARG_CHAPTER_CONTENT");
      book = Parcels.unwrap(bundle.getParcelable("ARG_BOOK"));
      chapterDetail = bundle.getParcelable("ARG_CHAPTER_DETAIL");
      chaptersDetail = bundle.getParcelable("ARG_CHAPTER_DETAIL_NEW_BARU");
      chapterDetailNew = bundle.getParcelable("ARG_CHAPTER_DETAIL_NEW");
      chaptersItemNew = bundle.getParcelable("ARG_CHAPTER_EDIT");
    }
    initial();
  }

  /**
   * Edits pass status "1" and an empty description. A new chapter also gets an empty description.
   */
  void saveChapter(){
    if (chapterDetail != null){
      editChapter(chapterDetail.getChapterId(), chapterTitle, chapterContent, "", "1");
    } else if (chaptersDetail != null){
      editChapter(String.valueOf(chaptersDetail.getChapterId()), chapterTitle, chapterContent, "", "1");
    } else if (chapterDetailNew != null){
      editChapter(String.valueOf(chapterDetailNew.getChapterId()), chapterTitle, chapterContent, "", "1");
    } else if (chaptersItemNew != null){
      editChapter(String.valueOf(chaptersItemNew.getChapterId()), chapterTitle, chapterContent, "", "1");
    } else {
      addChapter(book.getBookId(), book.getBookUrl(), chapterTitle, chapterContent, "");
    }
  }

  void editChapter(String chapterId, String chapterTitle, String chapterContent, String chapterDescription, String chapterStatus){
    ((BaseActvitiy)getActivity()).dialogLoading().show();
    Connection.onConnectionAudio.getInstance(getActivity()).getAPI().editChapter(chapterId, chapterTitle, chapterContent, chapterDescription, chapterStatus, "0", new Callback<ResultAddChapter>() {
      @Override
      public void success(ResultAddChapter result, Response response) {
        // Schedules the id returned by the server. The draft keys are deleted right after the
        // schedule request is started.
        publishNow(result.getAddChapterData().getChapterId());
        Hawk.delete("saveBookIdDataEdit");
        Hawk.delete("saveBookIdData");
        Hawk.delete("saveTitleBab");
        Hawk.delete("saveContentBab");
        Hawk.delete("saveCommentBab");
      }

      @Override
      public void failure(RetrofitError error) {
        ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
        Utils.toastError(getActivity(), error);
        // A failed edit keeps the saved draft keys.
      }
    });
  }
}
