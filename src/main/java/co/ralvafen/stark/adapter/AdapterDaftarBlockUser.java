/*
 * Lists blocked users in a RecyclerView, each row showing the name, the username with an "@"
 * prefix and a circle-cropped avatar. The caller sets the rows with setDataItemList and a
 * clickBlock callback with actionClick. onBindViewHolder then sends a tap on the block button to
 * onClickDelete and a tap elsewhere on the row to onClickDetail, both with the bound position and
 * item. While no callback is set, taps do nothing.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.block.blockuser.DataItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterDaftarBlockUser extends RecyclerView.Adapter<AdapterDaftarBlockUser.ViewHolder> {
    private List<DataItem> dataItemList;
    /**
     * Shares its name with the interface type and stays null until actionClick is called.
     */
    private clickBlock clickBlock;
    Context context;

    public AdapterDaftarBlockUser(Context context) {
        this.context = context;
    }

    public void actionClick(AdapterDaftarBlockUser.clickBlock block){
        this.clickBlock = block;
    }

    public void setDataItemList(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public List<DataItem> getDataItemList() {
        return dataItemList;
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list has been set, so an empty adapter can be shown safely before
        // loading.
        return dataItemList == null ? 0 : dataItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final DataItem dataItem = dataItemList.get(position);

        holder.nameText.setText(dataItem.getMemberName());
        holder.usernameText.setText("@" + dataItem.getMemberUsername());

        Glide.with(context).load(dataItem.getProfileImage())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.avatarImage);

        // The button handles its own tap, so a tap on it fires onClickDelete and never also the
        // row's detail click.
        holder.blockButton.setOnClickListener(view -> {
            if (clickBlock != null){
                clickBlock.onClickDelete(position, dataItem);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (clickBlock != null){
                clickBlock.onClickDetail(position, dataItem);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates into viewGroup without attaching, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_daftar_blockuser, viewGroup, false);
        return new ViewHolder(view);

    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameText, usernameText, blockButton;
        ImageView avatarImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txtNameBlock);
            usernameText = itemView.findViewById(R.id.txtusernameBlock);
            avatarImage = itemView.findViewById(R.id.imgBlockUser);
            blockButton = itemView.findViewById(R.id.btnBlock);

        }
    }
    /**
     * Receives row actions. Each method gets the position captured at bind time and the DataItem
     * shown in that row.
     */
    public interface clickBlock{
        void onClickDelete(int position, DataItem user);
        void onClickDetail(int position, DataItem user);
    }
}
