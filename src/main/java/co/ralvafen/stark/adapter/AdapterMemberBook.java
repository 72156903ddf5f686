/*
 * Feeds a RecyclerView from one of three competition lists: champions, members or books. Callers
 * pick the list with setWinnerList, setMemberList or setBookList. getItemCount, onCreateViewHolder
 * and onBindViewHolder all test the lists in the order champions, members, books, so the first
 * non-null list decides the row count and layout. isShowAll lifts the five-row cap, and
 * isShowVertical swaps in a vertical layout for rows that are not champions. Winner, member and
 * follow taps go to the callback set with detailClick, while a book tap opens BookActivity
 * directly.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionBookItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionChampionsItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionMemberItem;
import co.ralvafen.stark.ui.activity.BookActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterMemberBook extends RecyclerView.Adapter<AdapterMemberBook.ViewHolder> {
    Context context;
    private List<CompetitionBookItem> bookItemList;
    private List<CompetitionMemberItem> memberItemList;
    private List<CompetitionChampionsItem> championsItemList;
    /**
     * When false, getItemCount shows at most five rows; isShowAll(true) removes that cap.
     */
    private boolean isShow = false;
    /**
     * When true and no champion list is set, onCreateViewHolder inflates the vertical layout
     * instead of the member or book layout.
     */
    private boolean isVertical = false;
    /**
     * Receives winner, member and follow taps; when null those taps do nothing.
     */
    private actioClick click;
    /**
     * Only stored and returned by setListener and getListener; the binding code here does not read
     * it.
     */
    private OnItemWithUtilClick listener;

    public AdapterMemberBook(Context context) {
        this.context = context;
    }

    /**
     * Callback set through detailClick; each method receives the position captured when the row
     * was bound, together with the tapped item.
     */
    public interface actioClick {
        void clickFollow(int pos, CompetitionMemberItem competitionMemberItem);

        void clickMember(int pos, CompetitionMemberItem competitionMemberItem);

        void clickWinner(int pos, CompetitionChampionsItem item);

        void clickBook(int pos, CompetitionBookItem item);
    }

    /**
     * Base holder for the book row views. The winner and member holders extend it, so fields such
     * as image exist on every holder, though findViewById leaves a field null when the inflated
     * layout lacks that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView chapterContinue,
                description,
                title,
                author,
                rate,
                textSeen;
        ImageView image, subscribe, audioLogo, adultContentLogo;
        RatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            chapterContinue = itemView.findViewById(R.id.txtChapterContinue);
            description = itemView.findViewById(R.id.tvDeskripsi);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            image = itemView.findViewById(R.id.image);
            rating = itemView.findViewById(R.id.rating);
            rate = itemView.findViewById(R.id.rate);
            textSeen = itemView.findViewById(R.id.textSeen);
            subscribe = itemView.findViewById(R.id.subscribe);
            audioLogo = itemView.findViewById(R.id.logoAudio);
            adultContentLogo = itemView.findViewById(R.id.logoAdultContent);


        }
    }

    /**
     * Adds name, book count, follower count and follow button for member rows; onCreateViewHolder
     * also uses it for the vertical layout whatever list is set.
     */
    public class ViewHolderMember extends ViewHolder {
        TextView name;
        TextView totalBooks;
        TextView totalFollowers;
        Button followButton;

        public ViewHolderMember(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            totalBooks = itemView.findViewById(R.id.txtTotalBok);
            totalFollowers = itemView.findViewById(R.id.txtTotalMember);
            followButton = itemView.findViewById(R.id.follow);

        }
    }

    /**
     * Adds champion description, member name, rank label and rank badge for winner rows.
     */
    public class ViewHolderWinner extends ViewHolder {
        TextView deskChampion;
        TextView memberChampion;
        TextView juaraChampion;
        TextView juaraBadge;
        RelativeLayout badgeLayout;

        public ViewHolderWinner(@NonNull View itemView) {
            super(itemView);
            deskChampion = itemView.findViewById(R.id.txtDeskChampion);
            juaraChampion = itemView.findViewById(R.id.txtJuaraChampion);
            memberChampion = itemView.findViewById(R.id.txtMemberChampion);
            badgeLayout = itemView.findViewById(R.id.rlBagde);
            juaraBadge = itemView.findViewById(R.id.txtJuaraBagde);
        }
    }

    /**
     * Counts rows from the first non-null list, champions before members before books. Without
     * isShow the count is capped: a list of 7 gives 5 (7 > 4), a list of 3 gives 3, and an empty
     * list gives 0. With isShow the same 7-item list gives 7. With no list set the count is 0.
     */
    @Override
    public int getItemCount() {
        if (isShow) {
            if (championsItemList != null) {
                return championsItemList.size();
            } else if (memberItemList != null) {
                return memberItemList.size();
            } else if (bookItemList != null) {
                return bookItemList.size();
            }
        } else {
            if (championsItemList != null) {
                if (championsItemList.size() > 4) {
                    return 5;
                }
                return championsItemList.size();
            } else if (memberItemList != null) {
                if (memberItemList.size() > 4) {
                    return 5;
                }
                return memberItemList.size();
            } else if (bookItemList != null) {
                if (bookItemList.size() > 4) {
                    return 5;
                }
                return bookItemList.size();
            }
        }
        return 0;
    }

    /**
     * Each setter replaces one list and rebinds everything; the other lists stay as they were, so
     * a non-null list earlier in the champions, members, books order still decides count and
     * layout.
     */
    public void setWinnerList(List<CompetitionChampionsItem> championsItemList) {
        this.championsItemList = championsItemList;
        notifyDataSetChanged();
    }

    public void setMemberList(List<CompetitionMemberItem> memberItemList) {
        this.memberItemList = memberItemList;
        notifyDataSetChanged();
    }

    public void setBookList(List<CompetitionBookItem> bookItemList) {
        this.bookItemList = bookItemList;
        notifyDataSetChanged();
    }

    /**
     * Switches between the capped five-row preview and the full list.
     */
    public void isShowAll(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public void isShowVertical(boolean isVertical) {
        this.isVertical = isVertical;
        notifyDataSetChanged();
    }

    /**
     * Chooses the layout from adapter state, not from viewType. Champions use the winner layout.
     * Otherwise isVertical forces the vertical layout in a ViewHolderMember. Otherwise members get
     * the member layout and books the book-following layout. With no list set this returns null,
     * but getItemCount then reports zero rows, so no holder is requested.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (championsItemList != null) {
            View winnerView = LayoutInflater.from(context).inflate(R.layout.layout_item_winner, parent, false);
            return new ViewHolderWinner(winnerView);
        } else {
            if (isVertical) {
                View memberView = LayoutInflater.from(context).inflate(R.layout.layout_item_verical, parent, false);
                return new ViewHolderMember(memberView);
            } else {
                if (memberItemList != null) {
                    View memberView = LayoutInflater.from(context).inflate(R.layout.layout_item_member, parent, false);
                    return new ViewHolderMember(memberView);
                } else {
                    if (bookItemList != null) {
                        View bookView = LayoutInflater.from(context).inflate(R.layout.layout_item_book_following, parent, false);
                        return new ViewHolder(bookView);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Binds every non-null list at the same position. The winner and member blocks run only when
     * the holder has the matching subtype, while the book block writes to base holder fields.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (championsItemList != null) {
            CompetitionChampionsItem item = championsItemList.get(position);
            if (holder instanceof ViewHolderWinner) {
                ViewHolderWinner holderWinner = (ViewHolderWinner) holder;
                Glide.with(context).load(item.getBookDetail().getFrontImage()).apply(new RequestOptions().transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.radius)))).into(holderWinner.image);
                holderWinner.deskChampion.setText(item.getBookDetail().getBookDescription());
                holderWinner.memberChampion.setText(item.getMemberProfile().getMemberName());
                // Champion numbers "1" to "3" set the matching badge, label and colour. Any other
                // value shows getChampionTitle in light blue and leaves the badge layout's
                // visibility as it was. A null number sets none of these views.
                if (item.getChampionNumber() != null) {
                    if (item.getChampionNumber().equals("1")) {
                        holderWinner.badgeLayout.setVisibility(View.VISIBLE);
                        holderWinner.badgeLayout.setBackgroundResource(R.drawable.badge_1);
                        holderWinner.juaraChampion.setText("Pemenang #1");
                        holderWinner.juaraBadge.setText("#1");
                        holderWinner.juaraChampion.setTextColor(ContextCompat.getColor(context, R.color.red));
                    } else if (item.getChampionNumber().equals("2")) {
                        holderWinner.badgeLayout.setVisibility(View.VISIBLE);
                        holderWinner.badgeLayout.setBackgroundResource(R.drawable.badge_2);
                        holderWinner.juaraChampion.setText("Pemenang #2");
                        holderWinner.juaraBadge.setText("#2");
                        holderWinner.juaraChampion.setTextColor(ContextCompat.getColor(context, R.color.yellow_light));
                    } else if (item.getChampionNumber().equals("3")) {
                        holderWinner.badgeLayout.setVisibility(View.VISIBLE);
                        holderWinner.badgeLayout.setBackgroundResource(R.drawable.badge_3);
                        holderWinner.juaraChampion.setText("Pemenang #3");
                        holderWinner.juaraBadge.setText("#3");
                        holderWinner.juaraChampion.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
                    } else {
                        holderWinner.juaraChampion.setText(item.getChampionTitle());
                        holderWinner.juaraChampion.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
                    }
                }
                // Each bind replaces the click listener, so the captured position and item match
                // the current binding.
                holderWinner.itemView.setOnClickListener(v -> {
                    if (click != null) {
                        click.clickWinner(position, item);
                    }
                });
            }
        }

        if (memberItemList != null) {
            CompetitionMemberItem item = memberItemList.get(position);
            if (holder instanceof ViewHolderMember) {
                ViewHolderMember memberView = (ViewHolderMember) holder;
                Glide.with(context).load(item.getProfileImage()).apply(new RequestOptions().transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.radius)))).into(memberView.image);
                memberView.name.setText(item.getMemberName());
                memberView.totalFollowers.setText(item.getTotalFollowers());
                memberView.totalBooks.setText(item.getTotalBooks());

                memberView.itemView.setOnClickListener(v -> {
                    if (click != null) {
                        click.clickMember(position, item);
                    }
                });
                // Rows not yet followed get the filled blue button with the follow label and white
                // text. Followed rows get the outlined style, the unfollow label and light blue
                // text. The state is read only at bind time, so after a follow tap the button
                // changes only when the rows are rebound, for example through setMemberList.
                if (!item.isIsFollowing()) {
                    memberView.followButton.setBackgroundResource(R.drawable.bg_round_blue_fill);
                    memberView.followButton.setText(R.string.follow);
                    memberView.followButton.setTextColor(ContextCompat.getColor(memberView.itemView.getContext(), R.color.white));
                } else {
                    memberView.followButton.setBackgroundResource(R.drawable.bg_round_blue);
                    memberView.followButton.setText(R.string.unfollow);
                    memberView.followButton.setTextColor(ContextCompat.getColor(memberView.itemView.getContext(), R.color.blue_light));
                }

                memberView.followButton.setOnClickListener(v -> {
                    if (click != null) {
                        click.clickFollow(position, item);
                    }
                });
            }
        }

        if (bookItemList != null) {
            CompetitionBookItem item = bookItemList.get(position);
            holder.title.setText(item.getBookTitle());
            holder.author.setText(item.getMember().getMemberName());
            // Shows the score over five, so a score of 4.5 becomes "4.5/5".
            holder.rate.setText(item.getRateScore() + "/5");
            holder.textSeen.setText(item.getTotalHit());
            holder.chapterContinue.setText(item.getTotalChapter());
            holder.description.setText(item.getBookDescription());
            Glide.with(context).load(bookItemList.get(position).getFrontImage()).apply(new RequestOptions().transform(new RoundedCorners((int) holder.itemView.getContext().getResources().getDimension(R.dimen.radius)))).into(holder.image);
            // Only the one hard-coded book id shows the audio logo. Every other book hides it,
            // which also clears a logo left on a recycled holder.
            if (item.getBookId().equalsIgnoreCase("31562") || item.getBookId().equals("31562")) {
                holder.audioLogo.setVisibility(View.VISIBLE);
            } else {
                holder.audioLogo.setVisibility(View.GONE);
            }
            // The adult-content icon may be missing from the inflated layout, in which case the
            // field is null. The icon shows only for the exact string "1".
            if (holder.adultContentLogo != null) {
                if (item.getIsAdultContent().equals("1")) {
                    holder.adultContentLogo.setVisibility(View.VISIBLE);
                } else {
                    holder.adultContentLogo.setVisibility(View.GONE);
                }
            }
            // Book taps bypass the actioClick callback and start BookActivity with the book URL
            // and title as extras, using the adapter's context.
            holder.container.setOnClickListener(v -> {
                Intent intent = new Intent(context, BookActivity.class);
                intent.putExtra("ARG_BOOK_URL", item.getBookUrl());
                intent.putExtra("ARG_BOOK_TITLE", item.getBookTitle());
                context.startActivity(intent);
            });
        }
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    /**
     * Registers the callback used by the winner, member and follow click listeners; passing null
     * turns those taps off.
     */
    public void detailClick(actioClick itemdataClick) {
        click = itemdataClick;
    }
}
