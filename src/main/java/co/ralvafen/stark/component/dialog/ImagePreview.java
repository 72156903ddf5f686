/*
 * Loads one image URL with Glide into a gesture-enabled image view and hides a progress spinner
 * once the load succeeds or fails. newInstance stores the URL, and onViewCreated starts the load
 * and wires the close area. The close area calls the caller's close listener and then dismisses.
 * Any dismissal is reported to mInterface through onDismiss.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import co.ralvafen.stark.R;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.viven.imagezoom.ImageZoomHelper;

public class ImagePreview extends DialogFragment {
    private ProgressBar loading;
    protected String imageUrl;
    /**
     * Assigned directly by the caller; when non-null, it is told about every dismissal, whatever
     * caused it.
     */
    public ImagePreview.Interface mInterface = null;
    private Context context;

    private View.OnClickListener onClickListenerClose;

    /**
     * The URL is kept in a plain field and handed to Glide unchanged in onViewCreated.
     */
    public static ImagePreview newInstance(String url) {
        ImagePreview imagePreview = new ImagePreview();
        imagePreview.imageUrl = url;
        return imagePreview;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_image_load, container, false);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mInterface != null) {
            mInterface.onDismis();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Sizes the window to its content in both directions.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ImageZoomHelper(getActivity());
        GestureImageView imageView =  view.findViewById(R.id.full_image);
        LinearLayout linearLayout =  view.findViewById(R.id.close);
        loading = view.findViewById(R.id.loading_image);

        // Both callbacks return false, so Glide still updates the target itself; on success the
        // drawable is placed in imageView.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                return false;
            }
        })
                .into(imageView);

        // Without a close listener the click does nothing and the dialog stays open; with one, the
        // listener runs before dismiss.
        linearLayout.setOnClickListener(v -> {
               if(onClickListenerClose != null){
                   onClickListenerClose.onClick(v);
                   dismiss();

               }
        });

    }

    /**
     * Returns this for chaining onto newInstance.
     */
    public ImagePreview setOnClickClose(View.OnClickListener onClickListenerClose) {
        this.onClickListenerClose = onClickListenerClose;
        return this;
    }

    public interface Interface {
        public void onDismis();
    }
}
