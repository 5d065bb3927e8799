package com.brarevan.heart_rate_monitor_newuj;

/**
 * Extracts the red channel level from camera YUV frames.
 */
public abstract class YuvFrameDecoder {
    /**
     * Converts a YUV frame to RGB and sums its red values.
     *
     * @param data   YUV frame data
     * @param imageWidth  Image width
     * @param imageHeight Image height
     * @return Sum of all red values, or 0 when the frame is null or red does not dominate.
     */
    public static float getAverage(byte[] data, int imageWidth, int imageHeight) {
        // Apart from null, data must hold at least width*height*3/2 bytes: a Y plane followed by
        // interleaved V and U bytes.
        if (data == null)

            return 0;

        // Pixel information
        final int frameSize = imageWidth * imageHeight;
        float averageRedVal = computeChannelAverage(data, imageWidth, imageHeight);

        return averageRedVal;
    }

    /**
     * Helper method for computing red value from Android Camera with YUV frames
     * @param data byte array
     * @param imageWidth Image width
     * @param imageHeight Image height
     * @return Integer containing the sum of all red values, or 0 when red is not at least
     *         twice green and twice blue
     */
    private static int computeChannelAverage(byte[] data, int imageWidth, int imageHeight) {
        if (data == null)
            return 0;

        final int frameSize = imageWidth * imageHeight;
        int sumRed = 0;
        int sumBlue = 0;
        int sumGreen = 0;

        //Do the YUV->RGB Conversion
        int y1192 = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int uvp;
        int u = 0;
        int v = 0;
        int rIndex = 0;

        //Sum all red values
        for (int j = 0, yp = 0; j < imageHeight; j++) {
            // Each chroma row covers two image rows, hence j >> 1. Each V/U pair covers two
            // pixels, read on even i.
            uvp = frameSize + (j >> 1) * imageWidth;
            u = 0;
            v = 0;
            for (int i = 0; i < imageWidth; i++, yp++) {
                int y = (0xff & ((int) data[yp])) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & data[uvp++]) - 128;
                    u = (0xff & data[uvp++]) - 128;
                }

                // Fixed point with 10 fractional bits: 1.164 * 1024 gives 1192. The clamp to
                // 262143 (2^18 - 1) keeps each channel at 8 bits after the shifts below.
                y1192 = 1192 * y;
                r = (y1192 + 1634 * v);
                g = (y1192 - 833 * v - 400 * u);
                b = (y1192 + 2066 * u);

                r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
                g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
                b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);

                // Bits 10 to 17 of each channel are taken. For example, r = 262143 yields a red
                // byte of 255.
                rIndex = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                int rr = rIndex >> 16 & 0xff;
                int gg = rIndex >> 8 & 0xff;
                int bb = rIndex & 0xff;

                // Each pixel adds at most 255. An int sum overflows only above about 8.4 million
                // pixels.
                sumRed += rr;
                sumBlue += bb;
                sumGreen+= gg;
            }
        }

        //Avoid dividing by 0
        if (sumBlue == 0) {
            sumBlue = sumBlue + 1;
        }

        if (sumGreen == 0) {
            sumGreen = sumGreen + 1;
        }

        // Uses integer division. For example, red 2000 with green 1100 gives 1, so the frame
        // scores 0.
        if (sumRed / sumGreen < 2 || sumRed  / sumBlue < 2) {
            sumRed = 0;
        }
        return sumRed;
    }
}
