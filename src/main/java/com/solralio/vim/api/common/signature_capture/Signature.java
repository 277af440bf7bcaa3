package com.solralio.vim.api.common.signature_capture;

import java.util.Arrays;

/**
 * Signature data.
 */
public class Signature {
    private final ImageFormatType imageFormat;
    private final byte[] imageData;
    private final SignaturePt[] points;
    private final SignatureArea area;
    private final boolean verified;

    /**
     * Max size of image data array in bytes.
     */
    private static final long MAX_IMAGE_SIGNATURE_LENGTH = 150 * 150;

    /**
     * Limit is 150 * 150 = 22500 bytes. The product is computed as an int and widened to long.
     */
    public static long getMaxImageSizeInBytes() {
        return MAX_IMAGE_SIGNATURE_LENGTH;
    }

    /**
     * Field (Mandatory else need to validate that the image Data is available)
     * Type of image data contained in the image Data field (for signature image only)
     * @return The image format type.
     */
    public ImageFormatType getImageFormat() {
        return imageFormat;
    }

    /**
     * Field (Mandatory else need to validate that the Signature points is available)
     * Image data of signature
     * @return Signature image data.
     */
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * Field (Mandatory else need to validate that the Image data is available)
     * Array of the signature points (x, y coordinates). Origin at point (0, 0) is in top-left corner.
     * @return The signature points.
     */
    public SignaturePt[] getPoints() {
        return points;
    }

    /**
     * Field (optional)
     * What is supported to be confirmed with this signature.
     * @return The displayed area.
     */
    public SignatureArea getArea() {
        return area;
    }

    /**
     * Field (optional)
     * If the signature was verified automatically in terminal.
     * @return {@code true} if automatically verified. {@code false} otherwise.
     */
    public boolean isVerified() {
        return verified;
    }

    @Override
    public String toString() {
        return "Signature{" +
                "imageFormat=" + imageFormat +
                ", imageData=" + (imageData != null ? imageData.length : 0) + " bytes" +
                ", points=" + Arrays.toString(points) +
                ", area=" + area +
                ", verified=" + verified +
                '}';
    }

    private Signature(final Builder builder) {
        imageFormat = builder.imageFormat;
        // Arrays are kept by reference, not copied. Later changes to the caller's array show
        // through the getters.
        imageData = builder.imageData;
        points = builder.points;
        area = builder.area;
        verified = builder.verified;
    }

    public static final class Builder {
        private ImageFormatType imageFormat;
        private byte[] imageData;
        private SignaturePt[] points;
        private SignatureArea area;
        private boolean verified;

        public Builder() {
            // An automatic verification must be set explicitly. Otherwise the signature is
            // reported as not verified.
            verified = false;
        }

        public final Builder imageFormat(ImageFormatType val) {
            imageFormat = val;
            return this;
        }

        public final Builder imageData(byte[] val) {
            imageData = val;
            return this;
        }

        public final Builder points(SignaturePt[] val) {
            points = val;
            return this;
        }

        public final Builder area(SignatureArea val) {
            area = val;
            return this;
        }

        public final Builder verified(boolean val) {
            verified = val;
            return this;
        }

        public final Signature build() {
            // Only the image size is checked. Format, image data and points may all be null when
            // built.
            validateImageDataSize();

            return new Signature(this);
        }

        private void validateImageDataSize() {
            // The bound is inclusive: exactly 22500 bytes is accepted, and 22501 throws.
            if (imageData != null && imageData.length > Signature.getMaxImageSizeInBytes()) {
                throw new IllegalArgumentException("Image data size is too big. Must be less than " +  Signature.getMaxImageSizeInBytes() + " bytes");
            }
        }
    }
}
