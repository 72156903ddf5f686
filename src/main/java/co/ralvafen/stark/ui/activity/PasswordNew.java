/*
 * Shows the activity_password_new layout when created and does nothing more; it keeps no state and
 * handles no input.
 */
package co.ralvafen.stark.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.ralvafen.stark.R;

public class PasswordNew extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_new);
    }
}
