package com.welbelio;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers' FlatBufferBuilder with the short calls l1 makes.
 */
public class b4 extends FlatBufferBuilder {

    public b4() {
        super();
    }

    public b4(int initialSize) {
        super(initialSize);
    }

    /** Starts a table of numFields fields. */
    public void b(int numFields) {
        startTable(numFields);
    }

    /** Adds an int field in slot (left out when 0, the default). */
    public void b(int slot, int value) {
        addInt(slot, value, 0);
    }

    /** Ends the table and returns its offset. */
    public int b() {
        return endTable();
    }

    /** Starts a vector of count elements of elemSize bytes. */
    public void a(int elemSize, int count, int alignment) {
        startVector(elemSize, count, alignment);
    }

    public void a(byte value) {
        addByte(value);
    }

    public void a(int value) {
        addInt(value);
    }

    /** Ends the vector and returns its offset. */
    public int a() {
        return endVector();
    }
}
