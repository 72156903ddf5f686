/*
 * Supplies author suggestions for an auto-complete field; each row shows a circle-cropped avatar,
 * the display name and the username with an @ prefix. Count and items come from the adapter's own
 * data list, not from the storage inherited from ArrayAdapter. setData replaces that list and
 * notifies observers. getView inflates the given layout resource only when no recycled view is
 * offered, and keeps the looked-up child views in a tag holder for reuse.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Author;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AutoCompleteAuthorAdapter extends ArrayAdapter<Author> {

    private Context context;

    @LayoutRes
    private int mResource;

    private ArrayList<Author> data;


    /**
     * The layout resource passed here must contain the iv_profile, tv_accountName and tvUsername
     * views that getView looks up.
     */
    public AutoCompleteAuthorAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        mResource = resource;
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Nullable
    @Override
    public Author getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        AutoCompleteAuthorAdapter.ViewHolder holder;
        // A new row is inflated and its views cached in the tag only when no view is being
        // recycled; a recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(mResource, parent, false);
            holder = new AutoCompleteAuthorAdapter.ViewHolder();
            holder.iv_Avatar = convertView.findViewById(R.id.iv_profile);
            holder.tv_AuthorName   = convertView.findViewById(R.id.tv_accountName);
            holder.tv_Username = convertView.findViewById(R.id.tvUsername);
            convertView.setTag(holder);
        } else {
            holder = (AutoCompleteAuthorAdapter.ViewHolder) convertView.getTag();
        }

        Author author = data.get(position);

        Glide.with(context)
                .load(author.getProfileImage())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.iv_Avatar);

        holder.tv_Username.setText("@"+author.getMemberUsername());
        holder.tv_AuthorName.setText(author.getMemberName());

        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_Avatar;
        public TextView tv_AuthorName;
        public TextView tv_Username;
    }

    public void setData(ArrayList<Author> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
