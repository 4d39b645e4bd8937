/*
 * Builds a dialog where the user types a code point with on-screen keypad buttons or the keyboard,
 * then sends it to FavoritesManager. showGotoDialog stores the caller's text in the fragment
 * arguments, and onCreateDialog reads it back to build a hint. An empty field falls back to that
 * hint whenever the input is parsed. A text watcher enables or disables OK on each edit, and both
 * OK and the keyboard's Done action dispatch a FavoriteCodePoint followed by a FavoriteString.
 */
package app.gotodialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.fendalia.symboltablic.R;
import app.favorites.FavoriteCodePoint;
import app.favorites.FavoriteString;
import app.favorites.FavoritesManager;
import app.unicode.UnicodeBlocks;

public class GotoDialogFragment extends DialogFragment {
    /**
     * Passes the text through the arguments Bundle rather than a constructor, so onCreateDialog
     * can read it back from getArguments().
     */
    public static void showGotoDialog(FragmentManager fragmentManager, String text) {
        GotoDialogFragment gotoDialogFragment = new GotoDialogFragment();
        Bundle args = new Bundle();
        args.putString("dialogEditText", text);
        gotoDialogFragment.setArguments(args);
        gotoDialogFragment.show(fragmentManager, "GotoDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gotoDialogTitle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_fragment_goto, null, false);

        TextView nameText = dialogView.findViewById(R.id.nametext);

        // The "" default means that missing text gives an empty hint, which parseCodePoint then
        // receives whenever the field is also empty.
        String editText = getArguments().getString("dialogEditText", "");
        int commaIx = editText.indexOf(',');
        // Holds the index of the first space, falling back to the comma's index when there is no
        // space.
        int colonIx = editText.indexOf(' ');
        if (colonIx < 0)
            colonIx = commaIx;

        // Every button listed here appends its own label, so which characters can be typed depends
        // on these layout ids.
        int[] appendButtons = new int[]{
                R.id.square21, R.id.square22, R.id.square23, R.id.square24, R.id.square25,
                R.id.square31, R.id.square32, R.id.square33, R.id.square34, R.id.square35,
                R.id.square41, R.id.square42, R.id.square43, R.id.square44, R.id.square45,
                R.id.square52,
        };
        View.OnClickListener btnNumberListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameText.append(((TextView) v).getText());
            }
        };
        for (int id : appendButtons) {
            dialogView.findViewById(id).setOnClickListener(btnNumberListener);
        }
        // Acts as backspace and does nothing when the field is already empty.
        dialogView.findViewById(R.id.square53).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence charSequence = nameText.getText();
                if (charSequence.length() > 0) {
                    nameText.setText(charSequence.subSequence(0, charSequence.length() - 1));
                }
            }
        });
        // Cuts the text at the earlier of the two separators when neither index is -1; for
        // example, "U+0041, LATIN" has its comma at 6 and its space at 7, so it becomes "U+0041".
        int x = Math.min(colonIx, commaIx);
        if (x >= 0)
            editText = editText.substring(0, x);
        // Drops the "U+" prefix so the hint holds only the digits, for example "0041".
        if (editText.startsWith("U+")) {
            editText = editText.substring("U+".length());
        }
        nameText.setHint(editText);

        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nameSt = nameText.getText().toString();
                // An untouched field confirms the hint's value.
                if (nameSt.isEmpty())
                    nameSt = nameText.getHint().toString();

                // A negative result is treated as unparseable, and nothing is dispatched in that
                // case.
                int codePoint = UnicodeBlocks.parseCodePoint(nameSt);
                if (codePoint >= 0) {
                    FavoritesManager.dispatch(new FavoriteCodePoint(codePoint));
                    // Dispatches the code point first and then its UTF-16 string form, which is
                    // one or two chars depending on whether it is a supplementary code point.
                    FavoritesManager.dispatch(new FavoriteString(new String(Character.toChars(codePoint))));
                }
            }
        }).setNegativeButton(android.R.string.cancel, null);

        // The dialog is created before the listeners below are attached because both of them refer
        // to it.
        final Dialog dialog = builder.create();

        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nameSt = s.toString();
                // Falls back to the hint in the same way as the OK handler, so clearing the field
                // checks the hint's value.
                if (nameSt.isEmpty()) {
                    nameSt = nameText.getHint().toString();
                }
                int codePoint = UnicodeBlocks.parseCodePoint(nameSt);
                // OK is enabled only for results in [0, Character.MAX_CODE_POINT]; toChars throws
                // IllegalArgumentException for values that are not code points.
                if (codePoint >= 0 && codePoint <= Character.MAX_CODE_POINT) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Lets the keyboard's Done key confirm without pressing OK; it dispatches and dismisses
        // only when the value is in range.
        nameText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String nameSt = nameText.getText().toString();
                    if (nameSt.isEmpty()) {
                        nameSt = nameText.getHint().toString();
                    }
                    int codePoint = UnicodeBlocks.parseCodePoint(nameSt);
                    if (codePoint >= 0 && codePoint <= Character.MAX_CODE_POINT) {
                        FavoritesManager.dispatch(new FavoriteCodePoint(codePoint));
                        FavoritesManager.dispatch(new FavoriteString(new String(Character.toChars(codePoint))));
                        dialog.dismiss();
                    }
                    // Consumes Done even for invalid input, so the dialog stays open.
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });

        return dialog;
    }
}
