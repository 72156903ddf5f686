/*
 * Lists reading lists ("rak") in one of two modes chosen by isKoleksiRak: a collection card with
 * four cover images, or a plain row with a checkbox for adding a book to a list.
 * onCreateViewHolder ignores viewType and builds the holder for the current mode, and
 * onBindViewHolder casts to that same holder type. Because of this, the mode must be set before
 * holders are created. Taps, checks, "more" and save actions are sent to the actionCheck callback,
 * each guarded against a missing callback.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class AdapterListRak extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<ReadlistsItem> modelRakLists;
    private actionCheck actionCheck;
    private boolean isKoleksiRak;
    /**
     * Switches the collection card between showing a save button and showing a public or private
     * badge.
     */
    private boolean isBtnSaveProfile = false;

    public AdapterListRak(Context context) {
        this.context = context;
    }

    /**
     * Sets the same field as setActionCheck(), so whichever is called last wins.
     */
    public void actionDetail(actionCheck actionCheck) {
        this.actionCheck = actionCheck;
    }

    @Override
    public int getItemCount() {
        return modelRakLists == null ? 0 : modelRakLists.size();
    }

    public List<ReadlistsItem> getModelRakLists() {
        return modelRakLists;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReadlistsItem modelRak = modelRakLists.get(position);
        if (isKoleksiRak) {
            ViewHolderKoleksi holderKoleksi = (ViewHolderKoleksi) holder;
            holderKoleksi.titleText.setText(modelRak.getReadlistName());
            holderKoleksi.totalBooksText.setText(modelRak.getTotalBooks() + " Cerita");
            holderKoleksi.followerText.setText(modelRak.getTotalFollowers() + " orang menyukai ini");
            Glide.with(context).load(modelRak.getCover().getCover1()).into(holderKoleksi.cover1Image);
            Glide.with(context).load(modelRak.getCover().getCover2()).into(holderKoleksi.cover2Image);
            Glide.with(context).load(modelRak.getCover().getCover3()).into(holderKoleksi.cover3Image);
            Glide.with(context).load(modelRak.getCover().getCover4()).into(holderKoleksi.cover4Image);

            // Only the owner of the list gets the "more" menu
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null && tokenData.getUserData().getId().equals(String.valueOf(modelRak.getMemberId()))){
                holderKoleksi.moreImage.setVisibility(View.VISIBLE);
            } else {
                holderKoleksi.moreImage.setVisibility(View.GONE);
            }

            // position and modelRak are captured when the row is bound, so the callback gets the
            // values from the most recent bind.
            holderKoleksi.moreImage.setOnClickListener(v -> {
                if (actionCheck != null) {
                    actionCheck.clickMore(position, modelRak);
                }
            });

            // In save mode, a list not yet saved (status 0) gets back the button's original
            // background and text captured in the holder constructor. This matters because a
            // recycled row may have been greyed out and relabelled "Sudah disimpan" for a list
            // that was already saved.
            if (isBtnSaveProfile){
                if (modelRak.getStatusSave() == 0){
                    holderKoleksi.saveButton.setBackground(holderKoleksi.saveBackground);
                    holderKoleksi.saveButton.setText(holderKoleksi.saveText);
                    holderKoleksi.saveButton.setEnabled(true);
                    holderKoleksi.saveButton.setVisibility(View.VISIBLE);
                } else {
                    holderKoleksi.saveButton.setBackgroundResource(R.drawable.rounded_layout_gray);
                    holderKoleksi.saveButton.setVisibility(View.VISIBLE);
                    holderKoleksi.saveButton.setEnabled(false);
                    holderKoleksi.saveButton.setText("Sudah disimpan");
                }

            } else {
                // A type other than "publik" is shown as "Private". Both badges use a 35 by 35
                // pixel icon with bounds set so setCompoundDrawables draws it.
                holderKoleksi.statusText.setVisibility(View.VISIBLE);
                if (modelRak.getReadlistType().equals("publik")){
                    holderKoleksi.statusText.setText("Publik");
                    Drawable image = context.getResources().getDrawable(R.drawable.icon_undang_teman_black);
                    image.setBounds(0, 0, 35, 35);
                    holderKoleksi.statusText.setCompoundDrawables(image,null,null,null);
                    holderKoleksi.statusText.setCompoundDrawablePadding(10);
                } else {
                    holderKoleksi.statusText.setText("Private");
                    Drawable image = context.getResources().getDrawable(R.drawable.ic_lock_black_24dp);
                    image.setBounds(0, 0, 35, 35);
                    holderKoleksi.statusText.setCompoundDrawables(image,null,null,null);
                    holderKoleksi.statusText.setCompoundDrawablePadding(10);
                }
            }

            holderKoleksi.saveButton.setOnClickListener(v -> {
               if (actionCheck != null){
                   actionCheck.clickSaveRak(position, modelRak);
               }
            });

            holderKoleksi.itemView.setOnClickListener(v -> {
                if (actionCheck != null) {
                    actionCheck.clickDetailRak(position, modelRak);
                }
            });



        } else {
            ViewHolder holderRak = (ViewHolder) holder;
            holderRak.titleText.setText(modelRak.getReadlistName());
            // The old listener is removed before the box is reset to unchecked, so that reset
            // cannot fire the previous row's callback on a recycled view.
            holderRak.checkRak.setOnCheckedChangeListener(null);
            holderRak.checkRak.setChecked(false);
            // Only checking calls back; unchecking does nothing, and every bind starts the box
            // unchecked.
            holderRak.checkRak.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (actionCheck != null) {
                        actionCheck.clickChecck(position, modelRak);
                    }
                }
            });

            holderRak.itemView.setOnClickListener(v -> {
                if (actionCheck != null) {
                    actionCheck.clickDetailRak(position, modelRak);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen by the current isKoleksiRak, not by viewType, so all holders match
        // the mode in force when they were created.
        if (isKoleksiRak) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_list_koleksirak, parent, false);
            return new ViewHolderKoleksi(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_list_addrak, parent, false);
            return new ViewHolder(view);
        }
    }

    public void setActionCheck(AdapterListRak.actionCheck actionCheck) {
        this.actionCheck = actionCheck;
    }

    public void setBtnSaveProfile(boolean btnSaveProfile) {
        isBtnSaveProfile = btnSaveProfile;
    }

    /**
     * Changing this after rows exist makes onBindViewHolder cast existing holders to the other
     * holder type, so it should be set before the list is shown.
     */
    public void setKoleksiRak(boolean isKoleksiRak) {
        this.isKoleksiRak = isKoleksiRak;
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setModelRakLists(List<ReadlistsItem> modelRakLists) {
        this.modelRakLists = modelRakLists;
    }

    public interface actionCheck {
        void clickChecck(int position, ReadlistsItem rakList);

        void clickDetailRak(int position, ReadlistsItem readlistsItem);

        void clickMore(int position, ReadlistsItem readlistsItem);

        void clickSaveRak(int position, ReadlistsItem readlistsItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        CheckBox checkRak;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtRakList);
            checkRak = itemView.findViewById(R.id.checkRak);
        }
    }

    public class ViewHolderKoleksi extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView cover1Image;
        ImageView cover2Image;
        ImageView cover3Image;
        ImageView cover4Image;
        TextView  totalBooksText;
        TextView followerText;
        ImageView moreImage;
        TextView statusText;
        Button saveButton;
        Drawable saveBackground;
        /**
         * Snapshot of the save button's look straight after inflation, used to restore rows whose
         * button was greyed out.
         */
        CharSequence saveText;


        ViewHolderKoleksi(@NonNull View itemView) {
            super(itemView);
            totalBooksText = itemView.findViewById(R.id.txtTotalBooks);
            titleText = itemView.findViewById(R.id.txtRakListKoleksi);
            followerText = itemView.findViewById(R.id.txtTotalFollower);
            cover1Image = itemView.findViewById(R.id.imgCover1);
            cover2Image = itemView.findViewById(R.id.imgCover2);
            cover3Image = itemView.findViewById(R.id.imgCover3);
            cover4Image = itemView.findViewById(R.id.imgCover4);
            moreImage = itemView.findViewById(R.id.imgMoreRak);
            saveButton = itemView.findViewById(R.id.btnSaveRakProfile);
            statusText = itemView.findViewById(R.id.txtStatus);
            saveBackground = saveButton.getBackground();
            saveText = saveButton.getText();
        }
    }
}
