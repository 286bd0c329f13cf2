package androidx.emoji2.text;

import android.content.Context;

/**
 * Store of the game results: {@code v} is the context whose "game_result_storage" preferences
 * keep the last result.
 */
public final class l_2 {
    public final Context v;

    public l_2(Context context) {
        this.v = context;
    }
}
