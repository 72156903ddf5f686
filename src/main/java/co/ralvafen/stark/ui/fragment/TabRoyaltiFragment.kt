/*
 * Shows the royalty history as a vertical RecyclerView list, preferring a list kept in Hawk
 * storage under "isSaveLoadRoyalty" over a network request. onCreateView inflates the layout and
 * keeps the progress bar. onViewCreated then builds the adapter before anything else, because the
 * request callback dereferences mAdapter with !!. A missing or empty stored list triggers
 * historyRoyaltiContent, whose success writes the fetched list back under the same key. From then
 * on, every new view is filled from storage with no request.
 */
package co.ralvafen.stark.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.adapter.AdapterHistoryRoyalty
import co.ralvafen.stark.basedata.BaseFragment
import co.ralvafen.stark.model.historyroyalti.DataItemRoyalty
import co.ralvafen.stark.model.historyroyalti.ModelListHistoryRoyalty
import co.ralvafen.stark.network.Connection

import com.orhanobut.hawk.Hawk

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Bundle keys under which newInstance stores its two string parameters.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [TabRoyaltiFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TabRoyaltiFragment : BaseFragment() {

    /**
     * Created in initAdapter and non-null only after onViewCreated has called it; the success
     * callback asserts it with !!.
     */
    var mAdapter: AdapterHistoryRoyalty? = null
    /**
     * Null until onCreateView finds it in the inflated layout; showView and hideView receive it on
     * both request paths.
     */
    var progressBarRoyalti: ProgressBar? = null
    /**
     * Null when Hawk has nothing under the key; otherwise holds the last list stored by a
     * successful request.
     */
    private var cachedRoyalty: MutableList<DataItemRoyalty?>? = null

    /**
     * Shows the progress bar, then starts an asynchronous request; both success and failure hide
     * the bar again when the callback arrives.
     */
    private fun historyRoyaltiContent() {
        showView(progressBarRoyalti)
        Connection.onConnectionAudio.getInstance(activity).api.getLstHistoryRoyalty(object : Callback<ModelListHistoryRoyalty> {
            override fun success(modelListHistoryRoyalty: ModelListHistoryRoyalty, response: Response) {
                hideView(progressBarRoyalti)
                mAdapter!!.setDataItemRoyaltyList(modelListHistoryRoyalty.data)
                // The stored list is what onViewCreated reads, so one successful non-empty
                // response stops later views from requesting again.
                Hawk.put("isSaveLoadRoyalty", modelListHistoryRoyalty.data)
                mAdapter!!.notifyDataSetChanged()

                // A non-null list of 0 items shows the empty message and a list of 3 hides it. A
                // null list shows it only while the activity is present and not finishing.
                if (mAdapter!!.dataItemRoyaltyList != null) {
                    if (mAdapter!!.dataItemRoyaltyList!!.size <= 0) {
                        view?.findViewById<TextView>(R.id.txtNotRoyalty)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<TextView>(R.id.txtNotRoyalty)?.visibility = View.GONE
                    }
                } else {
                    // Evaluates to false both when activity is null and when it is finishing, so
                    // the text's visibility is left unchanged then.
                    if (activity?.isFinishing == false) {
                        view?.findViewById<TextView>(R.id.txtNotRoyalty)?.visibility = View.VISIBLE
                    }
                }
            }

            override fun failure(error: RetrofitError) {
                // Only HTTP 401 replaces the empty text with the verification message and shows a
                // toast. A failure with no response gives a null status, so like any other status
                // it only hides the progress bar.
                if (error.response?.status == 401) {
                    view?.findViewById<TextView>(R.id.txtNotRoyalty)?.setText(R.string.email_belum_verifikasi)
                    view?.findViewById<TextView>(R.id.txtNotRoyalty)?.visibility = View.VISIBLE
                    showToast(activity?.getString(R.string.email_belum_verifikasi))
                }
                hideView(progressBarRoyalti)
            }
        })

    }


    /**
     * Requires the fragment's view, so it can run no earlier than onViewCreated.
     */
    private fun initAdapter() {
        mAdapter = AdapterHistoryRoyalty(activity)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewRoyalti).also { recyclervieww ->
            recyclervieww.adapter = mAdapter
            recyclervieww.layoutManager = LinearLayoutManager(activity)
            recyclervieww.hasFixedSize()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_royalti_tab, container, false).also {
            progressBarRoyalti = it.findViewById(R.id.progressBarRoyalty)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        // Hawk returns null when the key has never been written.
        cachedRoyalty = Hawk.get("isSaveLoadRoyalty")
        // A stored list with at least one item is shown directly and skips the request; null or
        // empty falls through to the network.
        if (cachedRoyalty != null && !cachedRoyalty!!.isEmpty()) {
            mAdapter?.dataItemRoyaltyList = cachedRoyalty
            mAdapter?.notifyDataSetChanged()
        } else {
            historyRoyaltiContent();
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TabRoyaltiFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                TabRoyaltiFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
