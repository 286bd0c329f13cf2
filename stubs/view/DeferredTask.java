// Stand-in for the ads SDK's deferred query-info task: run() builds the query of the format and
// request and hands it to the callback, as loadBannerAd does on the calling thread.
package view;

import android.content.Context;

import com.google.android.gms.internal.ads.vr;

import app.mellelia.util.ArticleUtils;

import query.QueryFormat;
import query.RequestParameters;

public final class DeferredTask implements Runnable {
    public final Context context;
    public final QueryFormat format;
    public final RequestParameters parameters;
    public final String requestAgent;
    public final ArticleUtils callback;
    public final int kind;

    public DeferredTask(Context context, QueryFormat format, RequestParameters parameters, String requestAgent,
            ArticleUtils callback, int kind) {
        this.context = context;
        this.format = format;
        this.parameters = parameters;
        this.requestAgent = requestAgent;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new vr(context, format, parameters.request, requestAgent, 0).q(callback);
    }
}
