/*
 * Shows a competition screen made of a horizontal list of titles above a four-page pager, where
 * tapping a title moves the pager to the page with the same index. onCreate binds the views, sets
 * up the toolbar, fills the pager with its four fragments, and then builds the title list whose
 * click handler drives the pager. Every view used here is a field filled by ButterKnife.bind, so
 * none of them may be touched before that call.
 */
package co.ralvafen.stark.ui.activity.kompetisi;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterReporting;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.ui.fragment.FragmentKompetisi.AllKompetisiFragment;
import co.ralvafen.stark.ui.fragment.FragmentKompetisi.BerlangsungFragment;
import co.ralvafen.stark.ui.fragment.FragmentKompetisi.ComingFragment;
import co.ralvafen.stark.ui.fragment.FragmentKompetisi.DoneFragment;
import co.ralvafen.stark.util.CustomViewPager;

import com.eftimoff.viewpagertransformers.CubeOutTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KompetisiActivity extends BaseActvitiy {

    TabAdapter tabAdapter;

    AdapterReporting reportingAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvKompetisi)
    RecyclerView rvKompetisi;

    @BindView(R.id.viewPagerKompetisi)
    CustomViewPager viewPagerKompetisi;

    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kompetisi);
        ButterKnife.bind(this);

        iniToolbar();
        initAdapterTab();
        createMenu();

    }

    private void createMenu() {
        // The progress bar is shown first and hidden only once the resource array turns out
        // non-empty; with an empty array it stays visible and the list gets no adapter or click
        // handler.
        progressLayout.setVisibility(View.VISIBLE);
        String[] array = this.getResources().getStringArray(R.array.text_title_kompetisi);

        List<String> menuList = new ArrayList<>(Arrays.asList(array));
        if(menuList.size()>0) {
            progressLayout.setVisibility(View.GONE);

            reportingAdapter = new AdapterReporting(this, menuList);
            // Horizontal and not reversed, so titles run left to right in resource order and each
            // title's index lines up with the pager page of the same index.
            rvKompetisi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvKompetisi.setHasFixedSize(true);
            rvKompetisi.setAdapter(reportingAdapter);
            rvKompetisi.setVisibility(View.VISIBLE);

            reportingAdapter.isKompetisi(true);
            // Maps a tapped title to the page of the same index, e.g. position 2 shows the third
            // fragment added in initAdapterTab; positions above 3 do nothing, since the pager
            // holds only four pages.
            reportingAdapter.actionClick(position -> {

                if (position == 0) {
                    viewPagerKompetisi.setCurrentItem(0);
                } else if (position == 1) {
                    viewPagerKompetisi.setCurrentItem(1);
                } else if (position == 2) {
                    viewPagerKompetisi.setCurrentItem(2);
                } else if (position == 3) {
                    viewPagerKompetisi.setCurrentItem(3);
                }

            });
        }


    }

    private void iniToolbar() {
        setToolbar(toolbar, "Kompetisi");
        // The toolbar's navigation button closes this activity.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initAdapterTab() {

        // The true argument reverses the pager's child drawing order while the cube transform
        // animates page changes.
        viewPagerKompetisi.setPageTransformer(true, new CubeOutTransformer());
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // Insertion order fixes the page indexes: 0 Semua, 1 Berlangsung, 2 Akan datang, 3
        // Selesai, which the click handler in createMenu relies on.
        tabAdapter.addFragment(new AllKompetisiFragment(), "Semua");
        tabAdapter.addFragment(new BerlangsungFragment(), "Berlangsung");
        tabAdapter.addFragment(new ComingFragment(), "Akan datang");
        tabAdapter.addFragment(new DoneFragment(), "Selesai");
        viewPagerKompetisi.setVisibility(View.VISIBLE);
        viewPagerKompetisi.setAdapter(tabAdapter);
        // Paging is switched off through the custom pager's own setter; the only page changes this
        // class makes are the setCurrentItem calls in createMenu.
        viewPagerKompetisi.setPagingEnabled(false);
    }

}
