/*
 * Shows the full competition list, requested from the API with the "list" filter, in a
 * RecyclerView. Views are bound in onCreateView, the adapter is wired in onViewCreated, and the
 * request starts right after that. The callback either fills the adapter or shows the empty-state
 * text. When the view is destroyed, the unbinder clears the bound fields, and callbacks arriving
 * later see the null fields and do nothing. Tapping a row opens DetailKompetisiActivity with the
 * tapped item.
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

public class AllKompetisiFragment extends BaseFragment {

    /**
     * Created fresh in each onViewCreated; the network callback fills it and attaches the
     * row-click handler.
     */
    AdapterKompetisi adapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.progressLoad)
    ProgressBar progressLoad;
    @BindView(R.id.txtNodata)
    TextView txtNodata;


    int position;

    /**
     * Starts empty and is replaced wholesale by the list from a successful response, not appended
     * to.
     */
    List<DataItem> dataItems = new ArrayList<>();

    /**
     * Kept so that onDestroyView can clear the bound views; it is null before onCreateView and
     * after onDestroyView.
     */
    private Unbinder unbinder;

    public AllKompetisiFragment() { //Empty Required Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_all_kompetisi, container, false);

        // Must run before onViewCreated, which reads rvList, progressLoad and txtNodata through
        // these bindings.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run safely a second time, since the binding itself
        // throws if it is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public static AllKompetisiFragment newinstance(int i) {
        return new AllKompetisiFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached before the request starts, so the list exists (empty) while the
        // spinner shows.
        adapter = new AdapterKompetisi(getActivity());
        rvList.setVisibility(View.VISIBLE);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Called on every view creation, so returning from the back stack repeats the request.
        getDataAllKompetisi();

    }

    /**
     * The spinner shown here is hidden in failure and in success. When the body reports a
     * status other than 200, the empty-state text is shown.
     */
    private void getDataAllKompetisi() {
        // Shown before the request is queued; each callback path hides it again.
        progressLoad.setVisibility(View.VISIBLE);
        //Memanggil Interface
        Connection.getInstance(getActivity()).getAPI().requestCompetition("list", new Callback<ResponseDataKompetisi>() {

            @Override
            public void failure(RetrofitError error) {
                // progressLoad is null only after onDestroyView has unbound the views, so a
                // response that arrives late is dropped rather than touching a dead view.
                if (progressLoad == null) return;
                progressLoad.setVisibility(View.GONE);
                txtNodata.setVisibility(View.VISIBLE);
                txtNodata.setText("Belum ada kompetisi");

            }

            @Override
            public void success(ResponseDataKompetisi kompetisi, Response response) {
                if (progressLoad == null) return;

                // The transport can succeed while the body reports an error; only a body code of
                // exactly 200 counts as data.
                if (kompetisi.getStatus().getCode() == 200) {

                    progressLoad.setVisibility(View.GONE);

                    dataItems = kompetisi.getData();
                    adapter.setDataItemList(dataItems);

                    // Serialises the received list back to JSON only for the debug log; the
                    // adapter never sees this string.
                    String responGson = new Gson().toJson(kompetisi.getData());
                    Log.d("responGson", " " + responGson);
                    // Passes the "Semua" label to the adapter; BerlangsungFragment and
                    // ComingFragment pass their own labels to the same adapter class.
                    adapter.setText("Semua");

                    // Asks the RecyclerView to rebind every row after the list reference was
                    // swapped.
                    adapter.notifyDataSetChanged();

                    // The listener is registered again on each successful response; the lambda
                    // ignores the position and puts the tapped item in the intent under
                    // "DATA_DETAIL".
                    adapter.clickDetail((pos, dataItem) -> {

                        Intent intent = new Intent(getActivity(), DetailKompetisiActivity.class);
                        intent.putExtra("DATA_DETAIL", dataItem);
                        startActivity(intent);

                    });

                } else {
                    progressLoad.setVisibility(View.GONE);
                    txtNodata.setVisibility(View.VISIBLE);
                    txtNodata.setText("Belum ada kompetisi");
                }
            }
        });
    }

    public void setPos(int position) {
        this.position = position;
    }

}
