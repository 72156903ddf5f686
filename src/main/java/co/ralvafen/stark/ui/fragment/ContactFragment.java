/*
 * A contact form: the user enters a name, an email address and a message, picks a category in a
 * spinner, and the form is posted to the server. Views are looked up in onViewCreated. onResume
 * then fills name and email from the stored token data, so a signed-in user only types the
 * message. onClick checks the fields and calls sendMessage, whose callback closes the progress
 * dialog and resets the form. The spinner listener keeps selected_keys in step with the chosen
 * position, and that key is what the request carries.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ResultMessage;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactFragment extends Fragment implements View.OnClickListener {

    private EditText nameET;
    private EditText emailET;
    private EditText messageET;
    private TextView errorText;
    private Button save;
    private ProgressDialog dialog;

    /**
     * Keys sent to the server, indexed by spinner position, so the spinner's entries must list the
     * same categories in the same order; a position past 3 would fall outside this array.
     */
    private String[] key_categories = {"kendala_aplikasi", "request_fitur", "pertanyaan_umum", "kerjasama"};
    /**
     * Starts at the first key, so a send made before any spinner callback still carries a
     * category.
     */
    private String selected_keys = key_categories[0];

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == save) {
            // Emptiness is tested on the raw text, so a field of only spaces passes here; only the
            // email is trimmed, and only for the format check, while the untrimmed text is what
            // gets sent.
            if (nameET.getText().toString().equals("") || emailET.getText().toString().equals("") || messageET.getText().toString().equals("")) {
                Toast.makeText(getActivity(), getString(R.string.fill_empty), Toast.LENGTH_LONG).show();
            } else {
                if (!Utils.getInstance().isEmailValid(emailET.getText().toString().trim()))
                    Toast.makeText(getActivity(), getString(R.string.email_not_valid), Toast.LENGTH_LONG).show();
                else
                    sendMessage(nameET.getText().toString(), emailET.getText().toString(), selected_keys, messageET.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, after onViewCreated has set the fields, so returning to this screen
        // puts the stored name and email back over anything typed there.
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null && data.getUserData() != null) {
            nameET.setText(data.getUserData().getName());
            emailET.setText(data.getUserData().getEmail());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameET = (EditText) view.findViewById(R.id.name);
        emailET = (EditText) view.findViewById(R.id.email);
        messageET = (EditText) view.findViewById(R.id.message);
        errorText = view.findViewById(R.id.error_text);
        AppCompatSpinner spKategoriMasalah = view.findViewById(R.id.spCategory);
        save = (Button) view.findViewById(R.id.save);
        spKategoriMasalah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight to key_categories[i], so the third entry gives
                // "pertanyaan_umum".
                selected_keys = key_categories[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selected_keys = key_categories[0];
            }
        });

        messageET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint only shows and does not block sending: four characters such as "abcd"
                // show it, a fifth hides it, and onClick never checks the length.
                if (s.length() < 5) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.minimum_ulasan);
                } else {
                    errorText.setVisibility(View.INVISIBLE);
                    errorText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        save.setOnClickListener(this);
    }

    void sendMessage(final String name, final String email, String selectedKeys, final String message) {
        dialog = Utils.showProgressDialog(getActivity(), "", getString(R.string.loading));
        // The API takes the message before the category key, which is a different order from this
        // method's own parameters.
        Connection.getInstance(getActivity()).getAPI().message(name, email, message, selectedKeys, new Callback<ResultMessage>() {
            @Override
            public void success(ResultMessage resultMessage, Response response) {
                if (dialog.isIndeterminate())
                    dialog.dismiss();

                // All three fields are cleared, then name and email are refilled from stored token
                // data, so for a signed-in user only the message ends up empty.
                nameET.setText("");
                emailET.setText("");
                messageET.setText("");

                TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
                if (data != null && data.getUserData() != null) {
                    nameET.setText(data.getUserData().getName());
                    emailET.setText(data.getUserData().getEmail());
                }
                // The callback can arrive after the fragment has left its activity, and the toast
                // and getString need one, so they run only while attached.
                if (getActivity() != null) {
                    errorText.setText("");
                    errorText.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getString(R.string.message_success), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (dialog.isIndeterminate())
                    dialog.dismiss();

                // Failure leaves the fields as typed, so the user can send again without retyping.
                Utils.toastError(getActivity(), error);
            }
        });
    }
}
