// Stand-in for the consent SDK's small tasks run on a form client's handler; kind 0 tells the
// client the form is about to show.
package consentsdk;

import formclient.FormClient;

public final class ClientTask implements Runnable {
    public final FormClient client;
    public final int kind;

    public ClientTask(FormClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.onEvent("willShow", "");
                return;
            default:
                throw new IllegalStateException("Unknown client task kind " + kind);
        }
    }
}
