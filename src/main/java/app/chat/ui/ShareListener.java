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

/**
 * Captures the full content of a scroll view as one bitmap, writes it to a file in app-specific
 * external storage, and offers that file through a system chooser.
 */
public final class ShareListener implements View.OnClickListener {
    // 0 shares the captured conversation as a PDF, anything else as a PNG image.
    public final int action;
    public final ChatAdapter adapter;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final ScrollView scrollView;
    public final Activity activity;

    public ShareListener(ChatAdapter chatAdapter, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog, ScrollView scrollView2, Activity activity2, int i) {
        this.action = i;
        this.adapter = chatAdapter;
        this.sheet = sheetDialog;
        this.scrollView = scrollView2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Activity activity2 = this.activity;
        ScrollView scrollView2 = this.scrollView;
        com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = this.sheet;
        ChatAdapter chatAdapter = this.adapter;
        switch (i) {
            case 0:
                sheetDialog.dismiss();
                // The capture size comes from the scroll view's first child, so it covers the
                // whole content rather than the visible area. The scroll view must have at least
                // one child.
                Bitmap captureScrollView = chatAdapter.captureScrollView(scrollView2, this.scrollView.getChildAt(0).getHeight(), this.scrollView.getChildAt(0).getWidth());
                PdfDocument pdfDocument = new PdfDocument();
                // A single page is sized to the bitmap in pixels, so a long conversation becomes
                // one tall page numbered 1.
                PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(captureScrollView.getWidth(), captureScrollView.getHeight(), 1).create());
                // Scaling to the bitmap's own width and height yields a copy of the same size.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(captureScrollView, captureScrollView.getWidth(), captureScrollView.getHeight(), true);
                Canvas canvas = startPage.getCanvas();
                Paint paint = new Paint();
                // The page is filled white first, so transparent parts of the capture print as
                // white.
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawPaint(paint);
                canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, null);
                pdfDocument.finishPage(startPage);
                Uri uri = null;
                try {
                    // A fixed file name means every PDF share overwrites the previous one; the PNG
                    // path does the same with "to-share.png".
                    File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "share.pdf");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    pdfDocument.writeTo(fileOutputStream);
                    fileOutputStream.close();
                    // The authority is the package name plus ".provider" and must match a provider
                    // declared in the manifest.
                    uri = FileProvider.getPathStrategy(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);
                } catch (Exception e) {
                    // If writing or URI creation fails, the exception is logged, uri stays null,
                    // and the chooser is still started.
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                pdfDocument.close();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared URI.
                intent.addFlags(1);
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)));
                return;
            default:
                sheetDialog.dismiss();
                Bitmap captureScrollView2 = chatAdapter.captureScrollView(scrollView2, this.scrollView.getChildAt(0).getHeight(), this.scrollView.getChildAt(0).getWidth());
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                Context context = chatAdapter.activity;
                Uri uri2 = null;
                try {
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "to-share.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    captureScrollView2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    uri2 = FileProvider.getPathStrategy(context, context.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);
                } catch (Exception e) {
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                intent2.putExtra("android.intent.extra.STREAM", uri2);
                intent2.addFlags(1);
                activity2.startActivity(Intent.createChooser(intent2, activity2.getResources().getString(R.string.app_name)));
                return;
        }
    }
}
