/*
 * Handles taps in a share bottom sheet and chooses one of three routes by mode. Modes 0 and 1
 * capture a ScrollView as a bitmap through HomeChatAdapter.captureScrollView. They write it to a
 * fixed file in the app's external files directory as a one-page PDF or a PNG, wrap that file in a
 * FileProvider content URI and hand it to a send chooser. Mode 2 builds a plain-text send intent
 * from a ChatMessage2. Every route dismisses the dialog; the constructor used decides what payload
 * and view hold, and onClick casts them by mode.
 */
package app.chat.ui;

import android.app.Activity;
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

import app.core.AppHelper;
import model.ChatMessage2;
import com.rennerel.chatgpt.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareClickListener implements View.OnClickListener {
    // 0: share as PDF, 1: share as image, 2: share as text
    public final int mode;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /**
     * Holds the HomeChatAdapter in modes 0 and 1 and the share type string in mode 2. onClick
     * casts it by mode, so a mode that does not match the constructor used throws
     * ClassCastException.
     */
    public final Object payload;
    /**
     * Holds the ScrollView to capture in modes 0 and 1, or the ChatMessage2 to share as text in
     * mode 2.
     */
    public final Object view;
    public final Activity activity;

    /**
     * Meant for modes 0 and 1; any other mode here reaches the text branch and fails the cast of
     * the adapter to String.
     */
    public ShareClickListener(HomeChatAdapter adapter, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity, ScrollView scrollView,int mode) {
        this.mode=mode;
        this.payload = adapter;
        this.dialog = dialog;
        this.activity = activity;
        this.view = scrollView;
    }
    /**
     * Used for text sharing. The mode is fixed at 2, so onClick always takes the default branch;
     * the payload holds the share type string and the view holds the message.
     */
    public ShareClickListener( com.google.android.material.bottomsheet.BottomSheetDialog dialog, String shareType, ChatMessage2 chatMessage, Activity activity) {
        this.mode =2;

        this.dialog = dialog;
        this.payload = shareType;
        this.view = chatMessage;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {


        // Stays null unless writing the file and building its URI both succeed.
        Uri photoURI = null;

        switch (mode) {
            case 0:
                 {
                    HomeChatAdapter adapter = (HomeChatAdapter) payload;
                dialog.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Response_Share_Pdf_tap");
                // The capture is sized from the ScrollView's first child, with height passed
                // before width. An empty ScrollView has no child 0, so getChildAt returns null and
                // this line throws.
                Bitmap capture = adapter.captureScrollView((ScrollView) this.view,  ((ScrollView) this.view).getChildAt(0).getHeight(),  ((ScrollView) this.view).getChildAt(0).getWidth());
                PdfDocument pdfDocument = new PdfDocument();
                // The page is exactly the bitmap's size, one PDF point per pixel, with page number
                // 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(capture.getWidth(), capture.getHeight(), 1).create();
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                // Scaling to the same width and height yields a bitmap of identical size.
                Bitmap bitmap = Bitmap.createScaledBitmap(capture, capture.getWidth(), capture.getHeight(), true);

                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                // The page is filled white before drawing, so transparent parts of the capture
                // come out white.
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawPaint(paint);
                canvas.drawBitmap(bitmap, 0, 0, null);
                // The page must be finished before writeTo is called.
                pdfDocument.finishPage(page);

                try {

                    String fileName="share.pdf";
                    File file;

                    // The fixed name means each PDF share overwrites the previous share.pdf.
                    file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    pdfDocument.writeTo(fos);
                    fos.close();
                    // The content URI comes from the provider whose authority is the package name
                    // plus .provider.
                    photoURI = FileProvider.getPathStrategy(activity, activity.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);

                } catch (Exception e) {
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                // Closing happens after the try block, so the document is released whether or not
                // writing failed.
                pdfDocument.close();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI );
                // The read grant lets the app picked in the chooser open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)));
            }  break;
            case 1:
                 {
                         HomeChatAdapter adapter = (HomeChatAdapter) payload;
                dialog.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Response_Share_Image_tap");
                Bitmap capture = adapter.captureScrollView((ScrollView) this.view,  ((ScrollView) this.view).getChildAt(0).getHeight(),  ((ScrollView) this.view).getChildAt(0).getWidth());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                try {
                    String fileName = "to-share.png";
                    File file;

                    // Uses adapter.activity for the directory and provider where the PDF branch
                    // uses the activity field; to-share.png is likewise overwritten on every
                    // share.
                    file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);

                    FileOutputStream fos = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    capture.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    photoURI = FileProvider.getPathStrategy(adapter.activity, adapter.activity.getApplicationContext().getPackageName() + ".provider").getUriForFile(file);

                } catch (Exception e) {
                    io.realm.internal.k.o(e, new StringBuilder("shareMethod: "), "skdecsdswed");
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI );
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)));

            }   break;
            default:
                {

                    dialog.dismiss();
                    final Intent intent = new Intent();
               // A null share type would throw NullPointerException at the equals checks below.
               String shareType = (String) payload;
                ChatMessage2 msg = (ChatMessage2) this.view;
                    intent.setAction(Intent.ACTION_SEND);
                    // Only "API" and "DEFAULT" add text. Any other share type sends the intent
                    // with no EXTRA_TEXT.
                    if (shareType.equals("API")) {
                        // API shares join prompt and response. For example, prompt hi and response
                        // hello give Q:hi, a newline and A:hello, followed by the app name line
                        // and a store listing link.
                        intent.putExtra(Intent.EXTRA_TEXT, "Q:" + msg.getApiPrompt() + "\nA:" + msg.getResponse() +"\n\nApp Name: " + activity.getResources().getString(R.string.app_name)  + "\nhttps://play.google.com/store/apps/details?id=" + "com.example.assistant");
                    }else if(shareType.equals("DEFAULT")){
                        // DEFAULT shares getMessage() with the same app name and link suffix.
                        intent.putExtra(Intent.EXTRA_TEXT, msg.getMessage() +"\n\nApp Name: " + activity.getResources().getString(R.string.app_name)  + "\nhttps://play.google.com/store/apps/details?id=" + "com.example.assistant");
                    }
                    intent.setType("text/plain");
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A null title gives the chooser no custom title, unlike the file branches,
                    // which use the app name.
                    activity.startActivity(Intent.createChooser(intent, null));

                }  break;
        }

        }

}
