/*
 * Retrofit callback for a profile request that copies the returned member and books into a
 * ProfileActivity and rebuilds its tabs. A failure hides the loader and then either opens
 * LoginActivity or shows a toast. A success first replaces the static ProfileActivity.author and
 * then fills the activity's fields, counters and images. It then reuses or creates the description
 * and wall fragments, refills the pager, and swaps the tab listener kept in the TabLayout tag.
 * Every step writes the activity's views and pagerAdapter directly, so they must exist when the
 * response arrives.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.ui.fragment.AuthorDescriptionFragment;
import co.ralvafen.stark.ui.fragment.ProfileBookListFragment;
import co.ralvafen.stark.ui.fragment.ProfileFragment;
import co.ralvafen.stark.ui.fragment.WallListFragment;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * getProfile callback that fills the given ProfileActivity from the response by writing the
 * activity's fields and views directly.
 */
class GetProfileCallback implements Callback<ResultGetProfile> {
    String username;
    /**
     * Held strongly for the whole request; both callback methods read and write this activity's
     * package-visible fields directly.
     */
    ProfileActivity activity;

    /**
     * username is used only for the book list fragment. The activity stays referenced until the
     * request returns.
     */
    GetProfileCallback(ProfileActivity profileActivity, String username) {
        this.activity = profileActivity;
        this.username = username;
    }

