/*
 * Checks search and rescheduled-event use cases against seeded venues, an artist, events and event
 * details. The first test searches events, venues and suggestions by term. The second marks one of
 * two events in a category as rescheduled and featured, then checks the count and the featured
 * list.
 */
package com.belrelia.sdk.usecases.search;

import static org.junit.Assert.assertEquals;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSEvent;
import com.belrelia.sdk.models.AXSVenue;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.content.events.rescheduled.GetFeaturedRescheduledEventsForCategory;
import com.belrelia.sdk.usecases.content.events.rescheduled.GetRescheduledEventsCountForCategory;
import com.belrelia.sdk.usecases.content.events.rescheduled.GetRescheduledEventsForCategory;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends SdkTest {

    @Test
    public void termFindsEventsVenuesAndSuggestions() throws Exception {
        server.addVenue("v1", "Crypto Arena", "Los Angeles");
        server.addVenue("v2", "Garden", "New York");
        server.addArtist("a1", "Lakers");
        server.addEvent("e1", "Lakers vs Celtics", "v1", "2027-01-05T03:30:00Z");

        // The term "celtics" is lower case while the event title is capitalised, so the match
        // ignores case.
        UseCase.Result<? extends List<? extends AXSEvent>> events = await(c -> get(SearchEventsByTerm.class)
                .invoke(new SearchByTerm.Request("celtics"), c));
        assertEquals(1, events.getData().size());
        // The event's venue is resolved from its seeded venue id, v1.
        assertEquals("Crypto Arena", events.getData().get(0).getVenue().getTitle());
        // Compared with the UTC start time seeded above, so the parsed date must keep that instant
        // with no time-zone shift.
        assertEquals(1799119800000L, events.getData().get(0).getStartDateUTC().getDate().getTime());

        UseCase.Result<? extends List<? extends AXSVenue>> venues = await(c -> get(SearchVenuesByTerm.class)
                .invoke(new SearchByTerm.Request("york"), c));
        assertEquals("v2", venues.getData().get(0).getId());

        UseCase.Result<? extends List<? extends String>> suggested = await(c -> get(SearchSuggested.class)
                .invoke(new SearchSuggested.Request("lak"), c));
        // assertEquals on lists checks order, so the event title must come before the artist name.
        assertEquals(Arrays.asList("Lakers vs Celtics", "Lakers"), suggested.getData());
    }

    @Test
    public void rescheduledEventsOfACategoryAreFoundAndCounted() throws Exception {
        server.addVenue("v1", "Crypto Arena", "Los Angeles");
        server.addEvent("e1", "Lakers vs Celtics", "v1", "2027-01-05T03:30:00Z");
        server.addEvent("e2", "Lakers vs Heat", "v1", "2027-01-07T03:30:00Z");
        server.addEventDetails("e1", JsonParser.parseString("{categories: ['nba'], ticketingStatus: 'Rescheduled', featured: true}").getAsJsonObject());
        // The second event gets only the category, with no rescheduled status or featured flag, so
        // it is excluded from both results below.
        server.addEventDetails("e2", JsonParser.parseString("{categories: ['nba']}").getAsJsonObject());
        // The same request object is passed to both use cases.
        GetRescheduledEventsForCategory.Request nba = new GetRescheduledEventsForCategory.Request("nba");

        UseCase.Result<? extends Integer> count = await(c -> get(GetRescheduledEventsCountForCategory.class).invoke(nba, c));
        assertEquals(Integer.valueOf(1), count.getData());
        UseCase.Result<? extends List<? extends AXSEvent>> featured = await(c -> get(GetFeaturedRescheduledEventsForCategory.class).invoke(nba, c));
        assertEquals("e1", featured.getData().get(0).getId());
    }
}
