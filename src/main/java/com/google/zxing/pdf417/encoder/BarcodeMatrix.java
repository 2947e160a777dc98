/*
 * Holds a PDF417 symbol as a grid of BarcodeRows. The grid is filled one row at a time: startRow
 * moves a cursor and getCurrentRow hands that row to the writer. On output the rows are flipped
 * vertically and scaled.
 */
package com.google.zxing.pdf417.encoder;

public final class BarcodeMatrix {
    private final BarcodeRow[] matrix;
    private final int height;
    private final int width;
    private int currentRow;

    BarcodeMatrix(int height, int width) {
        this.matrix = new BarcodeRow[height];
        // Each row holds (4 + width) * 17 + 1 bytes; for width 3 that is 7 * 17 + 1 = 120.
        int pixelLength = (4 + width) * 17 + 1;

        for(int i = 0; i < this.matrix.length; ++i) {
            this.matrix[i] = new BarcodeRow(pixelLength);
        }

        // Stored as width * 17, for example 51 for width 3; getScaledMatrix uses it for its first
        // allocation of each row.
        this.width = width * 17;
        this.height = height;
        // Starts at -1, so the first startRow selects row 0.
        this.currentRow = -1;
    }

    BarcodeRow getCurrentRow() {
        return this.matrix[this.currentRow];
    }

    void set(int x, int y, byte value) {
        this.matrix[y].set(x, value);
    }

    public byte[][] getScaledMatrix(int xScale, int yScale) {
        int yMax = this.height * yScale;
        byte[][] matrixOut = new byte[yMax][this.width * xScale];

        for(int i = 0; i < yMax; ++i) {
            // Output is written bottom-up, and each source row is repeated yScale times. With
            // height 3 and yScale 2, output row 5 comes from matrix row 0 and output row 0 from
            // matrix row 2.
            matrixOut[yMax - i - 1] = this.matrix[i / yScale].getScaledRow(xScale);
        }

        return matrixOut;
    }

    public byte[][] getMatrix() {
        return this.getScaledMatrix(1, 1);
    }

    void startRow() {
        ++this.currentRow;
    }
}
