/*
 * Checks that the protobuf message types of the binding round-trip through their wire bytes and
 * keep equality, hash codes, map fields and enum numbers.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.*;

import io.textile.pb.MessageOuterClass;
import io.textile.pb.Mobile.MobileEventType;
import io.textile.pb.Mobile.MobilePreparedFiles;
import io.textile.pb.Mobile.MobileQueryEvent;
import io.textile.pb.Mobile.MobileWalletAccount;
import io.textile.pb.QueryOuterClass;
import io.textile.pb.View;
import com.google.protobuf.ByteString;
import org.junit.jupiter.api.Test;

class MessagesTest {
    @Test
    void walletAccount() throws Exception {
        MobileWalletAccount a = MobileWalletAccount.newBuilder().setSeed("S1").setAddress("P1").build();
        MobileWalletAccount b = MobileWalletAccount.parseFrom(a.toByteArray());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("P1", b.getAddress());
        // The computed serialized size matches the length of the encoded bytes.
        assertEquals(a.getSerializedSize(), a.toByteArray().length);
    }

    @Test
    void preparedFilesWithPins() throws Exception {
        // Both Directory files and pin are map fields; the pin map gets two entries here so that
        // counting and removal can be checked.
        MobilePreparedFiles p = MobilePreparedFiles.newBuilder()
            .setDir(View.Directory.newBuilder().putFiles("a.txt", "h1"))
            .putPin("h1", "/tmp/a.txt").putPin("h2", "/tmp/b.txt")
            .build();
        MobilePreparedFiles q = MobilePreparedFiles.parseFrom(p.toByteArray());
        assertEquals(p, q);
        assertEquals("h1", q.getDir().getFilesOrThrow("a.txt"));
        assertEquals(2, q.getPinCount());
        assertEquals("/tmp/b.txt", q.getPinOrDefault("h2", ""));
        // A missing map key makes getOrThrow throw IllegalArgumentException, as generated protobuf
        // code does.
        assertThrows(IllegalArgumentException.class, () -> q.getPinOrThrow("h3"));
        assertEquals(1, q.toBuilder().removePin("h1").build().getPinCount());
    }

    @Test
    void queryEventAndEnums() throws Exception {
        // Every field is set at once, whatever the type, so the round trip covers all three
        // sub-messages.
        MobileQueryEvent data = MobileQueryEvent.newBuilder().setId("q").setType(MobileQueryEvent.Type.DONE)
            .setData(QueryOuterClass.QueryResult.newBuilder().setId("r").setValue(ByteString.copyFromUtf8("{}")))
            .setError(MessageOuterClass.Error.newBuilder().setMessage("bad"))
            .build();
        MobileQueryEvent back = MobileQueryEvent.parseFrom(data.toByteArray());
        assertEquals(data, back);
        assertEquals(MobileQueryEvent.Type.DONE, back.getType());
        assertEquals("r", back.getData().getId());
        assertEquals("bad", back.getError().getMessage());
        // 20 maps to QUERY_RESPONSE, 3 has no constant so forNumber returns null, and Type 2 is
        // ERROR.
        assertEquals(MobileEventType.QUERY_RESPONSE, MobileEventType.forNumber(20));
        assertNull(MobileEventType.forNumber(3));
        assertEquals(MobileQueryEvent.Type.ERROR, MobileQueryEvent.Type.forNumber(2));
    }
}
