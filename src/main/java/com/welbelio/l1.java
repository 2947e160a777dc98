package com.welbelio;

public final class l1 extends c4 {

	public static int a(b4 builder, int id, int orient,
								  int altitude) {
		builder.b(3);
		builder.b(2, altitude);
		builder.b(1, orient);
		builder.b(0, id);
		return builder.b();
	}

	public static int a(b4 builder,
								 byte[] data) {
		builder.a(1, data.length, 1);
		for (int i = data.length - 1; i >= 0; i--) {
			builder.a(data[i]);
		}
		return builder.a();
	}

	public static int a(b4 builder, int[] data) {
		builder.a(4, data.length, 4);
		for (int i = data.length - 1; i >= 0; i--) {
			builder.a(data[i]);
		}
		return builder.a();
	}

	public static int b(b4 builder,
									 byte[] data) {
		builder.a(1, data.length, 1);
		for (int i = data.length - 1; i >= 0; i--) {
			builder.a(data[i]);
		}
		return builder.a();
	}
}
