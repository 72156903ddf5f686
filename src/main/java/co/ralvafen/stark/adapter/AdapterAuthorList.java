/*
 * Lists the collaborators of a book beneath a fixed first row for the signed-in owner, whose data
 * is read once from Hawk storage at construction. Each author row shows its access role and offers
 * delete, become-admin or become-writer actions. Each action first changes the local Author or
 * list, then reports to an AdapterAuthorListInterface. A no-op listener is installed by default,
 * so the callbacks need no null check before setInterface is called. The context is captured in
 * onCreateViewHolder and used during binding for Glide and colors.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.UserData;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class AdapterAuthorList extends RecyclerView.Adapter<AdapterAuthorList.AuthorViewHolder> {
    /**
     * Null when no token data is stored; row 0 is then not bound at all.
     */
    private UserData userData;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind that uses it.
     */
    private Context context;
    public ArrayList<Author> authors;
    AdapterAuthorListInterface listener;

    public AdapterAuthorList() {
        authors = new ArrayList<>();
        // Default listener that does nothing, so the click handlers can call it unconditionally.
        listener = new AdapterAuthorListInterface() {
            @Override
            public void doDelete(Author author) {

            }

            @Override
            public void setAdmin(Author author) {

            }

            @Override
            public void setWriter(Author author) {

            }
        };
        // Read only once here, so later changes to the stored token do not reach this adapter.
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (tokenData != null) {
            userData = tokenData.getUserData();
        }
    }

    /**
     * Replaces the list by reference and redraws every row, including the owner row.
     */
    public void setAuthors(ArrayList<Author> authors, boolean isKontributor) {
        this.authors = authors;
        notifyDataSetChanged();
    }

    public void setInterface(AdapterAuthorListInterface adapterAuthorListInterface) {
        listener = adapterAuthorListInterface;
    }

    @NonNull
    @Override
    public AuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_author_item, parent, false);
        return new AuthorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AuthorViewHolder authorViewHolder, final int i) {
        // Position 0 shows the owner; authors start at position 1.
        if (i == 0) {
            if (userData != null) {
                authorViewHolder.accountName.setText(userData.getName());
                // The owner row hides every action and the role label, and shows the owner string
                // in place of a username.
                authorViewHolder.becomeAdminView.setVisibility(View.GONE);
                authorViewHolder.becomeWriterView.setVisibility(View.GONE);
                authorViewHolder.deleteView.setVisibility(View.GONE);
                authorViewHolder.deleteIcon.setVisibility(View.GONE);
                authorViewHolder.username.setText(R.string.pemilik);
                authorViewHolder.typeView.setVisibility(View.GONE);

                Glide.with(context)
                        .load(userData.getProfileImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(authorViewHolder.profileImage);

            }
        } else {
            // Offset by one for the owner row; with three authors there are four rows, and row 2
            // shows authors.get(1).
            final Author author = authors.get(i - 1);
            authorViewHolder.accountName.setText(author.getMemberName());
            authorViewHolder.username.setText("@" + author.getMemberUsername());
            authorViewHolder.deleteView.setVisibility(View.GONE);
            authorViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            authorViewHolder.typeView.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(author.getProfileImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(authorViewHolder.profileImage);

            // Only the exact string "admin" counts as admin; any other access value, such as
            // "writer", is shown as-is in red with the become-admin action.
            if (author.getBookAccess().equals("admin")) {
                authorViewHolder.typeView.setText(R.string.admin);
                authorViewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.orange));
                authorViewHolder.becomeAdminView.setVisibility(View.GONE);
                authorViewHolder.becomeWriterView.setVisibility(View.VISIBLE);
            } else {
                authorViewHolder.typeView.setText(author.getBookAccess());
                authorViewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.red));
                authorViewHolder.becomeWriterView.setVisibility(View.GONE);
                authorViewHolder.becomeAdminView.setVisibility(View.VISIBLE);
            }

            // The author is removed by object while the holder's current adapter position is
            // announced as the removed row. The listener is told only after the local list has changed.
            authorViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taken at tap time because earlier removals may have shifted this row since
                    // it was bound; for the author at list index 1 this is normally row 2.
                    int position = authorViewHolder.getAdapterPosition();
                    authors.remove(author);
                    notifyItemRemoved(position);
                    listener.doDelete(author);
                }
            });

            // Runs the same removal steps as the delete icon, for the llDelete view that binding
            // keeps hidden.
            authorViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = authorViewHolder.getAdapterPosition();
                    authors.remove(author);
                    notifyItemRemoved(position);
                    listener.doDelete(author);
                }
            });

            authorViewHolder.becomeWriterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the model and the listener are updated here; the row's label and action
                    // views change on the next bind of this position.
                    author.setBookAccess("writer");
                    listener.setWriter(author);
                }
            });

            authorViewHolder.becomeAdminView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    author.setBookAccess("admin");
                    listener.setAdmin(author);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the owner, so an empty author list still yields a single row.
        return authors.size() + 1;
    }

    /**
     * Holds both role-action layouts and the delete controls; binding toggles their visibility per
     * role.
     */
    public class AuthorViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon, profileImage;
        TextView accountName, username, meView, typeView;
        View deleteView, becomeWriterView, becomeAdminView;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            becomeWriterView = itemView.findViewById(R.id.llBecomeWriter);
            becomeAdminView = itemView.findViewById(R.id.llBecomeAdmin);
            deleteView = itemView.findViewById(R.id.llDelete);
            meView = itemView.findViewById(R.id.tvMe);
            typeView = itemView.findViewById(R.id.tvType);
            accountName = itemView.findViewById(R.id.tv_accountName);
            profileImage = itemView.findViewById(R.id.iv_profile);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            username = itemView.findViewById(R.id.txtUsernameAuthor);
        }
    }

    public interface AdapterAuthorListInterface {
        void setWriter(Author author);

        void setAdmin(Author author);

        void doDelete(Author author);

    }
}
