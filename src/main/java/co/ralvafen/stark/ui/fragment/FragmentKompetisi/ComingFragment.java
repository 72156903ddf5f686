/*
 * Lists upcoming competitions, requested from the API with the "upcoming" filter, in a
 * RecyclerView using the shared competition layout. onCreateView binds the views and keeps the
 * unbinder. onViewCreated attaches an AdapterKompetisi and sends the request. The callback either
 * fills the adapter with the "Akan Datang" label or shows an empty-state text. Both callbacks
 * return early once onDestroyView has unbound the views. Tapping a row launches
 * DetailKompetisiActivity with that item.
 */
package co.ralvafen.stark.ui.fragment.FragmentKompetisi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterKompetisi;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.model.modelkompetisi.DataItem;
import co.ralvafen.stark.model.modelkompetisi.ResponseDataKompetisi;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ComingFragment extends BaseFragment {


    @BindView(R.id.progressLoad)
    ProgressBar progressLoad;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.txtNodata)
    TextView txtNodata;

    /**
     * Built in onViewCreated; it gets both its data and its click listener from the success
     * callback.
     */
    AdapterKompetisi adapter;

    /**
     * Swapped for the response list when the body code is 200.
     */
    List<DataItem> dataItems = new ArrayList<>();

    /**
     * Non-null only between onCreateView and onDestroyView; the callbacks rely on the fields it
     * clears.
     */
    private Unbinder unbinder;

    public ComingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_all_kompetisi, container, false);

        // Binding must finish before onViewCreated, which reads rvList and progressLoad.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice would throw, so the reference is dropped after the first unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached before the request, so the list is present but empty while loading.
        adapter = new AdapterKompetisi(getActivity());
        rvList.setVisibility(View.VISIBLE);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs on every view creation, so the list is fetched again when the view is rebuilt.
        getData();

    }

    /**
     * The spinner is hidden in failure. In success it is hidden for every body status; codes other
     * than 200 show the empty-list message.
     */
    private void getData() {
        progressLoad.setVisibility(View.VISIBLE);
        //Memanggil Interface
        Connection.getInstance(getActivity()).getAPI().requestCompetition("upcoming", new Callback<ResponseDataKompetisi>() {

            @Override
            public void failure(RetrofitError error) {
                // progressLoad is null once the view has been unbound, and this guard keeps a late
                // failure from touching destroyed views.
                if (progressLoad == null) return;
                progressLoad.setVisibility(View.GONE);
                txtNodata.setVisibility(View.VISIBLE);
                txtNodata.setText("Belum ada kompetisi akan datang");

            }

            @Override
            public void success(ResponseDataKompetisi kompetisi, Response response) {
                // The same guard applies to late successes; the data is then discarded.
                if (progressLoad == null) return;

                // Only a body code of exactly 200 fills the list; any other code goes to the
                // empty-state branch below.
                if (kompetisi.getStatus().getCode() == 200) {

                    progressLoad.setVisibility(View.GONE);

                    dataItems = kompetisi.getData();
                    adapter.setDataItemList(dataItems);

                    // The list is serialised to JSON for the debug log only.
                    String responGson = new Gson().toJson(kompetisi.getData());
                    Log.d("responGson", " " + responGson);
                    adapter.setText("Akan Datang");

                    // Tells the RecyclerView to redraw all rows after the list is replaced.
                    adapter.notifyDataSetChanged();

                    // A new click listener is set on each success; it sends the tapped item as
                    // "DATA_DETAIL".
                    adapter.clickDetail((position, dataItem) -> {

                        Intent intent = new Intent(getActivity(), DetailKompetisiActivity.class);
                        intent.putExtra("DATA_DETAIL", dataItem);
                        startActivity(intent);

                    });

                } else {
                    progressLoad.setVisibility(View.GONE);
                    txtNodata.setVisibility(View.VISIBLE);
                    txtNodata.setText("Belum ada kompetisi akan datang");
                }
            }
        });
    }
}
