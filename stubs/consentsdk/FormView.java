// Stand-in for the consent SDK's form view: a plain view with a message and the buttons "Accept"
// and "Decline", which hand the answer to the form's client.
package consentsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import formclient.FormClient;

/**
 * Fixed text and two native buttons stand in for the form's content, unlike the real consent SDK,
 * which shows a server-provided page in a WebView; the answer goes straight to the form's client.
 */
public final class FormView extends LinearLayout {
    public final FormClient client;
    public final Handler handler;
    public final TextView message;
    public final Button acceptButton;
    public final Button declineButton;

    public FormView(Context context, FormClient client, Handler handler, boolean privacyOptions) {
        super(context);
        this.client = client;
        this.handler = handler;
        int padding = dp(24);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setText(privacyOptions
                ? "You have answered before. You can change whether this app and its ad partners may use data from this device for personalised ads."
                : "This app and its ad partners would like to use data from this device to show personalised ads. You can change your answer later on the Info tab.");
        message.setTextColor(0xFF202124);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(message);
        acceptButton = addButton(context, "Accept", 0xFF1E5AA8, Color.WHITE);
        declineButton = addButton(context, "Decline", 0xFFE8EAED, 0xFF202124);
        acceptButton.setOnClickListener(v -> client.onAnswer(true));
        declineButton.setOnClickListener(v -> client.onAnswer(false));
    }

    // Sends an event to the form's client, on the form's handler.
    public void sendEvent(String name, String args) {
        handler.post(() -> client.onEvent(name, args));
    }

    private Button addButton(Context context, String text, int background, int textColor) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        addView(button, params);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
