/*
 * Shows the home screen of the search tab and starts an article game from one of three level
 * buttons. Each button passes its level and the current word count to GameContainerActivity in
 * extras. The intro text is set again in onResume, so it always shows the count saved in the
 * settings preferences.
 */
package app.ui.noun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fragments.SettingsFragment;

import com.drarofen.mellelia.common.activity.GameContainerActivity;
import com.drarofen.mellelia.lela.R;

/**
 * Home of the search tab: starts an article game round at the chosen level (0 beginner,
 * 1 advanced, 2 expert) with the word count set in the settings tab.
 */
public class HomeFragment extends Fragment {
    public SearchSelectionListener listener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        // The level numbers 0, 1 and 2 are passed on unchanged as the game_level_extra value.
        view.findViewById(R.id.home_level_beginner).setOnClickListener(v -> startGame(0));
        view.findViewById(R.id.home_level_advanced).setOnClickListener(v -> startGame(1));
        view.findViewById(R.id.home_level_expert).setOnClickListener(v -> startGame(2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The word count may have changed in the settings tab
        TextView intro = requireView().findViewById(R.id.home_game_intro);
        // The count is filled into the intro string's placeholder.
        intro.setText(getString(R.string.home_game_intro, getWordCount(requireContext())));
    }

    public void startGame(int level) {
        Intent intent = new Intent(requireContext(), GameContainerActivity.class);
        intent.putExtra("game_level_extra", level);
        // Read at tap time rather than kept from onCreateView, so a count changed in the settings
        // tab applies to the next round.
        intent.putExtra("game_word_count_extra", getWordCount(requireContext()));
        startActivity(intent);
    }

    // The word count of a round, as chosen in the settings (SettingsFragment)
    public static int getWordCount(Context context) {
        String defaultCount = context.getString(R.string.preference_game_word_count_default);
        String count = context.getSharedPreferences(SettingsFragment.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(context.getString(R.string.preference_game_word_count), defaultCount);
        // The count is stored as a string preference; a stored value that is not a number makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(count);
    }
}
