/*
 * Keeps only the context through which the game result preferences are reached.
 */
package data;

import android.content.Context;

/**
 * Store of the game results: {@code context} is the context whose "game_result_storage"
 * preferences keep the last result.
 */
public final class GameResultStore {
    public final Context context;

    public GameResultStore(Context context) {
        this.context = context;
    }
}
