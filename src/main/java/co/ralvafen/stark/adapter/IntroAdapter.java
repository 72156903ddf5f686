/*
 * Supplies onboarding pages to a ViewPager, one full-width page per entry in slideList, where the
 * values 1, 2 and 3 pick item_slide_1, item_slide_2 or item_slide_3. Each page's skipToLogin
 * button passes its view and page position to the setClickMulai callback registered through
 * clickStart. Pages are added to and removed from the pager container directly. The adapter
 * reports every page as changed, so the pager rebuilds them on refresh.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;

import java.util.ArrayList;
import java.util.List;

public class IntroAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, and getCount relies on that
     * argument being non-null.
     */
    private List<Integer> slideList = new ArrayList<>();

    public IntroAdapter(Context context, List<Integer> list) {
        slideList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return slideList.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default inflation: any slide value other than 1, 2 or 3 keeps this item_slide_1 page.
        View view = layoutInflater.inflate(R.layout.item_slide_1, container, false);

        switch (slideList.get(position).intValue()) {
            case 1:
                view = layoutInflater.inflate(R.layout.item_slide_1, container,
                        false);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.item_slide_2, container,
                        false);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.item_slide_3, container,
                        false);
                break;
        }
        // Every slide layout needs a skipToLogin Button. clickStart must be called before the
        // button is tapped, because the lambda uses clickListener directly.
        Button button = (Button) view.findViewById(R.id.skipToLogin);
        button.setOnClickListener(v -> clickListener.clickMulai(v, position));

        // The page is added here and its own view is returned as the key, which is why
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    setClickMulai clickListener;

    public interface setClickMulai {
        void clickMulai(View view, int position);
    }

    public void clickStart(setClickMulai clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Older overload of destroyItem; it casts the container to ViewPager before removing the page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns no state, so nothing about the pages is restored after recreation.
     */
    public Parcelable saveState() {
        return null;
    }

    /**
     * POSITION_NONE marks every page as gone, so notifyDataSetChanged makes the pager destroy and
     * re-create all pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
