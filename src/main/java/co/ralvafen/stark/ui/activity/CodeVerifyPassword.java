/*
 * Shows the code-verification layout with a toolbar carrying the code-verification title and an up
 * arrow, and has no other logic.
 */
package co.ralvafen.stark.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;

public class CodeVerifyPassword extends AppCompatActivity {

    Toolbar toolbar;

    private void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only if the layout contains one, but the title calls
        // below expect an action bar to exist in every case.
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.toolbar_code_verify);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_verify_password);
        setUpToolbar();
    }
}
