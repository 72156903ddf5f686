/*
 * Lets the user change a reading shelf's name and choose between the types "publik" and "pribadi",
 * then sends the change to the server. onCreateView binds the views and reads the shelf item and
 * mode from the arguments. onViewCreated then fills the form and wires the listeners through
 * initial and getEditDataRak. A save click checks the input and calls editRak, which closes the
 * host activity when the reply's meta code is 200. The chosen type and the typed name live in the
 * static fields textRb and nameRak, so every instance of this fragment sees the same values.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditRakFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etInputRak)
    EditText etInputRak;
    @BindView(R.id.llJudul)
    LinearLayout llJudul;
    @BindView(R.id.txtSiapa)
    TextView txtSiapa;
    @BindView(R.id.rbSemuaOrg)
    RadioButton rbSemuaOrg;
    @BindView(R.id.rbHanysaya)
    RadioButton rbHanysaya;
    @BindView(R.id.rbGroupRak)
    RadioGroup rbGroupRak;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Shelf being edited, read from the arguments in onCreateView; its name and type fill the
     * form, and its id is sent with the edit.
     */
    ReadlistsItem readlistItem;
    /**
     * Any non-null value hides the save button in getEditDataRak; null leaves it shown.
     */
    String mode;

    /**
     * Holds "publik" or "pribadi" once a type is known; while it is empty, onClick refuses to
     * save. Being static, it keeps its last value between fragment instances.
     */
    public static String textRb = "";
    /**
     * Follows each keystroke, untrimmed; onClick replaces it with the trimmed text before sending.
     */
    public static String nameRak;


    /**
     * Sends the name and type as readlist_name and readlist_type, together with the shelf id. The
     * loading dialog stays up until one of the callbacks dismisses it.
     */
    private void editRak(String id, String nameRak, String typeRb) {

        HashMap<String, String> rawEdit = new HashMap<>();
        rawEdit.put("readlist_name", nameRak);
        rawEdit.put("readlist_type", typeRb);

        dialogLoading().show();
        Connection.onConnectionAudio connectionAudio = Connection.onConnectionAudio.getInstance(getActivity());
        connectionAudio.getAPI().postEditRak(id,rawEdit, new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelEditmsg, Response response) {

                // Only code 200 counts as saved. Any other code, for example 400, keeps the screen
                // open and shows the "Gagal menyimpan rak" toast.
                if (modelEditmsg.getMeta().getCode() == 200) {
                    dialogLoading().dismiss();
                    // Closing the host activity ends this edit screen once the server has accepted
                    // the change.
                    getActivity().finish();
                } else {
                    dialogLoading().dismiss();
                    showToast("Gagal menyimpan rak");
                }
            }

            @Override
            public void failure(RetrofitError error) {

                dialogLoading().dismiss();
                // Network or HTTP errors land here instead of in success, so the dialog is
                // dismissed on this path too.
                Utils.toastError(getActivity(), error);
            }
        });


    }


    /**
     * Fills the form from readlistItem and then attaches the radio, save and text listeners; it
     * runs once per view creation.
     */
    private void getEditDataRak() {

        etInputRak.setText(readlistItem.getReadlistName());

        // The match is exact and case-sensitive. Any other type leaves both radio buttons
        // unchecked and textRb at its previous value.
        if (readlistItem.getReadlistType().equals("publik")){
            rbSemuaOrg.setChecked(true);
            textRb = "publik";
            nameRak = readlistItem.getReadlistName();
        }else if (readlistItem.getReadlistType().equals("pribadi")){
            rbHanysaya.setChecked(true);
            textRb = "pribadi";
            nameRak = readlistItem.getReadlistName();
        }

        // Registered after the prefill above, so the setChecked calls made during prefill do not
        // trigger this listener.
        rbGroupRak.setOnCheckedChangeListener((group, checkedId) -> {

            int selectedId = group.getCheckedRadioButtonId();

            // Maps the checked button id to the type string sent to the server: rbSemuaOrg gives
            // "publik" and rbHanysaya gives "pribadi".
            if (selectedId == R.id.rbSemuaOrg) {
                textRb = "publik";
                rbSemuaOrg.setChecked(true);
                rbHanysaya.setChecked(false);
            } else if (selectedId == R.id.rbHanysaya) {
                textRb = "pribadi";
                rbSemuaOrg.setChecked(false);
                rbHanysaya.setChecked(true);
            }
        });

        btnSave.setOnClickListener(this);

        // With a mode set, no save can be started from this screen, though the text and radio
        // buttons remain editable.
        if (mode != null) {
            btnSave.setVisibility(View.GONE);
        }

        etInputRak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Copies the whole current text on every change, including any leading or trailing
               // spaces.
               nameRak = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void initial() {
        getEditDataRak();
    }


    /**
     * Both go into the arguments, so a fragment re-created by the system still has them;
     * readlistsItem must not be null.
     */
    public static EditRakFragment newInstance(ReadlistsItem readlistsItem,
                                              String mode
    ) {
        EditRakFragment fragment = new EditRakFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putParcelable("ARG_READLIST", readlistsItem);
        args.putString("ARG_MODE", mode);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onClick(View v) {

        // Compares by reference, because this listener is only attached to btnSave.
        if (v == btnSave) {

            // Trimming means input of only spaces, such as "   ", becomes empty and triggers the
            // "Tidak ada yg boleh kosong" toast below.
            nameRak = etInputRak.getText().toString().trim();

            if (nameRak.isEmpty() || textRb.isEmpty()) {
                showToast("Tidak ada yg boleh kosong");
            } else {
                // The shelf id is turned into a string with String.valueOf before it is sent.
                editRak(String.valueOf(readlistItem.getId()), nameRak, textRb);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_rak, container, false);
        // Binding must happen before onViewCreated, because getEditDataRak writes to the bound
        // views.
        ButterKnife.bind(this, v);
        // The arguments are read here so readlistItem and mode are set before initial runs in
        // onViewCreated.
        readlistItem = getArguments().getParcelable("ARG_READLIST");
        mode = getArguments().getString("ARG_MODE");

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard is hidden first, then the form is filled and the listeners are attached.
        hideKeyboard();
        initial();


    }
}
