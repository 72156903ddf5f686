/*
 * Shows a fixed, numbered list of payment steps for one of three banking channels, chosen by an
 * integer type. newInstance stores the type in the arguments, and onCreate reads it back, so a
 * fragment recreated by the system keeps it. onCreateView binds the RecyclerView and then builds a
 * new adapter, adding one ModelMenu per step for the chosen channel. A type other than 1, 2 or 3
 * adds no steps, so the list stays empty.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterTutorialBcaVa;
import co.ralvafen.stark.model.ModelMenu;

public class ValueTutorialBcaVaFragment extends Fragment {


    @BindView(R.id.rvTutorailBcaVa)
    RecyclerView rvTutorailBcaVa;

    /**
     * Replaced with a new instance each time recreateMenu runs, so steps are never added twice to
     * one adapter.
     */
    AdapterTutorialBcaVa adapter;
    /**
     * Scratch reference reused while steps are built; after building it points at the last step.
     */
    ModelMenu menuModel;
    /**
     * Stays 0 unless newInstance or the arguments set it; 0 leads to an empty list.
     */
    int tutorialType;


    private void initial() {

        recreateMenu();

    }

    /**
     * The type is written both to the field and to the arguments; only the arguments survive the
     * system recreating the fragment.
     */
    public static ValueTutorialBcaVaFragment newInstance(int type) {
        ValueTutorialBcaVaFragment fragment = new ValueTutorialBcaVaFragment();
        fragment.tutorialType = type;
        Bundle args = new Bundle();
        args.putInt("tutorialType", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void recreateMenu() {

        // A fresh adapter per call, filled by one of the step builders before it is attached.
        adapter = new AdapterTutorialBcaVa(getActivity());

        // 1=atm bca, 2= klikbca, 3= mbca

        if (tutorialType == 1)
            textValueAtmBca();
        else if (tutorialType == 2)
            textValueKlikBca();
        else if (tutorialType == 3)
            textValueMBca();


        // Runs after the step builder, so the adapter already holds every step when it is
        // attached.
        rvTutorailBcaVa.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTutorailBcaVa.setHasFixedSize(true);
        rvTutorailBcaVa.setAdapter(adapter);

    }

    private void textValueAtmBca() {


        // A new ModelMenu for each step, because the previous object has already been handed to
        // the adapter.
        menuModel = new ModelMenu();
        menuModel.setId(1);
        menuModel.setTitle("Pada menu utama, pilih <b>Transaksi Lainnya </b> ");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(2);
        menuModel.setTitle("Pilih <b>Transfer</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(3);
        menuModel.setTitle("Pilih ke<b> Rek BCA Virtual Account </b> ");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(4);
        // Titles carry <b> markup and \n breaks, and how these render is up to
        // AdapterTutorialBcaVa.
        menuModel.setTitle("Masukkan <b>Nomor Rekening </b>\n pembayaran (11 digit) \nanda lalu tekan <b> Benar </b> ");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(5);
        menuModel.setTitle("Masukkan jumlah tagihan yang akan \nanda bayar");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(6);
        menuModel.setTitle("Pada halaman konfirmasi transfer akan \nmuncul detail pembayaran Anda. Jika \ninformasi telah sesuai tekan <b>Ya</b>");
        adapter.reCreate(menuModel);


    }


    private void textValueKlikBca() {
        // Six steps with ids 1 to 6, added in display order.
        menuModel = new ModelMenu();
        menuModel.setId(1);
        menuModel.setTitle("Pilih menu <b>Transfer Dana</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(2);
        menuModel.setTitle("Pilih <b>Transfer ke BCA Virtual \nAccount</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(3);
        menuModel.setTitle("<b>Masukkan nomor BCA Virtual \nAccount, </b>atau <b>pilih Dari Daftar \nTransfer</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(4);
        menuModel.setTitle("Jumlah yang akan ditransfer, nomor \nrekening dan nama merchant akan \nmuncul di halaman konfirmasi \npembayaran, jika informasi benar\nklik <b>Lanjutkan</b>");
        adapter.reCreate(menuModel);


        menuModel = new ModelMenu();
        menuModel.setId(5);
        menuModel.setTitle("Ambil <b>BCA Token</b> anda dan masukkan KEYBCA Response <b>APPLI 1</b> dan\nKlik <b>Submit</b>");
        adapter.reCreate(menuModel);


        menuModel = new ModelMenu();
        menuModel.setId(6);
        menuModel.setTitle("Transaksi Anda selesai");
        adapter.reCreate(menuModel);


    }

    private void textValueMBca() {
        // This channel has seven steps, ids 1 to 7.
        menuModel = new ModelMenu();
        menuModel.setId(1);
        menuModel.setTitle("Lakukan log in pada aplikasi \n<b>BCA Mobile</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(2);
        menuModel.setTitle("Pilih menu <b>m-BCA</b>, kemudian\nmasukkan <b>kode akses m-BCA</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(3);
        menuModel.setTitle("Pilih <b>m-Transfer > BCA \nVirtual Account</b>");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(4);
        menuModel.setTitle("Pilih dari <b>Daftar Transfer</b>, atau \nmasukkan <b>Nomor Virtual\nAcccount</b> tujuan");
        adapter.reCreate(menuModel);


        menuModel = new ModelMenu();
        menuModel.setId(5);
        menuModel.setTitle("Masukkan <b>jumlah yang ingin dibayar</b>");
        adapter.reCreate(menuModel);


        menuModel = new ModelMenu();
        menuModel.setId(6);
        menuModel.setTitle("Masukkan pin m-BCA");
        adapter.reCreate(menuModel);

        menuModel = new ModelMenu();
        menuModel.setId(7);
        menuModel.setTitle("Pembayaran selesai. Simpan notifikasi yang muncul sebagai bukti pembayaran");
        adapter.reCreate(menuModel);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the current field value when the key is missing, so a type set directly on
        // the field is kept.
        if (getArguments() != null)
            tutorialType = getArguments().getInt("tutorialType", tutorialType);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_value_tutorial_bca_va, container, false);

        ButterKnife.bind(this, rootView);

        // Must come after ButterKnife.bind, since recreateMenu reads rvTutorailBcaVa.
        initial();

        return rootView;
    }
}
