/*
 * Declares an empty dialog fragment that adds nothing to DialogFragment.
 */
package co.ralvafen.stark.component.dialog;

import androidx.fragment.app.DialogFragment;

public class TermConditionDialog extends DialogFragment {
}
