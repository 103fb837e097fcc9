/*
 * Checks that a COVID agreement gates the mobile-ID code of a flash order, and that the accepted
 * agreement is later sent to the server by a WorkManager worker. The order is added on the test
 * server and fetched through GetOrderHistory. The same order and ticket are then passed to
 * ShouldShowCovidAgreementForOrder and GenerateMobileIdQR, both before and after
 * SaveCovidAgreementForOrder. Because the scheduled work is not run here, the test reads the
 * queued work's input from the WorkManager database, calls the worker's doWork directly, and then
 * counts the agreements the server received.
 */
package com.belrelia.sdk.usecases.user.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.background.CovidAgreementSavingWorker;
import com.belrelia.sdk.models.AXSOrder;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForOrder;
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.mobileid.GenerateMobileIdQR;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

public class CovidAgreementTest extends SdkTest {

    @Test
    public void mobileIdCodeShowsOnceTheAgreementIsAccepted() throws Exception {
        signUp("ann@example.com");
        // A flash-system order with one ticket that carries a flash barcode, so a mobile-ID code
        // can be drawn once the agreement allows it.
        server.addOrder("ann@example.com", JsonParser.parseString("{orderNumber: 'F 1', system: 'flash', regionId: '1',"
                + " event: {id: 'e5', title: 'Lakers v Kings', ticketingStatus: 'OnSale'},"
                + " tickets: [{id: 't1', name: 'T1', status: 1, section: '1', seat: '1', flashBarcode: 'F-77'}]}").getAsJsonObject());
        UseCase.Result<? extends AXSOrderHistory> orders = await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        AXSOrder order = orders.getData().getOrders().get(0);
        // Built once and reused so both QR calls ask for the same ticket.
        GenerateMobileIdQR.Request qr = new GenerateMobileIdQR.Request(order, order.getTickets().get(0));

        assertTrue(get(ShouldShowCovidAgreementForOrder.class).invoke(new ShouldShowCovidAgreementForOrder.Request(order)).getData().getShow());
        // While the agreement is still owed, the QR use case returns no data.
        assertNull(get(GenerateMobileIdQR.class).invoke(qr).getData());

        get(SaveCovidAgreementForOrder.class).invoke(new SaveCovidAgreementForOrder.Request(order));

        assertFalse(get(ShouldShowCovidAgreementForOrder.class).invoke(new ShouldShowCovidAgreementForOrder.Request(order)).getData().getShow());
        // The code is available right after the synchronous save, before the background sending
        // has run.
        assertNotNull(get(GenerateMobileIdQR.class).invoke(qr).getData());
        // the background sending the SDK scheduled, run here (Robolectric's scheduler doesn't run it)
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // The work is found by the worker's class name used as its tag; get(0) expects the save to
        // have queued at least one item.
        WorkInfo sending = work.getWorkInfosByTag(CovidAgreementSavingWorker.class.getName()).get().get(0);
        // The DAO read runs through supplyAsync and is joined with get(), so the database query
        // happens off the test thread.
        Data input = CompletableFuture.supplyAsync(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(sending.getId().toString()).input).get();
        // The parameters carry the stored work id and input, and Runnable::run as the background
        // executor so anything posted there runs inline on the calling thread.
        WorkerParameters parameters = new WorkerParameters(sending.getId(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new CovidAgreementSavingWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // Exactly one agreement must reach the server for this account.
        assertEquals(1, server.covidAgreements("ann@example.com").size());
    }
}
