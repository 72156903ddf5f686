/*
 * Shows competitions that are in progress, requested from the API with the "active" filter. It
 * inflates the same layout as AllKompetisiFragment, and onViewCreated wires an AdapterKompetisi
 * into the RecyclerView and starts the request. The callback fills the adapter or shows the "no
 * running competition" text. Tapping a row opens DetailKompetisiActivity with the tapped item.
 * Bound views are set once in onCreateView and are not cleared by this class.
 */
package co.ralvafen.stark.ui.fragment.FragmentKompetisi;

import android.content.Intent;
import android.os.Bundle;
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

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterKompetisi;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.model.modelkompetisi.DataItem;
import co.ralvafen.stark.model.modelkompetisi.ResponseDataKompetisi;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BerlangsungFragment extends BaseFragment {

    @BindView(R.id.progressLoad)
    ProgressBar progressLoad;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.txtNodata)
    TextView txtNodata;

    /**
     * Recreated in each onViewCreated and filled by the success callback.
     */
    AdapterKompetisi adapter;

    /**
     * Replaced by the response list on a 200 body code.
     */
    List<DataItem> dataItems = new ArrayList<>();

    public BerlangsungFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with the other competition tabs, so the ids rvList, progressLoad and
        // txtNodata match the bindings.
        View rootView = inflater.inflate(R.layout.fragment_fragment_all_kompetisi, container, false);

        // The returned Unbinder is not stored, so nothing here resets the bound fields.
        ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached while still empty; the rows appear only after the callback swaps
        // in data.
        adapter = new AdapterKompetisi(getActivity());
        rvList.setVisibility(View.VISIBLE);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each view creation sends a fresh "active" request.
        getDataBerlangsung();
    }

    private void getDataBerlangsung() {
        progressLoad.setVisibility(View.VISIBLE);
        // The spinner is hidden in failure and in success. A body status other than 200 shows the
        // no-data text, as failure does.
        Connection.getInstance(getActivity()).getAPI().requestCompetition("active", new Callback<ResponseDataKompetisi>() {

            @Override
            public void failure(RetrofitError error) {
                // No null guard here: this relies on progressLoad and txtNodata still being set
                // when the callback runs.
                progressLoad.setVisibility(View.GONE);
                txtNodata.setVisibility(View.VISIBLE);
                txtNodata.setText("Belum ada kompetisi berlangsung");

            }

            @Override
            public void success(ResponseDataKompetisi kompetisi, Response response) {

                // Any other body status leaves the list unchanged and is shown as failure is.
                if (kompetisi.getStatus().getCode() == 200) {

                    progressLoad.setVisibility(View.GONE);

                    // The adapter receives the same list object that this field now holds.
                    dataItems = kompetisi.getData();
                    adapter.setDataItemList(dataItems);

                    // Label handed to the adapter for this tab.
                    adapter.setText("Berlangsung");

                    // Needed so that the RecyclerView redraws after the data swap.
                    adapter.notifyDataSetChanged();

                    // Registered on every 200 response; the position argument is unused, and the
                    // item goes in the intent as "DATA_DETAIL".
                    adapter.clickDetail((position, dataItem) -> {

                        Intent intent = new Intent(getActivity(), DetailKompetisiActivity.class);
                        intent.putExtra("DATA_DETAIL", dataItem);
                        startActivity(intent);

                    });

                } else {
                    progressLoad.setVisibility(View.GONE);
                    txtNodata.setVisibility(View.VISIBLE);
                    txtNodata.setText("Belum ada kompetisi berlangsung");
                }
            }
        });
    }

}
