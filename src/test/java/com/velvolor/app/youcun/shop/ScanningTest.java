/*
 * Tests scanning a courier number into the delivery form. The torch is checked to switch on again
 * after the scanner is closed and reopened. A frame with no code raises a failure toast, and a QR
 * code's text lands in the courier field. Frames are handed straight to the CaptureFragment from
 * picture files the test writes, with native graphics so BitmapFactory decodes real pixels.
 */
package com.velvolor.app.youcun.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.DeliveryLogisticsActivity;
import com.velvolor.app.youcun.ui.activities.ScanningActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a courier number into the shipping form. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanningTest extends ShopTestBase {

    /** A photo of a QR code holding this text, as the camera would see it. */
    private static File qrPicture(String text) throws Exception {
        // A 300×300 module matrix; the image takes its size from the matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules are painted black (0), the rest white (0xFFFFFF), giving a plain
                // two-tone picture a decoder can read.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Each call writes a new temp file.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private ScanningActivity openScanner(DeliveryLogisticsActivity delivery) {
        click(delivery.findViewById(R.id.scanning_layout));
        return follow(delivery, ScanningActivity.class);
    }

    private static void frame(ScanningActivity scanner, File picture) {
        // The capture fragment sits in fl_my_container; BitmapFactory.decodeFile yields null for a
        // file it can't decode.
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        capture.handleFrame(BitmapFactory.decodeFile(picture.getPath()));
    }

    @Test
    public void scannedCourierNumberFillsTheForm() throws Exception {
        // Camera and storage permissions are granted up front, so the scanner can open without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn();
        DeliveryLogisticsActivity delivery = launch(DeliveryLogisticsActivity.class,
                new Intent().putExtra("orderNo", "YC20001001").putExtra("orderId", 1));

        // The torch: on, leave, come back, on again.
        ScanningActivity scanner = openScanner(delivery);
        click(scanner.findViewById(R.id.flashlightLayout));
        assertTrue(scanner.findViewById(R.id.flashlightImage).isSelected());
        click(scanner.findViewById(R.id.closeLayout));
        assertTrue(scanner.isFinishing());
        // A second scanner after the first closed must still turn the torch on.
        scanner = openScanner(delivery);
        click(scanner.findViewById(R.id.flashlightLayout));
        assertTrue(scanner.findViewById(R.id.flashlightImage).isSelected());

        // A frame without a code.
        File blank = File.createTempFile("blank", ".png");
        // ShopTestBase writes JPEG data whatever the file name says; a plain white frame holds no
        // code.
        writePicture(blank, Color.WHITE);
        frame(scanner, blank);
        // The scan result goes back to the delivery screen, and the toast is read after it has
        // handled the result.
        returnResult(delivery, scanner);
        assertEquals("解析二维码失败", lastToast());

        scanner = openScanner(delivery);
        frame(scanner, qrPicture("SF1234567890"));
        returnResult(delivery, scanner);
        // The decoded text fills the courier field unchanged.
        assertEquals("SF1234567890", ((EditText) delivery.findViewById(R.id.courier_edt)).getText().toString());
    }
}
