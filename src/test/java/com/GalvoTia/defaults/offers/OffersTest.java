/*
 * Robolectric tests of the offers list, run against the app's own preferences. They check that
 * ItemListAdapter hides and restores currency groups, that a favourite set in one adapter shows in
 * the next, and that CustomListAdapter additions and deletions reach OfferStore. Each test builds
 * a fresh adapter from offers() and calls refreshFiltered before reading counts. Rows are read
 * through getView with no convertView and the shared ListView as parent, so every check sees a
 * newly inflated row.
 */
package com.GalvoTia.defaults.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoTia.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import config.AppConfig;
import config.Prefs;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    Context context;
    /**
     * Parent passed to every getView call, so rows inflate with a ListView's layout params.
     */
    ListView list;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Config must load before Prefs.init and before any adapter exists, because adapters read
        // both while they are built.
        AppConfig.load(context);
        Prefs.init(context);
        list = new ListView(context);
    }

    /**
     * Every offer made here has the non-empty description "about " plus its name, unless it is
     * passed through withoutDescription.
     */
    static Offer offer(int id, String name, String currency) {
        Offer offer = new Offer();
        offer.offerId = id;
        offer.name = name;
        offer.currency = currency;
        offer.description = "about " + name;
        return offer;
    }

    /**
     * Mutates and returns the same object so it can wrap an offer(...) call inline.
     */
    static Offer withoutDescription(Offer offer) {
        offer.description = "";
        return offer;
    }

    List<Offer> offers() {
        // A new mutable ArrayList each call, because Arrays.asList alone is fixed-size and the
        // test calls more.add on it. Positions 0 to 3 hold a (BTC), b (BTCX), c (ETH, empty
        // description) and d (USDC).
        return new ArrayList<>(Arrays.asList(offer(1, "a", "BTC"), offer(2, "b", "BTCX"),
                withoutDescription(offer(3, "c", "ETH")), offer(4, "d", "USDC")));
    }

    /** The control can be tapped: it and every view above it in the row are shown. */
    static void assertReachable(View row, int id) {
        // Walks from the control up through its parents and stops at the row, so the row's own
        // visibility is not checked.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
    }

    /** Opened details sit below the icon, so nothing overlaps. */
    static void assertDetailsBelowTheIcon(View row) {
        // The click opens the details. The explicit measure and layout at an exact 480 px width
        // give the views real positions; without them getTop and getBottom would all read 0 and
        // the comparison would prove nothing.
        row.findViewById(R.id.item_more).performClick();
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        View details = row.findViewById(R.id.moreinfo);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertTrue(details.getTop() >= row.findViewById(R.id.item_icon).getBottom());
    }

    String name(android.widget.Adapter adapter, int position) {
        // Inflates a fresh row for the position and returns the text of its name view.
        View row = adapter.getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void filteringHidesOneCurrencyGroupAndKeepsTheRest() {
        ItemListAdapter adapter = new ItemListAdapter(offers(), context);
        list.setAdapter(adapter);
        adapter.refreshFiltered();
        assertEquals(4, adapter.getCount());

        // Passing false hides a group. "bt" hides both a (BTC) and b (BTCX), which leaves c and d
        // in their original order.
        adapter.setFilter("bt", false);
        assertEquals(2, adapter.getCount());
        assertEquals("c", name(adapter, 0));
        assertEquals("d", name(adapter, 1));

        // USDC is filtered as "dc", not "us".
        adapter.setFilter("us", false);
        assertEquals(2, adapter.getCount());
        // Filters accumulate: "dc" hides d and leaves only c, then "bt" with true restores a and
        // b. That gives 3 rows, and c is back at position 2.
        adapter.setFilter("dc", false);
        adapter.setFilter("bt", true);
        assertEquals(3, adapter.getCount());
        assertEquals("c", name(adapter, 2));

        // A one-letter currency is a group of its own; an empty one is never listed.
        List<Offer> more = offers();
        more.add(offer(5, "e", "X"));
        more.add(offer(6, "f", ""));
        ItemListAdapter shortCodes = new ItemListAdapter(more, context);
        shortCodes.refreshFiltered();
        // Six offers give 5 rows because the one with an empty currency is dropped. Hiding "x"
        // removes e and leaves 4.
        assertEquals(5, shortCodes.getCount());
        shortCodes.setFilter("x", false);
        assertEquals(4, shortCodes.getCount());
    }

    String favText(ItemListAdapter adapter, int position) {
        // The favadd label says whether the row offers adding or removing the favourite, which is
        // how the test reads the state.
        View row = adapter.getView(position, null, list);
        return ((TextView) row.findViewById(R.id.favadd)).getText().toString();
    }

    @Test
    public void aFavouriteToggledInOneAdapterIsMarkedInTheNext() {
        ItemListAdapter first = new ItemListAdapter(offers(), context);
        first.refreshFiltered();
        // Position 2 is c, the offer without a description. Reachability is checked first so the
        // click exercises a control a user could actually tap.
        View row = first.getView(2, null, list);
        assertReachable(row, R.id.imageFavs);
        row.findViewById(R.id.imageFavs).performClick();
        assertEquals(context.getString(R.string.favs_add), ShadowToast.getTextOfLatestToast());

        ItemListAdapter second = new ItemListAdapter(offers(), context);
        second.refreshFiltered();
        // A new adapter over new Offer objects still marks c, so the favourite state outlives the
        // adapter. Row 1 (b) shows that only c was marked.
        assertEquals(context.getString(R.string.favs_remove_from), favText(second, 2));
        assertEquals(context.getString(R.string.favs_add_to), favText(second, 1));

        second.getView(2, null, list).findViewById(R.id.imageFavs).performClick();
        assertEquals(context.getString(R.string.favs_remove), ShadowToast.getTextOfLatestToast());
        ItemListAdapter third = new ItemListAdapter(offers(), context);
        third.refreshFiltered();
        // The second toggle removes the favourite, so this test leaves no favourite behind.
        assertEquals(context.getString(R.string.favs_add_to), favText(third, 2));
        assertDetailsBelowTheIcon(third.getView(0, null, list));
    }

    @Test
    public void customOffersAddedAndDeletedSurviveANewAdapter() {
        // Starts from whatever OfferStore holds. The counts below expect it to hold nothing yet.
        CustomListAdapter adapter = new CustomListAdapter(context, OfferStore.loadCustomOffers());
        list.setAdapter(adapter);
        adapter.add(offer(7, "mine", "ETH"));
        adapter.add(withoutDescription(offer(8, "gone", "BTC")));
        // add appends, so position 1 is "gone", the offer added second.
        View row = adapter.getView(1, null, list);
        assertReachable(row, R.id.delete);
        row.findViewById(R.id.delete).performClick();
        assertEquals(1, adapter.getCount());

        // Reloading from OfferStore shows that the delete was stored and not only dropped from the
        // adapter.
        CustomListAdapter next = new CustomListAdapter(context, OfferStore.loadCustomOffers());
        assertEquals(1, next.getCount());
        assertEquals("mine", name(next, 0));
        assertDetailsBelowTheIcon(next.getView(0, null, list));
    }
}
