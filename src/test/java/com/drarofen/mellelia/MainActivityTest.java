/*
 * Robolectric check that MainActivity starts with the search tab selected, its search fragment
 * resumed and the noun_starts_with view present.
 */
package com.drarofen.mellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarofen.mellelia.common.activity.MainActivity;
import com.drarofen.mellelia.lela.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheSearchTab() {
        // setup takes the activity through to resumed, so the state checked is the one right after
        // launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.action_search, activity.navigationBar.getSelectedItemId());
        assertTrue(activity.searchFragment.isResumed());
        assertNotNull(activity.findViewById(R.id.noun_starts_with));
    }
}
