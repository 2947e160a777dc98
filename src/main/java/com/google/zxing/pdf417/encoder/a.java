package com.google.zxing.pdf417.encoder;

public final class a {
    private final b[] a;
    private final int c;
    private final int d;
    private int b;

    a(int columnCount, int rows) {
        this.a = new b[columnCount];
        int pixelLength = (4 + rows) * 17 + 1;

        for(int i = 0; i < this.a.length; ++i) {
            this.a[i] = new b(pixelLength);
        }

        this.d = rows * 17;
        this.c = columnCount;
        this.b = -1;
    }

    b a() {
        return this.a[this.b];
    }

    void a(int row, int column, byte value) {
        this.a[column].a(row, value);
    }

    public byte[][] a(int rowScale, int columnScale) {
        int columnLength = this.c * columnScale;
        byte[][] matrix = new byte[columnLength][this.d * rowScale];

        for(int i = 0; i < columnLength; ++i) {
            matrix[columnLength - i - 1] = this.a[i / columnScale].a(rowScale);
        }

        return matrix;
    }

    public byte[][] b() {
        return this.a(1, 1);
    }

    void c() {
        ++this.b;
    }
}