    @Override
    public void failure(RetrofitError error) {
        // The loading layout is hidden on both outcomes, before any branching.
        this.activity.loadingLayout.setVisibility(View.GONE);
        // A 411 status opens LoginActivity. No response, or any other status, shows a toast
        // instead.
        if (error.getResponse() == null || error.getResponse().getStatus() != 411) {
            Utils.toastError(this.activity.getApplicationContext(), error);
            return;
        }
        // LoginActivity is started on top, and the profile activity is not finished.
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void success(ResultGetProfile resultGetProfile, Response response) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        // The static author is replaced first; every later line reads the new value.
        ProfileActivity.author = resultGetProfile.getProfileData().getMember();
        this.activity.profileBooks = resultGetProfile.getProfileData().getBooks();
        this.activity.fullName = ProfileActivity.author.getMemberName();
        this.activity.badgesName = ProfileActivity.author.getBadgesName();
        // The story counter is the size of the returned book list, so 3 books show "3". A null
        // book list or profileBooks throws here.
        this.activity.storyCountText.setText(String.valueOf(this.activity.profileBooks.getBookList().size()));
        this.activity.followingCountText.setText(ProfileActivity.author.getTotalFollowings());
        this.activity.followerCountText.setText(ProfileActivity.author.getTotalFollowers());
        this.activity.nameText.setText(this.activity.fullName);
        // Without a badge name the badge line is left untouched, so text from an earlier load
        // stays visible.
        if (this.activity.badgesName != null) {
            this.activity.badgesNameText.setText(String.format(this.activity.getResources().getString(R.string.at_badges_name), this.activity.badgesName));
        }
        // Glide rejects loads for a destroyed activity, and the response may arrive after
        // onDestroy.
        if (!this.activity.isDestroyed) {
            // Cover and profile pictures get 14-pixel rounded corners. The icon on the third line
            // is sized to 35×35 pixels and shows image_placeholder while it loads.
            Glide.with(this.activity).load(ProfileActivity.author.getCoverImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(this.activity.imgCover);
            Glide.with(this.activity).load(ProfileActivity.author.getProfileImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(this.activity.profileImage);
            Glide.with(this.activity).load(ProfileActivity.author.getIconUrl()).apply(RequestOptions.overrideOf(35, 35).placeholder(R.drawable.image_placeholder)).into(this.activity.badgesIconImage);
        }

        // Existing fragments are updated instead of recreated, so reloads keep the same instances.
        AuthorDescriptionFragment authorDescriptionFragment = this.activity.authorDescriptionFragment;
        if (authorDescriptionFragment == null) {
            this.activity.authorDescriptionFragment = AuthorDescriptionFragment.newInstance(ProfileActivity.author);
        } else {
            // setAuthor followed by updateUI redraws the existing fragment in place with the newly
            // loaded author.
            authorDescriptionFragment.setAuthor(ProfileActivity.author);
            this.activity.authorDescriptionFragment.updateUI();
        }
        if (this.activity.wallListFragment == null) {
            // The member id and postId are fixed when this fragment is first created; later
            // successes only call refreshUI and pass neither value again.
            this.activity.wallListFragment = WallListFragment.newInstance(ProfileActivity.author.getMemberId(), this.activity.postId, false);
        } else {
            this.activity.wallListFragment.refreshUI();
        }
        // Rebuilt on every success. Index 0 is the book list and index 1 the wall; the postId jump
        // relies on this order.
        this.activity.pagerAdapter.clearAll();
        // A fresh book list fragment is created each time from this response's list and the
        // username given to the constructor; its tab title is the fixed string shown.
        this.activity.pagerAdapter.addFragment(ProfileBookListFragment.newInstance(resultGetProfile.getProfileData().getBooks().getBookList(), this.username), "Tentang");
        // The wall tab's title fills the wall_n format string with an empty argument.
        this.activity.pagerAdapter.addFragment(this.activity.wallListFragment, String.format(this.activity.getResources().getString(R.string.wall_n), ""));
        // The cleared and refilled adapter is attached again on every success, before the change
        // is announced.
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.pagerAdapter.notifyDataSetChanged();
        // A non-empty postId opens the pager on the wall tab at index 1; an empty or null one
        // leaves the current page.
        if (!TextUtils.isEmpty(this.activity.postId)) {
            this.activity.viewPager.setCurrentItem(1);
        }
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so it must run after the
        // adapter is refilled.
        this.activity.tabLayout.setupWithViewPager(this.activity.viewPager);
        // Reselecting a tab collapses the app bar and selecting one expands it. Tab 0 hides the
        // bottom post box; tab 1 shows it only under the conditions below.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                activity.appBarLayout.setExpanded(false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                activity.appBarLayout.setExpanded(true);
                if (tab.getPosition() == 0) {
                    activity.bottomLayout.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    // The post box needs a login and a non-null ProfileFragment.author; otherwise
                    // the box stays hidden.
                    if (activity.isLogin()) {
                        if (ProfileFragment.author != null) {
                            activity.bottomLayout.setVisibility(View.VISIBLE);
                            // The box shows ProfileFragment.author's picture and falls back to
                            // ic_user if the load fails.
                            Glide.with(activity.getApplicationContext()).load(ProfileFragment.author.getProfileImage()).error(R.drawable.ic_user).into(activity.imgUserComment);
                            // These listeners are set again each time tab 1 is selected;
                            // setOnClickListener replaces the previous one, so they do not pile
                            // up.
                            activity.rlPost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String message = activity.etPost.getText().toString().trim();

                                    // The trimmed text is handed to postComment together with the
                                    // EditText it came from.
                                    activity.postComment(activity.etPost, message);
                                }
                            });

                            activity.imgEmot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The popup toggles: a click shows it at the bottom of the
                                    // window with the soft keyboard kept hidden, and the next
                                    // click dismisses it.
                                    if (!activity.popupWindow.isShowing()) {
                                        // The click already runs on the main thread, so this
                                        // executes at once.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            }
                                        });
                                    } else {
                                        activity.popupWindow.dismiss();
                                    }

                                }
                            });
                        }

                    } else {
                        activity.bottomLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // The listener from the previous success is stored in the tag and removed here, so
        // repeated loads leave only one listener of this kind attached.
        Object previousTabListener = this.activity.tabLayout.getTag();
        if (previousTabListener instanceof TabLayout.OnTabSelectedListener) {
            this.activity.tabLayout.removeOnTabSelectedListener((TabLayout.OnTabSelectedListener) previousTabListener);
        }
        this.activity.tabLayout.setTag(tabListener);
        this.activity.tabLayout.addOnTabSelectedListener(tabListener);
        // This unboxes getIsFollowing(), so the response must carry a follow flag or this line
        // throws.
        this.activity.updateFollowButton(ProfileActivity.author.getIsFollowing());
        // Makes the activity rebuild its options menu now that the author has been loaded.
        this.activity.invalidateOptionsMenu();
    }
}
