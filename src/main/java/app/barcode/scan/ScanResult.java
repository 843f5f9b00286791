package app.barcode.scan;

/**
 * This class provides access to the data received from a scan operation.
 */
@SuppressWarnings("unused") // For library users
public final class ScanResult {

    private final String contents;
    private final String formatName;
    /**
     * The array is stored as passed, without a copy.
     */
    private final byte[] rawBytes;
    /**
     * Null when the scanner sent no orientation.
     */
    private final Integer orientation;
    private final String errorCorrectionLevel;
    private final String barcodeImagePath;

    /**
     * Used for cancelled or unsuccessful scans, so every field is null.
     */
    ScanResult() {
        this(null, null, null, null, null, null);
    }

    ScanResult(String contents,
               String formatName,
               byte[] rawBytes,
               Integer orientation,
               String errorCorrectionLevel,
               String barcodeImagePath) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.barcodeImagePath = barcodeImagePath;
    }

    /**
     * The contents of the barcode.
     *
     * @return The contents of the barcode; null if the user cancelled scanning
     */
    public String getContents() {
        return contents;
    }

    @Override
    public String toString() {
        // A null array prints as 0 bytes. Only the length is shown, never the bytes.
        int rawBytesLength = rawBytes == null ? 0 : rawBytes.length;
        return "Format: " + formatName + '\n' +
                "Contents: " + contents + '\n' +
                "Raw bytes: (" + rawBytesLength + " bytes)\n" +
                "Orientation: " + orientation + '\n' +
                "EC level: " + errorCorrectionLevel + '\n' +
                "Barcode image: " + barcodeImagePath + '\n';
    }

}
