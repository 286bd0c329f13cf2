// Stand-in for the consent SDK's form client: receives the events sent to the form and the user's
// answer from its buttons.
package formclient;

import android.util.Log;

import consentsdk.ConsentFormController;

import java.util.ArrayList;
import java.util.List;

public final class FormClient {
    public final ConsentFormController form;
    // Names of the events the form received, in order.
    public final List<String> events = new ArrayList<>();

    public FormClient(ConsentFormController form) {
        this.form = form;
    }

    public void onEvent(String name, String args) {
        events.add(name);
        Log.d("UMP", "Consent form event " + name + (args.isEmpty() ? "" : " " + args));
    }

    public void onAnswer(boolean accepted) {
        form.keepAnswer(accepted);
    }
}
