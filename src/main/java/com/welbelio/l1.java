/*
 * Static FlatBuffers helpers: one builds a table of three int fields, and the others build byte or
 * int vectors. Each returns the offset to store in a parent table.
 */
package com.welbelio;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class l1 extends Table {

	public static int a(FlatBufferBuilder builder, int id, int orient,
								  int altitude) {
		builder.startTable(3);
		// A field whose value is 0 equals the default and is left out of the buffer, reading back
		// as 0.
		builder.addInt(2, altitude, 0);
		builder.addInt(1, orient, 0);
		builder.addInt(0, id, 0);
		return builder.endTable();
	}

	public static int a(FlatBufferBuilder builder,
								 byte[] data) {
		builder.startVector(1, data.length, 1);
		// Elements are added last to first because the builder writes backwards, so data[0] ends
		// up first.
		for (int i = data.length - 1; i >= 0; i--) {
			builder.addByte(data[i]);
		}
		return builder.endVector();
	}

	public static int a(FlatBufferBuilder builder, int[] data) {
		builder.startVector(4, data.length, 4);
		for (int i = data.length - 1; i >= 0; i--) {
			builder.addInt(data[i]);
		}
		return builder.endVector();
	}

	public static int b(FlatBufferBuilder builder,
									 byte[] data) {
		builder.startVector(1, data.length, 1);
		for (int i = data.length - 1; i >= 0; i--) {
			builder.addByte(data[i]);
		}
		return builder.endVector();
	}
}
