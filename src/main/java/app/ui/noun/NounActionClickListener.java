/*
 * Handles a tap on one of the noun action sheet's buttons. The sheet is always dismissed first.
 * Action 0 then starts the share intent, 1 starts the view intent, and any other value opens the
 * article send dialog, each using the sheet's noun and mode.
 */
package app.ui.noun;

import android.view.View;

import app.mellelia.util.ArticleUtils;
import app.lookup.ViewIntents;
import app.share.ShareIntents;

public final class NounActionClickListener implements View.OnClickListener {
    public final int action;
    public final NounActionSheet sheet;

    public NounActionClickListener(NounActionSheet nounActionSheet, int action) {
        this.action = action;
        this.sheet = nounActionSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NounActionSheet nounActionSheet = this.sheet;
        // NounActionSheet passes 0, 1 and 2 for its three buttons, so 2 is handled by default.
        switch (action) {
            case 0:
                nounActionSheet.dismiss();
                nounActionSheet.startActivity(ShareIntents.create(nounActionSheet.getActivity(), nounActionSheet.nounData, nounActionSheet.mode));
                break;
            case 1:
                nounActionSheet.dismiss();
                nounActionSheet.startActivity(ViewIntents.createViewIntent(nounActionSheet.requireActivity(), nounActionSheet.nounData, nounActionSheet.mode));
                break;
            default:
                nounActionSheet.dismiss();
                ArticleUtils.showSendDialog(nounActionSheet.getActivity(), nounActionSheet.nounData, nounActionSheet.mode);
                break;
        }
    }
}
