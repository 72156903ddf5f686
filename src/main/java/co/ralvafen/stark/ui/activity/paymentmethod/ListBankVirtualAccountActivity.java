/*
 * Lists the banks offered for a virtual-account payment, here a single fixed entry, and forwards
 * the caller's checkout strings to CheckoutVirtualAccountActivity when an entry is tapped.
 * onCreate stores six intent extras, sets the toolbar and builds the list; the click listener then
 * copies those same fields into the next intent.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListVirtualAccount;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.listener.OnClickItemChapter;
import co.ralvafen.stark.model.ModelMenu;

import java.util.ArrayList;
import java.util.List;

public class ListBankVirtualAccountActivity extends BaseActvitiy {

    List<ModelMenu> menuList = new ArrayList<ModelMenu>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvVirtualAccount)
    RecyclerView rvVirtualAccount;

    String total,discountPrice,totalSaldo,coinPrice, chooseTopup, intentFrom;

    ModelMenu bankMenu;
    AdapterListVirtualAccount adapterVirtualAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_bank_virtual_account);
        ButterKnife.bind(this);

        // These six values are read only to be passed on unchanged, so their keys must match both
        // the sender and CheckoutVirtualAccountActivity.
        chooseTopup=getIntent().getStringExtra("chooseTopup");
        intentFrom=getIntent().getStringExtra("intenFrom");
        total=getIntent().getStringExtra("tvTotal");
        discountPrice=getIntent().getStringExtra("tvDiskonHarga");
        totalSaldo=getIntent().getStringExtra("tvTotalSaldo");
        coinPrice=getIntent().getStringExtra("txtHargaKoin");

        initial();
    }

    private void initial() {

        setToolbar(toolbar,"Pilih Bank Tujuan");

        recreateMenu();

    }

    /**
     * Builds the adapter with one menu item (id 1, a bank logo drawable and a title) and registers
     * the click listener after the adapter is set on the list.
     */
    private void recreateMenu() {
        adapterVirtualAccount = new AdapterListVirtualAccount(this);
        bankMenu = new ModelMenu();
        bankMenu.setId(1);
        bankMenu.setImage(R.drawable.bca);
        bankMenu.setTitle("BCA");

        adapterVirtualAccount.reCreate(bankMenu);
        rvVirtualAccount.setLayoutManager(new LinearLayoutManager(this));
        rvVirtualAccount.setHasFixedSize(true);
        rvVirtualAccount.setAdapter(adapterVirtualAccount);
        adapterVirtualAccount.notifyDataSetChanged();
        adapterVirtualAccount.setOnClickItemChapter(onClickItemListener);
    }

    /**
     * This is a field initializer, so the listener exists before onCreate runs and is non-null
     * when recreateMenu registers it; the tapped item is not read, so every entry leads to the
     * same checkout screen.
     */
    OnClickItemChapter onClickItemListener = item -> {

        Intent intent = new Intent(getApplicationContext(), CheckoutVirtualAccountActivity.class);
        intent.putExtra("chooseTopup",chooseTopup);

        // intenFrom is added only when present, while the other extras are put even if null; on
        // the receiving side getStringExtra yields null in both cases.
        if(intentFrom!=null){
            intent.putExtra("intenFrom",intentFrom);
        }

        intent.putExtra("tvTotal",total);
        intent.putExtra("tvDiskonHarga",discountPrice);
        intent.putExtra("tvTotalSaldo",totalSaldo);
        intent.putExtra("txtHargaKoin",coinPrice);

        startActivity(intent);
    };
}
