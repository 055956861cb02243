package unnamed;

/**
 * This class converts an ARGB pixel array into greyscale luminance data.
 *
 */
public final class GrayscaleLuminanceSource extends com.google.zxing.LuminanceSource {

    /**
     * One byte per pixel in row-major order, width2 bytes per row; left and top are always 0 here.
     */
    public final byte[] luminances;
    public final int left;
    public final int top;
    public final int width2;
    public final int height2;

    public GrayscaleLuminanceSource(int width, int height, int[] pixels) {
        super(width, height);
        width2 = width;
        height2 = height;
        left = 0;
        top = 0;

        // Convert the entire image to a greyscale array up front.
        luminances = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                if (r == g && g == b) {
                    // Image is already greyscale, so pick any channel.
                    luminances[offset + x] = (byte) r;
                } else {
                    // Calculate luminance cheaply, favoring green.
                    luminances[offset + x] = (byte) ((r + g + g + b) / 4);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // Returns the internal array itself, not a copy, so callers must not modify it.
        if (width == width2 && height == height2) {
            return luminances;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        // Index of the crop's first pixel within the full-width data.
        int inputOffset = top * width2 + left;

        if (width == width2) {
            // If the width matches the full width of the underlying data, perform a single copy.
            System.arraycopy(luminances, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = luminances;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += width2;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A null or short buffer is replaced; a longer one is reused, with only its first width
        // bytes overwritten.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + top) * width2 + left;
        System.arraycopy(luminances, offset, row, 0, width);
        return row;
    }

}
