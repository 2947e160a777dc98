/*
 * Stores one barcode row as bytes, 1 for black and 0 for white. addBar fills the row left to right
 * from an internal cursor, while set(x, value) writes any position directly.
 */
package com.google.zxing.pdf417.encoder;

final class BarcodeRow {
    private final byte[] row;
    private int currentLocation;

    BarcodeRow(int width) {
        this.row = new byte[width];
        this.currentLocation = 0;
    }

    private void set(int x, boolean black) {
        this.row[x] = (byte)(black ? 1 : 0);
    }

    void set(int x, byte value) {
        this.row[x] = value;
    }

    void addBar(boolean black, int width) {
        for(int i = 0; i < width; ++i) {
            // The cursor moves with every module written, so consecutive addBar calls lay bars end
            // to end.
            this.set(this.currentLocation++, black);
        }

    }

    byte[] getScaledRow(int scale) {
        byte[] output = new byte[this.row.length * scale];

        for(int i = 0; i < output.length; ++i) {
            // Each module is repeated scale times; with scale 3, outputs 0 to 2 take row[0] and 3
            // to 5 take row[1].
            output[i] = this.row[i / scale];
        }

        return output;
    }
}
