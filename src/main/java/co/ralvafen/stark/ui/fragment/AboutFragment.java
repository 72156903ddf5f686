/*
 * Shows the about screen: the layout is inflated, and once the view exists the app's own
 * versionName is read from the package manager and formatted into the version text.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends BaseFragment {

    public AboutFragment() {
        // Required empty public constructor
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_about, container, false);

        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView versionText = (TextView) view.findViewById(R.id.version);
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 request no extra package details; the lookup is for this app's own package
            // name.
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            // The versionName, for example "1.2", is placed into the version_n string through its
            // format placeholder.
            versionText.setText(String.format(getActivity().getString(R.string.version_n), version));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the error is only logged, and the version text keeps whatever the layout
            // gave it.
            e.printStackTrace();
        }
    }
}
