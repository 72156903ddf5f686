/*
 * Shows the withdrawal history in a RecyclerView. It prefers a list stored under the Hawk key
 * "isSaveLoadWithdraw" and requests the API only when that list is missing or empty. onCreateView
 * inflates the layout and keeps the progress bar. onViewCreated then builds the adapter and either
 * fills it from storage or calls getDataHistory. A non-empty response replaces the adapter data
 * and is written back to storage. An empty response reveals the no-withdraw text, and a failure
 * shows an error toast.
 */
package co.ralvafen.stark.ui.fragment.tabwithdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.adapter.AdapterHistoryWithdraw
import co.ralvafen.stark.basedata.BaseFragment
import co.ralvafen.stark.model.withdraw.DataItemWitdraw
import co.ralvafen.stark.model.withdraw.ModelListWithdraw
import co.ralvafen.stark.network.Connection
import com.orhanobut.hawk.Hawk
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * A simple [Fragment] subclass.
 * Use the [TabWithdraw.newInstance] factory method to
 * create an instance of this fragment.
 */
class TabWithdraw : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null

    var adapterHistoryWithdraw: AdapterHistoryWithdraw? = null
    var progressBarWithdraw:ProgressBar?= null
    /**
     * Holds the list onViewCreated read from storage, or null when nothing was stored.
     */
    private var cachedWithdrawals:List<DataItemWitdraw>?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * This needs the fragment's view, so it must run after onCreateView. Here onViewCreated calls
     * it before anything touches the adapter.
     */
    private fun initAdapter(){
        adapterHistoryWithdraw  = AdapterHistoryWithdraw(activity)
        view!!.findViewById<RecyclerView>(R.id.rvListWithdraw).apply {
            adapter = adapterHistoryWithdraw
            layoutManager = LinearLayoutManager(activity)
            hasFixedSize()
        }
    }

    private fun getDataHistory(){
        showView(progressBarWithdraw)
        // The callback arrives later, possibly after the view is gone, which is why the empty
        // branch checks the activity before touching views.
        Connection.onConnectionAudio.getInstance(activity).api.getListHistoryWithdraw(1,25,object:Callback<ModelListWithdraw>{
            override fun success(t: ModelListWithdraw?, response: Response?) {
                // A null body or a null data list throws NullPointerException here instead of
                // reaching failure.
                val dataWithdraw = t?.data!!
                if(dataWithdraw.isNotEmpty()){
                    adapterHistoryWithdraw?.dataItemWithdrawList = dataWithdraw
                    adapterHistoryWithdraw?.notifyDataSetChanged()
                    // Only a non-empty list is saved, so an empty response never overwrites
                    // storage, and later views keep requesting until data arrives.
                    Hawk.put("isSaveLoadWithdraw",dataWithdraw)
                }
                else{
                    if (activity?.isFinishing == false){
                        val  tvNoWithdraw = view?.findViewById<TextView>(R.id.tvNoWithdraw)
                        tvNoWithdraw?.visibility = View.VISIBLE
                    }


                }
                // Both branches reach this line, so the bar shown before the request is always
                // hidden on success.
                hideView(progressBarWithdraw)
            }

            override fun failure(error: RetrofitError?) {
                hideView(progressBarWithdraw)
                showToastError()

            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_history_withdraw, container, false)
        progressBarWithdraw = root.findViewById(R.id.progressBarWithDraw)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        // Hawk returns null when the key was never stored.
        cachedWithdrawals = Hawk.get("isSaveLoadWithdraw")

        // A stored empty list is treated like no list and triggers a request.
        if (cachedWithdrawals!=null && cachedWithdrawals?.isNotEmpty() == true){
            adapterHistoryWithdraw?.dataItemWithdrawList = cachedWithdrawals
            adapterHistoryWithdraw?.notifyDataSetChanged()
        }
        else{
            getDataHistory()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TabWithdraw().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
