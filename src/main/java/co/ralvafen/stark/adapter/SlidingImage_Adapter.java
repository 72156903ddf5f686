/*
 * Pages through a list of drawable resource ids in a ViewPager, with one ImageView per page,
 * created on demand and removed when the pager drops it. No page state is saved or restored.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import co.ralvafen.stark.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<Integer> IMAGES;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<Integer> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // The view is given the id R.id.image, so looking it up on itself returns the same
        // ImageView.
        View imageLayout = new ImageView(context);
        imageLayout.setId(R.id.image);


        ImageView imageView =  imageLayout.findViewById(R.id.image);
        imageView.setImageResource(IMAGES.get(position));

        // The returned view itself serves as the page key, which is why isViewFromObject compares
        // it with equals and destroyItem casts it back to View.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
