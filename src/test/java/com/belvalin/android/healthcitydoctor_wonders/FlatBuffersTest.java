/*
 * Checks that values written through l1's builder helpers read back with the stock FlatBuffers
 * accessors. The test writes two tables, two typed vectors and a raw byte vector, then reads each
 * at the position given by its builder offset. The root table is found through the buffer's
 * leading offset, and the others by converting their end-relative offsets.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.ByteVector;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.IntVector;
import com.google.flatbuffers.Table;
import com.welbelio.l1;

import org.junit.Test;

import java.nio.ByteBuffer;

public class FlatBuffersTest {

    /** Reads l1's int fields (slot 0 id, 1 orient, 2 altitude); -1 when a field is not stored. */
    private static final class Row extends Table {
        Row at(int position, ByteBuffer buffer) {
            __reset(position, buffer);
            return this;
        }

        int field(int slot) {
            // Vtable entries start after two 2-byte header fields, so slot 0 sits at 4 and slot 2
            // at 8. __offset gives 0 for a field that is absent from this table.
            int offset = __offset(4 + 2 * slot);
            return offset == 0 ? -1 : bb.getInt(bb_pos + offset);
        }
    }

    @Test
    public void tablesAndVectorsReadBackWithFlatBuffers() {
        // An initial size of 16 bytes is far too small; the builder grows the buffer as data is
        // added.
        FlatBufferBuilder builder = new FlatBufferBuilder(16);
        int bytes = l1.a(builder, new byte[]{1, -2, 3});
        int ints = l1.a(builder, new int[]{70000, -5, 0});
        int raw = l1.b(builder, new byte[]{9});
        int turned = l1.a(builder, 2, 90, 0);
        int root = l1.a(builder, 7, 0, 1200);
        builder.finish(root);
        ByteBuffer bb = builder.dataBuffer();

        // Offsets count from the end of the buffer; the finished buffer starts with the root's offset.
        Row row = new Row().at(bb.position() + bb.getInt(bb.position()), bb);
        // Fields written as 0 read back as -1, which shows they were not stored in the table.
        assertEquals("7 -1 1200", row.field(0) + " " + row.field(1) + " " + row.field(2));
        row.at(bb.capacity() - turned, bb);
        assertEquals("2 90 -1", row.field(0) + " " + row.field(1) + " " + row.field(2));

        // A vector's offset points at its 4-byte length; __assign takes the first element, 4 bytes
        // later.
        ByteVector byteVector = new ByteVector().__assign(bb.capacity() - bytes + 4, bb);
        assertEquals("3: 1 -2 3", byteVector.length() + ": " + byteVector.get(0) + " " + byteVector.get(1) + " " + byteVector.get(2));
        IntVector intVector = new IntVector().__assign(bb.capacity() - ints + 4, bb);
        assertEquals("3: 70000 -5 0", intVector.length() + ": " + intVector.get(0) + " " + intVector.get(1) + " " + intVector.get(2));
        ByteVector rawVector = new ByteVector().__assign(bb.capacity() - raw + 4, bb);
        assertEquals("1: 9", rawVector.length() + ": " + rawVector.get(0));
    }
}
