/*
 * Shows referral help either as three illustrated steps in a RecyclerView or as a terms layout,
 * depending on the showReferralSteps flag. ButterKnife binds the two views in onCreateView.
 * onViewCreated then calls initial(), which reads the flag from the arguments and either fills the
 * list or shows the terms. onDestroyView releases the binding.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAddMenu;
import co.ralvafen.stark.model.ModelMenu;

import java.util.ArrayList;
import java.util.List;

public class FAQReferalFragment extends Fragment {

    @BindView(R.id.rvFaqReferal)
    RecyclerView rvFaqReferal;
    @BindView(R.id.llReferalKetentuan)
    LinearLayout llReferalKetentuan;
    /**
     * The list is created in the constructor and handed to AdapterAddMenu in initial(); the steps
     * reach the adapter through reCreate.
     */
    List<ModelMenu> menuList;
    AdapterAddMenu menuAdapter;
    ModelMenu currentMenu;
    private Unbinder unbinder;
    /**
     * Kept in this field and in the arguments bundle, so a recreated instance restores it. An
     * instance built through the no-arg constructor without arguments has it false and shows the
     * terms layout.
     */
    boolean showReferralSteps;

    public FAQReferalFragment() {
        // Required empty public constructor
        menuList = new ArrayList<>();
    }


    private void initial() {
        if (getArguments() != null) {
            // The field's current value is the fallback, so arguments without the key keep
            // whatever the field already holds.
            showReferralSteps = getArguments().getBoolean("showReferralSteps", showReferralSteps);
        }
        menuAdapter = new AdapterAddMenu(getActivity(), menuList);
        // This runs from onViewCreated after ButterKnife has bound rvFaqReferal and
        // llReferalKetentuan, so both fields are set when the menu is built.
        reCreateMenu();

    }

    public static FAQReferalFragment newInstance(boolean showReferralSteps) {
        FAQReferalFragment fragment = new FAQReferalFragment();
        fragment.showReferralSteps = showReferralSteps;
        Bundle args = new Bundle();
        args.putBoolean("showReferralSteps", showReferralSteps);
        fragment.setArguments(args);
        return fragment;
    }


    private void reCreateMenu() {
        // Each step gets a new ModelMenu before reCreate, so the three items are separate objects
        // even though they share the currentMenu field.
        if (showReferralSteps) {
            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.image_carakerja_1);
            currentMenu.setTitle("Bagikan kode referralmu ke teman dan kerabat.");
            menuAdapter.reCreate(currentMenu);

            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.image_carakerja_2);
            currentMenu.setTitle("Ajak teman untuk download Ralvafen App dan memasukkan kode referralmu pada saat mendaftar akun.");
            menuAdapter.reCreate(currentMenu);

            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.image_carakerja_3);
            currentMenu.setTitle("Kamu akan mendapatkan 20 Ralvafen Coin untuk setiap teman yang berhasil mendaftar di Ralvafen.");
            menuAdapter.reCreate(currentMenu);

            // The layout manager and adapter are set only in this branch; in the terms branch the
            // RecyclerView gets neither.
            rvFaqReferal.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFaqReferal.setHasFixedSize(true);
            rvFaqReferal.setAdapter(menuAdapter);
            menuAdapter.setFaqReferal(true);
        } else {
            llReferalKetentuan.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_faqreferal, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initial();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a repeated onDestroyView do nothing, which matters
        // because the binding's unbind() throws IllegalStateException when called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
