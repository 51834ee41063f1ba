/*
 * Checks that device config beans survive being written to a Parcel and read back, and that a
 * received CameraBean clones deeply. roundTrip does the parcel trip for both tests.
 */
package com.evlevio.smarthome.viewer.bean.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device config beans sent in a Parcel and cloned. */
@RunWith(RobolectricTestRunner.class)
public class ConfigBeansTest {

    private static <T extends Parcelable> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            bean.writeToParcel(parcel, 0);
            // Rewinds to the start, since writing leaves the position at the end and the creator
            // would otherwise read from there.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Returns the pooled parcel whether or not reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void aCameraWithStreamsButNoLensListIsClonedAfterAParcelRoundTrip() throws Exception {
        CameraBean sent = new CameraBean();
        StreamBean stream = new StreamBean();
        stream.setStreamId(2);
        sent.getStreamerList().add(stream);
        CameraBean received = roundTrip(sent, CameraBean.CREATOR);

        // Cloned from the received bean, so the checks cover the lists that the parcel creator
        // rebuilt.
        CameraBean copy = (CameraBean) received.clone();

        assertEquals(1, copy.getStreamerList().size());
        assertEquals(2, copy.getStreamerList().get(0).getStreamId());
        // The copy holds a new stream object, and the null lens list stays null instead of failing
        // the clone.
        assertNotSame(received.getStreamerList().get(0), copy.getStreamerList().get(0));
        assertNull(copy.getLensList());
    }

    @Test
    public void anInnerIoTBeanKeepsItsSupportFlagBussAndAlgorithmNodesThroughAParcel() {
        InnerIoTBean sent = new InnerIoTBean();
        sent.setIoTType(3);
        sent.setIoTId(7L);
        sent.setOpenFlag(true);
        sent.setProp("{\"Sensitive\":2}");
        sent.setSupportFlag(true);
        sent.setBuss("{\"Zones\":1}");
        sent.setAlgorithmNodeList(List.of(new AlgorithmNodeBean(5, 1, 4)));

        InnerIoTBean received = roundTrip(sent, InnerIoTBean.CREATOR);

        assertTrue(received.isSupportFlag());
        assertEquals("{\"Zones\":1}", received.getBuss());
        // List equality compares nodes with AlgorithmNodeBean.equals, so the node must come back
        // with equal fields.
        assertEquals(List.of(new AlgorithmNodeBean(5, 1, 4)), received.getAlgorithmNodeList());
        assertEquals(7L, received.getIoTId());
        assertEquals("{\"Sensitive\":2}", received.getProp());
    }
}
