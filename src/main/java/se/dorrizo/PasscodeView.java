/*
 * Six-cell passcode entry. A single EditText holds the typed code, and updateDigits copies it
 * character by character into six TextViews. A TextWatcherDispatcher built with this view watches
 * the input, and setCode writes a code and refreshes the cells itself. A weak reference to a
 * RemoteDeviceMasterActivity is stored through setDelegate for other code to use.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ListFactory;
import unnamed.TextWatcherDispatcher;

public final class PasscodeView extends ConstraintLayout {

    public final List digitViews;
    public EditText input;
    public WeakReference delegate;

    public static final int DEFAULT_INDEX;

    public PasscodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(2131493165, this, true);

        View findViewById = findViewById(2131296595);
        this.input = (EditText) findViewById;

        TextView[] textViews = new TextView[]{
                findViewById(2131297256),
                findViewById(2131297257),
                findViewById(2131297258),
                findViewById(2131297259),
                findViewById(2131297260),
                findViewById(2131297261)
        };
        // Cells are kept in list order; updateDigits fills index 0 with the first character.
        this.digitViews = ListFactory.listOf(textViews);

        View findViewById2 = findViewById(2131296595);
        findViewById2.getClass();
        EditText editText = (EditText) findViewById2;
        this.input = editText;

        editText.setMovementMethod(null);
        // Text changes are reported to a dispatcher that holds this view, created with 5.
        editText.addTextChangedListener(new TextWatcherDispatcher(5, this));

        // Fills the cells at once, so they show "-" before anything is typed.
        updateDigits();
    }

    static {
        DEFAULT_INDEX = 0;
    }

    // Shows each entered character in its own cell, "-" for cells not yet filled
    public final void updateDigits() {
        String code = this.input.getText().toString();

        List digits = this.digitViews;
        int i = 0;
        int size = digits.size();

        while (i < size) {
            // For example, the code "12" gives "1", "2", "-", "-", "-", "-". Characters past the
            // sixth are not shown.
            String digitStr = (i < code.length()) ? String.valueOf(code.charAt(i)) : "-";
            Object digitViewAny = digits.get(i);
            TextView digitView = (TextView) digitViewAny;
            digitView.setText(digitStr);
            i++;
        }
    }

    public final String getCode() {
        return this.input.getText().toString();
    }

    public final WeakReference<RemoteDeviceMasterActivity> getDelegate() {
        return this.delegate;
    }

    public final void setCode(String code) {
        code.getClass();
        // updateDigits is called directly, so the cells match the new code as soon as this
        // returns.
        this.input.setText(code);
        this.updateDigits();
    }

    public final void setDelegate(WeakReference<RemoteDeviceMasterActivity> weakRef) {
        this.delegate = weakRef;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // ViewGroup.setEnabled does not reach child views, so the EditText is switched explicitly
        // to block or allow typing.
        this.input.setEnabled(enabled);
    }
}
