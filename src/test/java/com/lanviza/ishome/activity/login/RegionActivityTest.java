/*
 * Opens the region picker from the login screen's region row and waits for its list. It checks the
 * side bar letters and the first row's letter header, filters the list by typing a dial code, and
 * picks the single match. The starting intent is kept so returnResult can deliver the picker's
 * result to the login screen, which then shows the code and region name.
 */
package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanviza.ishome.R;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.view.SideBar;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The region list (from the country_picker asset) with its letters and search hands the country code back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void pickingASearchedRegionReturnsItsCountryCodeToTheLoginScreen() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        login.findViewById(ViewIds.rl_content).performClick();
        // Kept for returnResult below, which pairs the result with the request that started the
        // picker.
        Intent started = app.nextStarted();
        RegionActivity region = (RegionActivity) app.open(started);
        ListView list = region.findViewById(ViewIds.lv_lvcountry);
        // The adapter is set only once the regions are loaded, so the checks below wait for it.
        app.await("regions listed", () -> list.getAdapter() != null);

        String[] letters = ((SideBar) region.findViewById(ViewIds.sb_sidrbar)).getLetters();
        assertEquals("A", letters[0]);
        assertTrue(java.util.Arrays.asList(letters).contains("G"));
        View first = list.getAdapter().getView(0, null, list);
        // The first row carries the header letter A, the same as the side bar's first letter.
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_catalog)).getText().toString());

        // Typing a dial code filters on the code, and +49 leaves exactly one row.
        AppSession.type(region.findViewById(ViewIds.et_content), "+49");
        assertEquals(1, list.getAdapter().getCount());
        View germany = list.getAdapter().getView(0, null, list);
        assertArrayEquals(new String[] {"Germany", "+49"}, new String[] {
                ((TextView) germany.findViewById(R.id.country_region_name)).getText().toString(),
                ((TextView) germany.findViewById(R.id.tv_code)).getText().toString()});
        // Position 0 and id 0 match the single filtered row; the click finishes the picker, as
        // checked next.
        list.performItemClick(germany, 0, 0);

        assertTrue(region.isFinishing());
        app.returnResult(login, started, region);
        assertEquals("+49", ((TextView) login.findViewById(ViewIds.tv_qh)).getText().toString());
        assertEquals("Germany", ((TextView) login.findViewById(ViewIds.tv_area)).getText().toString());
    }
}
