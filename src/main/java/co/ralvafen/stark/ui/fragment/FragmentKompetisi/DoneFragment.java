/*
 * Shows closed competitions in a list. onCreateView inflates the layout and binds the views, and
 * onViewCreated sets up the adapter and list and then calls getData. getData's asynchronous
 * callback either fills the adapter or shows the empty message. onDestroyView unbinds, which nulls
 * the bound fields, so both callbacks check progressLoad for null before touching any view.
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

public class DoneFragment extends BaseFragment {

  @BindView(R.id.progressLoad)
  ProgressBar progressLoad;
  @BindView(R.id.rvList)
  RecyclerView rvList;
  @BindView(R.id.txtNodata)
  TextView txtNodata;

  AdapterKompetisi adapter;

  /**
   * Replaced by the response's list on each successful load, and the adapter is handed that same
   * list.
   */
  List<DataItem> dataItems = new ArrayList<>();

  /**
   * Kept from onCreateView so that onDestroyView can release the bindings.
   */
  private Unbinder unbinder;

  private void getData(){
    progressLoad.setVisibility(View.VISIBLE);
    // The request runs asynchronously, so either callback may arrive after the view has been
    // destroyed.
    Connection.getInstance(getActivity()).getAPI().requestCompetition("closed", new Callback<ResponseDataKompetisi>() {
      @Override
      public void success(ResponseDataKompetisi responseDataKompetisi, Response response) {
        // A null field means onDestroyView has already unbound the views, so the response is
        // dropped.
        if (progressLoad == null) return;
        // Only code 200 fills the list and installs the click handler. Any other code hides the
        // progress bar and shows the empty message.
        if (responseDataKompetisi.getStatus().getCode() == 200){
          progressLoad.setVisibility(View.GONE);
          dataItems = responseDataKompetisi.getData();
          adapter.setDataItemList(dataItems);
          Log.d("responGson", " "+new Gson().toJson(responseDataKompetisi.getData()));
          adapter.setText("Selesai");
          adapter.notifyDataSetChanged();

          // Installed again on every successful load. A tapped item opens DetailKompetisiActivity
          // with that item under "DATA_DETAIL".
          adapter.clickDetail((position, dataItem) -> {
            Intent i = new Intent(getActivity(), DetailKompetisiActivity.class);
            i.putExtra("DATA_DETAIL", dataItem);
            startActivity(i);
          });
        } else {
          progressLoad.setVisibility(View.GONE);
          txtNodata.setVisibility(View.VISIBLE);
          txtNodata.setText("Belum ada kompetisi akan datang");
        }

      }

      @Override
      public void failure(RetrofitError error) {
        // Same guard as in success. A network or conversion failure ends in the empty message.
        if (progressLoad == null) return;
        progressLoad.setVisibility(View.GONE);
        txtNodata.setVisibility(View.VISIBLE);
        txtNodata.setText("Belum ada kompetisi akan datang");
      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_fragment_all_kompetisi, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check and reset stop a repeat call from unbinding twice, which the binding rejects
    // with an exception.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Created here, before getData, because the response callback writes into it.
    adapter = new AdapterKompetisi(getActivity());
    rvList.setVisibility(View.VISIBLE);
    rvList.setAdapter(adapter);
    rvList.setHasFixedSize(true);
    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

    getData();
  }
}
