package com.google.zxing.pdf417.encoder;

final class b {
    private final byte[] a;
    private int b;

    b(int length) {
        this.a = new byte[length];
        this.b = 0;
    }

    private void a(int index, boolean value) {
        this.a[index] = (byte)(value ? 1 : 0);
    }

    void a(int index, byte value) {
        this.a[index] = value;
    }

    void a(boolean value, int pixelLength) {
        for(int i = 0; i < pixelLength; ++i) {
            this.a(this.b++, value);
        }

    }

    byte[] a(int scale) {
        byte[] out = new byte[this.a.length * scale];

        for(int i = 0; i < out.length; ++i) {
            out[i] = this.a[i / scale];
        }

        return out;
    }
}
