package com.torvatro.uimodels.model.guide;

import static com.torvatro.android.host.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.ad.AdMapper;
import com.torvatro.uimodels.model.channel.ChannelItemModel;

import haxe.root.Array;

import java.net.URLDecoder;
import java.time.Instant;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With the OpenAPI guide on (as the resources give it), the app's guide model of a signed-in
 * device lists its channels' rows through the cloud-core guide list, which asks GET /v1/guideRows
 * for the stations of the device's channels in the guide's window.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGuideRowsTest {

    /** The first cell of a channel row that holds an airing, or null while none has arrived. */
    static CloudCoreGuideRowItemModelImpl firstAiring(MobileGuideModelImpl guide) {
        CloudCoreGuideListModelImpl list = guide.mCloudGuide;
        for (int i = 0; list != null && i < list.getCount(); i++) {
            GuideListItemModel row = list.getGuideListItemModel(i, false);
            if (row instanceof CloudCoreGuideListItemModelImpl) {
                for (int j = 0; j < ((CloudCoreGuideListItemModelImpl) row).mItemModels.length; j++) {
                    GuideRowItemModel cell = ((CloudCoreGuideListItemModelImpl) row).mItemModels.__get(j);
                    if (cell instanceof CloudCoreGuideRowItemModelImpl && !((CloudCoreGuideRowItemModelImpl) cell).isEmpty()) {
                        return (CloudCoreGuideRowItemModelImpl) cell;
                    }
                }
            }
        }
        return null;
    }

    static List<String> requestsSince(int sent) {
        synchronized (Backends.http) {
            return new ArrayList<>(Backends.http.receivedRequests.subList(sent, Backends.http.receivedRequests.size()));
        }
    }

    @Test
    public void channelRowsHoldTheAiringsOfTheGuideRowsService() throws Exception {
        Backends.start();
        AppHost.settle();
        String bodyId = String.valueOf(Backends.mind.data.account.get("bodyId"));
        // Signed in with user name and password: the service context of the account ...
        Backends.openAccountContext();
        // ... and its DVR made by the device manager from the body the service lists, then selected.
        AnyBody body = AnyBody.create();
        body.setField(754, new Id(bodyId));
        body.setField(581, "Living room DVR");
        DeviceManagerInternal devices = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
        devices.createUserAccountDevices(null, new Array<AnyBody>(new AnyBody[]{body}));
        devices.setCurrentDevice(devices.getDeviceBy(bodyId));
        int sent;
        synchronized (Backends.http) {
            sent = Backends.http.receivedRequests.size();
        }

        MobileGuideModelImpl guide = ModelFactory.createMobileGuideModel(null);
        guide.start();
        await(() -> firstAiring(guide) != null);

        CloudCoreGuideRowItemModelImpl cell = firstAiring(guide);
        assertNotNull("no guide row arrived; requests " + requestsSince(sent), cell);
        String station = cell.getChannelItemModel().getStationIdString();
        GuideTimes times = guide.mCloudGuide.guideTimes;
        // One GET /v1/guideRows for the stations of the device's channels and the guide's window.
        StringBuilder stations = new StringBuilder();
        Array<ChannelItemModel> channels = guide.mCloudGuide.mChannelModel.getChannelArray();
        for (int i = 0; i < channels.length; i++) {
            stations.append(i == 0 ? "" : ",").append(channels.__get(i).getStationIdString());
        }
        String expected = "GET /v1/guideRows?stationId=" + stations
                + "&windowStartTime=" + Instant.ofEpochMilli((long) times.focusableStart)
                + "&windowEndTime=" + Instant.ofEpochMilli((long) times.focusableEnd);
        List<String> rowsRequests = new ArrayList<>();
        for (String request : requestsSince(sent)) {
            if (request.startsWith("GET /v1/guideRows")) {
                rowsRequests.add(URLDecoder.decode(request, StandardCharsets.UTF_8));
            }
        }
        assertTrue(channels.length > 1);
        assertTrue(rowsRequests.toString(), rowsRequests.contains(expected));
        // The row's first airing is the station's first airing overlapping the guide's window.
        List<backend.HttpApi.Slot> slots = Backends.http.slots(station, (long) (times.focusableStart / 1000), (long) (times.focusableEnd / 1000));
        assertTrue(station, !slots.isEmpty());
        assertEquals(slots.get(0).start * 1000.0, cell.getStartTime(), 0.0);
        assertEquals((slots.get(0).start + slots.get(0).duration) * 1000.0, cell.getEndTime(), 0.0);

        // A window asked for before the ad placements are known (first load) is the run window:
        // its request names the stations of those channels.
        GuideStationIdResolveMinder minder = new GuideStationIdResolveMinder(new AdMapper(null) {
            @Override
            public boolean isReady() {
                return false;
            }
        }, "CloudGuideRowsTest", guide.mCloudGuide.mChannelModel, new GuideRowsWindowListener(guide.mCloudGuide), new GuideRowsGet());
        GuideRowsGet window = new GuideRowsGet();
        assertTrue(minder.mutateRequest(window, 0, channels.length));
        assertEquals(stations.toString(), window.stationId.join(","));
    }
}
