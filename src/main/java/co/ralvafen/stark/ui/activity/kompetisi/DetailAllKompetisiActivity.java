/*
 * Activity that reads a competition list cached in Hawk and shows it in one RecyclerView through
 * AdapterMemberBook. A "list" extra of "member" picks the member list; any other value, or none,
 * picks the book list. Member rows open a profile or toggle following. follow sends the request
 * and, on success, changes the same item object and redraws the list. Winner and book clicks do
 * nothing on this screen.
 */
package co.ralvafen.stark.ui.activity.kompetisi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterMemberBook;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionBookItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionChampionsItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionMemberItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The full list of a competition's books ("list" = "book") or members ("list" = "member"), as
 * DetailKompetisiActivity left them in Hawk under LIST_BOOk and LIST_MEMBER.
 */
public class DetailAllKompetisiActivity extends BaseActvitiy {

    /**
     * Shared between onCreate and follow's callback, which redraws it after a follow change.
     */
    private AdapterMemberBook adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_all_kompetisi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView rvAllKompetisi = findViewById(R.id.rvAllKompetisi);
        TextView txtEmptyKompetisi = findViewById(R.id.txtEmptyKompetisi);

        adapter = new AdapterMemberBook(this);
        // Used only to choose between the list and the empty message; a missing Hawk entry counts
        // as 0.
        int size;
        if ("member".equals(getIntent().getStringExtra("list"))) {
            setToolbar(toolbar, "Member yang mengikuti");
            // Hawk.get returns null when nothing is stored under the key, and that case is handled
            // just below.
            List<CompetitionMemberItem> members = Hawk.get("LIST_MEMBER");
            size = members == null ? 0 : members.size();
            if (members != null) adapter.setMemberList(members);
            // Vertical mode is switched on for the member list only.
            adapter.isShowVertical(true);
        } else {
            setToolbar(toolbar, "Buku yang mengikuti");
            List<CompetitionBookItem> books = Hawk.get("LIST_BOOk");
            size = books == null ? 0 : books.size();
            if (books != null) adapter.setBookList(books);
        }
        adapter.isShowAll(true);
        adapter.detailClick(new AdapterMemberBook.actioClick() {
            @Override
            public void clickFollow(int pos, CompetitionMemberItem item) {
                // The request asks for the opposite of the current state, so a member already
                // followed gets an unfollow call.
                follow(item, !item.isIsFollowing());
            }

            @Override
            public void clickMember(int pos, CompetitionMemberItem member) {
                Intent intent = new Intent(DetailAllKompetisiActivity.this, ProfileActivity.class);
                intent.putExtra("ARG_FULLNAME", member.getMemberName());
                intent.putExtra("ARG_USERNAME", member.getMemberUsername());
                startActivity(intent);
            }

            @Override
            public void clickWinner(int pos, CompetitionChampionsItem item) {
            }

            @Override
            public void clickBook(int pos, CompetitionBookItem item) {
            }
        });
        rvAllKompetisi.setLayoutManager(new LinearLayoutManager(this));
        rvAllKompetisi.setAdapter(adapter);
        // An empty or missing list shows the empty text and hides nothing else.
        txtEmptyKompetisi.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * follow is true for a follow request and false for an unfollow. The item is changed only
     * after the server answers successfully.
     */
    private void follow(CompetitionMemberItem item, boolean follow) {
        Callback<ResultFollow> callback = new Callback<ResultFollow>() {
            @Override
            public void success(ResultFollow resultFollow, Response response) {
                // The same flag that chose the request also picks the success message.
                Toast.makeText(DetailAllKompetisiActivity.this,
                        follow ? R.string.follow_success : R.string.unfollow_success, Toast.LENGTH_LONG).show();
                item.setIsFollowing(follow);
                // The follower total is taken from the server's response rather than counted up or
                // down locally.
                item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                // The whole list is redrawn because the clicked row's position is not passed into
                // this callback.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // Status 411 opens LoginActivity; any other status, or no response at all, shows a
                // toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    startActivity(new Intent(DetailAllKompetisiActivity.this, LoginActivity.class));
                } else Utils.toastError(DetailAllKompetisiActivity.this, error);
            }
        };
        if (follow) {
            Connection.getInstance(this).getAPI().follow(item.getMemberId(), "", callback);
        } else {
            Connection.getInstance(this).getAPI().unfollow(item.getMemberId(), "", callback);
        }
    }
}
