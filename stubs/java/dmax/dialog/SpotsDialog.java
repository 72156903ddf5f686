// Stand-in for SpotsDialog's dmax.dialog.SpotsDialog (the served versions lack its Builder): an AlertDialog
// showing a spinning progress indicator beside its message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
