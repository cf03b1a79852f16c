/*
 * Checks that DataUtil's compress and decompress are inverses. It also checks that decompress
 * returns null, rather than throwing, for input that was never compressed and for null.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The ECG chart data is stored compressed and read back through decompress. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
    @Test
    public void decompressRestoresCompressedData() {
        // Twenty copies of a 49-character text make 980 bytes with much repetition.
        byte[] data = "[0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1.0,1.1,1.2]".repeat(20).getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(data, DataUtil.decompress(DataUtil.compress(data)));
    }

    @Test
    public void decompressOfDataThatIsNotCompressedIsNull() {
        assertNull(DataUtil.decompress("raw".getBytes(StandardCharsets.UTF_8)));
        assertNull(DataUtil.decompress(null));
    }
}
