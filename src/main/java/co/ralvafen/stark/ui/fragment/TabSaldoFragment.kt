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
import co.ralvafen.stark.adapter.HistoryTransactionAdapter
import co.ralvafen.stark.basedata.BaseFragment
import co.ralvafen.stark.model.HistoryTransactionData
import co.ralvafen.stark.model.ResultGetHistoryTransaction
import co.ralvafen.stark.network.Connection
import co.ralvafen.stark.util.FontManager
import co.ralvafen.stark.util.Utils

import com.facebook.FacebookSdk
import com.orhanobut.hawk.Hawk

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * A simple [Fragment] subclass.
 * Use the [TabSaldoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TabSaldoFragment : BaseFragment() {

    /**
     * Built with an empty ArrayList in initAdapter, so the RecyclerView has a list to bind before
     * any data arrives; the success callback asserts it non-null with !!.
     */
    var mAdapter: HistoryTransactionAdapter? = null
    var progressBarSaldo: ProgressBar? = null
    /**
     * Null when Hawk has no entry for the key; otherwise the last non-empty list a successful
     * request stored.
     */
    private var cachedSaldo: MutableList<HistoryTransactionData>? = null
    var mRecyclerView: RecyclerView? = null

    /**
     * Shows the progress bar and issues the request; each callback hides it first.
     */
    private fun historySaldoContent() {
        showView(progressBarSaldo)
        Connection.onConnectionAudio.getInstance(activity).api.getHistoriCoin(1, 10, object : Callback<ResultGetHistoryTransaction> {
            override fun success(resultGetHistoryTransaction: ResultGetHistoryTransaction, response: Response) {
                hideView(progressBarSaldo)
                val h = resultGetHistoryTransaction.getHistoryTransaction()
                // Non-empty histories replace the adapter list and the stored copy. An empty
                // result leaves both untouched and shows tvNotCoin, but only while the activity is
                // present and not finishing.
                if (h.histories.isNotEmpty()) {
                    mAdapter!!.setList(h.histories)
                    mAdapter!!.notifyDataSetChanged()
                    Hawk.put("dataListKoin", h.histories)
                } else {
                    if (activity?.isFinishing == false) {
                        view?.findViewById<TextView>(R.id.tvNotCoin)?.visibility = View.VISIBLE
                    }
                }
            }

            // Every failure, whatever its status, is passed to Utils.toastError; the empty-list
            // text stays as it was.
            override fun failure(error: RetrofitError) {
                hideView(progressBarSaldo)
                Utils.toastError(activity, error)
            }
        })
    }

    /**
     * Reads the fragment's view, so it must run after onCreateView has returned it.
     */
    private fun initAdapter() {
        mAdapter = HistoryTransactionAdapter(ArrayList(), activity)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSaldo).also { recyclervieww ->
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
        return inflater.inflate(R.layout.fragment_saldo_tab, container, false).also {
            // Null until this lookup; used by showView and hideView during the request.
            progressBarSaldo = it.findViewById(R.id.progressSaldo)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontManager.getTypeface(FacebookSdk.getApplicationContext(), "fonts/fontawesome-webfont.ttf")
        initAdapter()
        // Hawk returns null when nothing was ever stored under this key.
        cachedSaldo = Hawk.get("dataListKoin")
        // A stored list with items fills the adapter without a request; a null or empty one falls
        // back to the network.
        if (cachedSaldo != null && !cachedSaldo!!.isEmpty()) {
            mAdapter?.setList(cachedSaldo)
            mAdapter?.notifyDataSetChanged()
        } else {
            historySaldoContent()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment. The parameters are not stored.
         *
         * @return A new instance of fragment TabSaldoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                TabSaldoFragment().apply {
                    arguments = Bundle()
                }
    }
}
