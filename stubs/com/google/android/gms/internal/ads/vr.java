// Stand-in for the ads SDK's query-info generator: q() writes the query of one ad format and
// request as JSON and hands it to the callback (onMessage), or the failure to onError. No network.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.JsonWriter;

import app.mellelia.util.ArticleUtils;

import query.QueryFormat;

import java.io.IOException;
import java.io.StringWriter;

public final class vr {
    public final Context context;
    public final QueryFormat format;
    public final Object request;
    public final String requestAgent;
    public final int source;

    public vr(Context context, QueryFormat format, Object request, String requestAgent, int source) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.requestAgent = requestAgent;
        this.source = source;
    }

    public void q(ArticleUtils callback) {
        String query;
        try {
            StringWriter out = new StringWriter();
            JsonWriter writer = new JsonWriter(out);
            writer.beginObject();
            writer.name("format").value(format.name());
            writer.name("package").value(context.getPackageName());
            writer.name("request").value(request == null ? null : String.valueOf(request));
            writer.name("request_agent").value(requestAgent);
            writer.name("source").value(source);
            writer.endObject();
            writer.close();
            query = out.toString();
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onMessage(query);
    }
}
