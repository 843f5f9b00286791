package app.barcode.scan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused") // For library users
public class ScanLauncher {

    /**
     * Shared by every launcher: initiateScan sends this code and parseActivityResult only accepts
     * results carrying it, so changing it at runtime affects both sides.
     */
    public static int requestCode = 0x0000c0de;

    public static final Collection<String> QR_FORMATS;

    // The other format lists are built but not kept
    static {
        unmodifiableList("UPC_A", "UPC_E", "EAN_8", "EAN_13", "RSS_14");
        unmodifiableList("UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128",
                "ITF", "RSS_14", "RSS_EXPANDED");
        // An immutable one-element set; use it as given rather than adding formats to it.
        QR_FORMATS = Collections.singleton("QR_CODE");
        Collections.singleton("DATA_MATRIX");
    }

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    private final Activity activity;
    private Collection<String> desiredFormats;
    private Class<?> captureClass;
    /**
     * A later addExtra with the same key replaces the earlier value.
     */
    private final Map<String, Object> extras = new HashMap<>(3); // Small starting size

    // Use this constructor if you are calling from an Activity.
    public ScanLauncher(Activity activity) {
        this.activity = activity;
    }

    // Copy the collected extras into the intent; wrapper types go in as Serializable
    private void applyExtras(Intent intent) {
        // HashMap order is unspecified, but each key is written once, so order does not change the
        // result.
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // The cast selects the putExtra(String, Serializable) overload; the value keeps its
            // boxed type.
            if (value instanceof Integer) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else {
                // Any other type goes in as its toString() text. A null value throws
                // NullPointerException here.
                intent.putExtra(key, value.toString());
            }
        }
    }

    private static List<String> unmodifiableList(String... values) {
        return Collections.unmodifiableList(Arrays.asList(values));
    }

    /**
     * Call this from your {@link Activity}'s
     * {@link Activity#onActivityResult(int, int, Intent)} method.
     *
     * @return null if the event handled here was not related to this launcher.
     * If the user cancelled scanning, a result with no contents. Otherwise, the
     * scanning result.
     */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes give null, so the caller can hand them to other
        // handlers.
        if (requestCode == ScanLauncher.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                // Integer.MIN_VALUE marks a missing orientation and becomes null below.
                int intentOrientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                Integer orientation = intentOrientation == Integer.MIN_VALUE ? null : intentOrientation;
                String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String barcodeImagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                return new ScanResult(contents,
                        formatName,
                        rawBytes,
                        orientation,
                        errorCorrectionLevel,
                        barcodeImagePath);
            }
            // Any result code other than RESULT_OK, including cancel, gives a result with every
            // field null. The intent is not read.
            return new ScanResult();
        }
        return null;
    }

    /**
     * If set, a picture of the scanned barcode is returned too.
     */
    public ScanLauncher setBarcodeImageEnabled(boolean enabled) {
        // Stored as a Boolean, so applyExtras puts it in as Serializable.
        return addExtra("BARCODE_IMAGE_ENABLED", enabled);
    }

    /**
     * Values are only converted in createScanIntent, so they must be non-null by then.
     */
    public final ScanLauncher addExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    /**
     * @return the {@link Intent} that will be used to start the barcode provider's scan activity
     */
    public Intent createScanIntent() {
        // The capture class is resolved here, so setCaptureActivity must be called before this to
        // take effect.
        Intent intent = new Intent(activity, getCaptureActivity());
        intent.setAction("com.google.zxing.client.android.SCAN");

        // check which types of codes to scan for
        if (desiredFormats != null) {
            // set the desired barcode types
            StringBuilder joinedByComma = new StringBuilder();
            // For example, ["QR_CODE", "EAN_13"] gives "QR_CODE,EAN_13". An empty collection still
            // puts "".
            for (String format : desiredFormats) {
                if (joinedByComma.length() > 0) {
                    joinedByComma.append(',');
                }
                joinedByComma.append(format);
            }
            intent.putExtra("SCAN_FORMATS", joinedByComma.toString());
        }

        // Ensure that the old activity doesn't appear in the history stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Clear the scan activity from the task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Extras are applied last, so an addExtra("SCAN_FORMATS", ...) replaces the joined list
        // above.
        applyExtras(intent);

        return intent;
    }

    /**
     * @return the {@link Class<?>} of the barcode scanner {@code Activity}
     * associated with this launcher
     */
    public Class<?> getCaptureActivity() {
        // The default is looked up once and cached. Subclasses change it through
        // defaultCaptureActivity.
        if (captureClass == null) {
            captureClass = defaultCaptureActivity();
        }
        return captureClass;
    }

    /**
     * Start the scanning activity.
     */
    public final void initiateScan() {
        startActivityForResult(createScanIntent(), requestCode);
    }

    /**
     * @return the Class of the {@code Activity} that is capturing barcodes.
     * By default this is {@link CaptureActivity}.
     */
    protected Class<?> defaultCaptureActivity() {
        return CaptureActivity.class;
    }

    /**
     * @param enabled if true, use Android beep in barcode scanner when a barcode is scanned.
     */
    public ScanLauncher setBeepEnabled(boolean enabled) {
        return addExtra("BEEP_ENABLED", enabled);
    }

    /**
     * @param cameraId the Android hardware camera index to use, or a negative value to use the
     * default camera.
     */
    public ScanLauncher setCameraId(int cameraId) {
        // Add the camera id only if it was a valid id (non-negative).
        return cameraId < 0 ? this : addExtra("SCAN_CAMERA_ID", cameraId);
    }

    /**
     * Specify the {@code Activity} used for barcode capture. If you have vendored a barcode capture
     * library, you can point to its {@code Activity} here.
     */
    public ScanLauncher setCaptureActivity(Class<?> captureActivity) {
        // Passing null makes the next getCaptureActivity fall back to the default.
        this.captureClass = captureActivity;
        return this;
    }

    /**
     * Sets the text to prompt the user to scan.
     *
     * @param prompt The desired prompt to display on the screen, or null for no text overlay.
     */
    public final ScanLauncher setPrompt(String prompt) {
        // A null prompt leaves any prompt set earlier in place.
        if (prompt != null) {
            addExtra("PROMPT_MESSAGE", prompt);
        }
        return this;
    }

    /**
     * Choose which barcode format types will be scanned.
     *
     * @param desiredBarcodeFormats pass any of the fields like {@link #QR_FORMATS}.
     */
    public ScanLauncher setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        // The collection is kept by reference and joined in createScanIntent. Null means no
        // SCAN_FORMATS extra.
        this.desiredFormats = desiredBarcodeFormats;
        return this;
    }

    /**
     * @param intent calls the appropriate {@code startActivity} with an intent
     */
    protected void startActivity(Intent intent) {
        // Precedence is framework fragment, then support fragment, then activity. With a framework
        // fragment below SDK 11, nothing is started.
        if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                fragment.startActivity(intent);
            }
        } else if (supportFragment != null) {
            supportFragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
    /**
     * @param intent  calls the appropriate {@code startActivityForResult} with an intent
     * @param requestCode passed in
     */
    protected void startActivityForResult(Intent intent, int requestCode) {
        // Same precedence as startActivity. The result goes to whichever component started the
        // scan.
        if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
