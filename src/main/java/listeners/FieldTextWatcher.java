package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravenix.pointerestpro.activities.server.RegisterActivity;

/**
 * Watches the two inputs of the register form (0 the mobile-or-email field, 1 the email field).
 * The field typed in last is the one sent: a mobile number, or an email when the text has an @.
 * The form is ready to send once that field holds text.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int kind;

    public FieldTextWatcher(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        activity.lastEditedField = kind == 0 ? activity.mobileEmailField : activity.emailField;
        activity.isEmail = kind != 0 || text.contains("@");
        activity.hasInput = !text.isEmpty();
    }
}
