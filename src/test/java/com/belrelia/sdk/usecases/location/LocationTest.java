/*
 * Checks the location use cases against two seeded locations. It covers a keyword search, lookup
 * by the caller's IP, and a failed lookup by an unknown id. Only the second location has a null
 * IP, so the lookup by IP returns the first.
 */
package com.belrelia.sdk.usecases.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSLocation;
import com.belrelia.sdk.usecases.base.UseCase;

import org.junit.Test;

import java.util.List;

public class LocationTest extends SdkTest {

    @Test
    public void locationsAreFoundByKeywordIdAndAddress() throws Exception {
        // Seeds id, city, country, postal code and IP. The second location has a null IP, so only
        // the first can match by IP.
        server.addLocation("1", "Los Angeles", "US", "90015", "127.0.0.1");
        server.addLocation("2", "London", "GB", "SE10", null);

        UseCase.Result<? extends List<? extends AXSLocation>> found = await(c -> get(GetLocationsByKeyword.class)
                .invoke(new GetLocationsByKeyword.Request("lon"), c));
        // The keyword "lon" matches only the second city, in lower case and as a prefix.
        assertEquals(1, found.getData().size());
        assertEquals("London", found.getData().get(0).getCity());

        UseCase.Result<? extends AXSLocation> here = await(c -> get(GetLocationByIP.class).invoke(new GetLocationByIP.Request(), c));
        assertEquals("90015", here.getData().getPostalCode());

        // Id 9 was never seeded. The failure has no data and carries the code 404 under
        // getError().getError().
        UseCase.Result<? extends AXSLocation> missing = await(c -> get(GetLocationById.class).invoke(new GetLocationById.Request("9"), c));
        assertFalse(missing.getSuccess());
        assertEquals(404, missing.getError().getError().getCode());
    }
}
