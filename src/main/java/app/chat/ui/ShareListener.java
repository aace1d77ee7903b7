/*
 * Exports the conversation shown in a scroll view and hands it to another app. onClick closes the
 * bottom sheet and asks chatAdapter.captureScrollView for a bitmap of the scroll view's first
 * child. It writes that bitmap to the app's external files directory as either a one-page PDF or a
 * PNG. It then turns the file into a content URI through FileProvider and starts an ACTION_SEND
 * chooser titled with the app name.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.rennerel.chatgpt.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareListener implements View.OnClickListener {
    // 0 shares the captured conversation as a PDF, anything else as a PNG image.
    public final int action;
    public final ChatAdapter chatAdapter;
    /**
     * The bottom sheet that offered the share choice; it is dismissed first in both branches.
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;
    /**
     * Its first child supplies the capture size, so it must have at least one child when the click
     * arrives.
     */
    public final ScrollView scrollView;
    public final Activity activity;

    public ShareListener(ChatAdapter chatAdapter, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog, ScrollView scrollView, Activity activity, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.sheetDialog = sheetDialog;
        this.scrollView = scrollView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                sheetDialog.dismiss();
                // Passes the child's full height and then its width, not the scroll view's visible
                // size, so content scrolled out of view is included in the capture.
                Bitmap capture = chatAdapter.captureScrollView(scrollView, this.scrollView.getChildAt(0).getHeight(), this.scrollView.getChildAt(0).getWidth());
                PdfDocument pdfDocument = new PdfDocument();
                // The page size equals the bitmap's pixel size: a 1080 by 5000 capture gives one
                // 1080 by 5000 page, numbered 1.
                PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(capture.getWidth(), capture.getHeight(), 1).create());
                // Scaling to the bitmap's own width and height yields a bitmap of unchanged
                // dimensions.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(capture, capture.getWidth(), capture.getHeight(), true);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                // The page is filled white before the bitmap is drawn, so transparent regions of
                // the capture come out white.
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawPaint(paint);
                canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null);
                pdfDocument.finishPage(page);
                Uri uri = null;
                try {
                    // The file name is fixed, so each PDF share overwrites the file from the
                    // previous one.
                    File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "share.pdf");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    pdfDocument.writeTo(fileOutputStream);
                    fileOutputStream.close();
                    // The authority is the package name plus ".provider", and it must match a
                    // FileProvider declared by the app for the file to map to a URI.
                    uri = FileProvider.getPathStrategy(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);
                } catch (Exception e) {
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                // Runs after the try block whether or not writing succeeded.
                pdfDocument.close();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // This grant lets the receiving app read the shared URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)));
                return;
            default:
                sheetDialog.dismiss();
                Bitmap imageCapture = chatAdapter.captureScrollView(scrollView, this.scrollView.getChildAt(0).getHeight(), this.scrollView.getChildAt(0).getWidth());
                Intent imageIntent = new Intent(Intent.ACTION_SEND);
                imageIntent.setType("image/*");
                // The PNG is written and resolved through chatAdapter.activity, while the chooser
                // is started from this.activity.
                Context context = chatAdapter.activity;
                Uri imageUri = null;
                try {
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "to-share.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    imageCapture.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    imageUri = FileProvider.getPathStrategy(context, context.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);
                } catch (Exception e) {
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                imageIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(imageIntent, activity.getResources().getString(R.string.app_name)));
                return;
        }
    }
}
