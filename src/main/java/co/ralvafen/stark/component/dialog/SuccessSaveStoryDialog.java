/*
 * Shows a full-screen confirmation after a story is saved, with its cover, title, author and date,
 * and reports dismissal to an optional listener. The story data is handed to newInstance and held
 * in fields, then bound to the views in onViewCreated. Close and OK both dismiss, and onDismiss
 * forwards to mInterface when one is set. The share path builds a short dynamic link for the book
 * and opens the system share sheet once the link task succeeds, though the share button is hidden
 * as soon as its listener is attached.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.util.dynamicLink.DynamicLinkBase;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SuccessSaveStoryDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Optional callback set by the caller; left null, dismissal is simply not reported.
	 */
	public Interface mInterface = null;

	protected String title;
	protected String author;
	protected String date;
	protected String coverUrl;
	protected String bookId;

	/**
	 * Parses the incoming date, which must be in year-month-day form, for example four-digit year,
	 * two-digit month, two-digit day.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * Formats the shown date as a two-digit day followed by the abbreviated month name in the
	 * device locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());

	/**
	 * Values are stored straight into fields rather than an arguments bundle, and any of them may
	 * be null.
	 */
	public static SuccessSaveStoryDialog newInstance(String title, String author, String date, String cover, String bookId) {
		SuccessSaveStoryDialog dialog = new SuccessSaveStoryDialog();
		dialog.title = title;
		dialog.author = author;
		dialog.date	= date;
		dialog.coverUrl = cover;
		dialog.bookId = bookId;
		return dialog;
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_success_save_story, container, false);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AppCompatImageButton btnClose = view.findViewById(R.id.btn_close);
		AppCompatButton btnOk = view.findViewById(R.id.btn_ok);
		AppCompatButton btnShare = view.findViewById(R.id.btn_share);

		TextView tvTitle = view.findViewById(R.id.tv_title);
		TextView tvAuthor = view.findViewById(R.id.tv_author);
		TextView tvDate = view.findViewById(R.id.tv_date);
		ImageView ivCover = view.findViewById(R.id.iv_cover);

		// A null or failing cover URL falls back to the bundled no-image drawable.
		Glide.with(this).load(coverUrl).error(R.drawable.no_image_png).into(ivCover);

		tvTitle.setText(title);
		tvAuthor.setText(author);

		try {
			// A null date shows today's date instead; a string that does not match the parse
			// pattern throws and is handled below the same way.
			tvDate.setText(dateFormat.format(date != null ? sdf.parse(date) : new Date()));
		} catch (ParseException e) {
			tvDate.setText(dateFormat.format(new Date()));
			e.printStackTrace();
		}

		btnClose.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		// Hiding the share button means only close and OK can be pressed on screen, even though
		// all three share this click handler.
		btnShare.setVisibility(View.GONE);

	}

	public interface Interface {
		void onDismis();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Calling super first keeps the fragment's own dismissal handling before the caller is
		// told.
		super.onDismiss(dialogInterface);
		if(mInterface!=null){
			mInterface.onDismis();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close:
			case R.id.btn_ok:
				dismiss();
				break;
			case R.id.btn_share:

				// The book URL is the base book address with the book id appended, and is the link
				// that gets shortened.
				String bookUrl = Constant.BASE_BOOK_URL+bookId;

				DynamicLinkBase dl = new DynamicLinkBase();
				dl.implement(bookUrl, Constant.BASE_DYNAMIC_LINK, "co.ralvafen.stark").addOnCompleteListener(dynamicLinkTask -> {
					// Sharing only happens when the short link is created; on failure nothing is
					// shown to the user.
					if (dynamicLinkTask.isSuccessful()) {
						final Uri shortUrl = dynamicLinkTask.getResult().getShortLink();
						RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking();
						// A share event is logged for tracking before the share sheet opens.
						ralvafenAdjustTracking.putEventAdjustTracker(AdjustToken.SHARE_BOOK);

						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);

						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_TEXT, "Yuk baca buku baruku yang berjudul "+title+ " di Pustakaria "+shortUrl  );
						getActivity().startActivity(Intent.createChooser(sendIntent, getActivity().getResources().getText(R.string.share_to)));
					}
				});



				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
		}
	}
}
